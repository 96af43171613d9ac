/*
 * When run, passes the stored message to onError of the given response loader's callback, on
 * whatever thread runs it.
 */
package unnamed;

public final class ErrorNotifier implements Runnable {
    public final ResponseLoader loader;
    public final String message;
    public final int kind;

    public ErrorNotifier(ResponseLoader loader, String message, int kind) {
        this.loader = loader;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.loader.callback.onError(this.message);
    }
}
