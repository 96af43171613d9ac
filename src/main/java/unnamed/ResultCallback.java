package unnamed;

// Receives a result (CallbackRunnable hands it over on the handler's thread). A class, not an
// interface, because other callers also build it with constructors; a receiver overrides
// onResult, and the base takes no action of its own.
public class ResultCallback<T> {
    /** As Glide's registry of image header parsers (Registry.imageHeaderParsers): the parsers, in order. */
    public final java.util.List parsers = new java.util.ArrayList();

    public void onResult(T result) {
    }
}
