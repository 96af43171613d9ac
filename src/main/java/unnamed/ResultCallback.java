package unnamed;

// Receives a result (CallbackRunnable hands it over on the handler's thread). A class, not an
// interface, because other callers also build it with constructors; a receiver overrides
// onResult, and the base takes no action of its own.
public class ResultCallback<T> {
    /** As Glide's registry of image header parsers (Registry.imageHeaderParsers): the parsers, in order. */
    public final java.util.List parsers = new java.util.ArrayList();
    // The measurement core's answer receivers: what is told the answer, and which answer it takes (4: the deferred deep link fetch)
    public final Object target;
    public final int kind;

    public ResultCallback() {
        this(null, 0);
    }

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // A network answer of the measurement core (NetworkRequestTask hands it over on the core's worker)
    public void onResponse(String id, int responseCode, Throwable error, byte[] body, java.util.Map headers) {
        if (this.kind == 4) {
            ((AnalyticsCore) this.target).onNetworkResponse(responseCode, error, body);
        }
    }

    public void onResult(T result) {
    }
}
