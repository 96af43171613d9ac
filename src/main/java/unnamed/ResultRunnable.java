/*
 * Carries one network answer (status code, error, body and headers) so it can be run later; run
 * passes it, with the task's id, to the task's callback's onResponse.
 */
package unnamed;

import java.util.Map;

/** Hands a finished network request's answer to its callback (posted on the core's worker). */
public final class ResultRunnable implements Runnable {
    public final NetworkRequestTask task;
    public final int responseCode;
    public final Exception error;
    public final byte[] body;
    public final Map headers;

    public ResultRunnable(NetworkRequestTask task, int responseCode, Exception error, byte[] body, Map headers) {
        this.task = task;
        this.responseCode = responseCode;
        this.error = error;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public final void run() {
        // ResultCallback.onResponse acts only when its kind is 4.
        this.task.callback.onResponse(this.task.id, this.responseCode, this.error, this.body, this.headers);
    }
}
