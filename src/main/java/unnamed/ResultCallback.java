package unnamed;

// Receives a result (CallbackRunnable hands it over on the handler's thread). A class, not an
// interface, because other callers also build it with constructors; a receiver overrides
// onResult, and the base takes no action of its own.
public class ResultCallback<T> {
    public void onResult(T result) {
    }
}
