/*
 * Captures one response outcome (URL, status, error, body and headers) and passes them unchanged
 * to the listener's onResult when run; as a Runnable it can be handed to an executor or a Handler.
 */
package unnamed;

import java.util.Map;

public final class ResponseDispatcher implements Runnable {
    public final ClientContext listener;
    public final int statusCode;
    public final Throwable error;
    public final byte[] body;
    public final String url;
    public final Map headers;

    public ResponseDispatcher(String url, ClientContext listener, int statusCode, Throwable error, byte[] body, Map headers) {
        // Only the listener is checked at construction; the URL, error, body and headers may be
        // null and are passed on as they are.
        Preconditions.checkNotNull(listener);
        this.listener = listener;
        this.statusCode = statusCode;
        this.error = error;
        this.body = body;
        this.url = url;
        this.headers = headers;
    }

    @Override
    public final void run() {
        this.listener.onResult(this.url, this.statusCode, this.error, this.body, this.headers);
    }
}
