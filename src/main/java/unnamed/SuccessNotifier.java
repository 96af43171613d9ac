/*
 * Defers ResponseLoader.parseResponse with a saved loader, response and refresh flag, so the parse
 * runs on whatever thread runs this Runnable.
 */
package unnamed;

public final class SuccessNotifier implements Runnable {
    public final ResponseLoader loader;
    public final String response;
    public final boolean refresh;

    public SuccessNotifier(ResponseLoader loader, String response, boolean refresh) {
        this.loader = loader;
        this.response = response;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        ResponseLoader.parseResponse(this.loader, this.response, this.refresh);
    }
}
