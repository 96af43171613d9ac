package unnamed;

// The task its owner completes later (setResult / setException), under the name PendingRequest,
// FeatureCheckCall, ClientConnection and EntryProcessor use; ResultImpl holds all of it.
public class FailureHandler<TResult> extends ResultImpl<TResult> {
    // Completes the task with the result unless it is complete already
    public final boolean tryComplete(TResult result) {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.result = result;
            this.complete = true;
        }
        flush();
        return true;
    }

    // Fails the task unless it is complete already
    public final boolean tryFail(Exception exception) {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.exception = exception;
            this.complete = true;
        }
        flush();
        return true;
    }
}
