package unnamed;

// An operation whose outcome is a task: failWith completes the task with a failure unless it is complete already.
public final class PendingOperation {
    public final ResultImpl result = new ResultImpl();

    // True when this call completed the task
    public final boolean failWith(Exception exception) {
        synchronized (this.result.lock) {
            if (this.result.complete) {
                return false;
            }
            this.result.exception = exception;
            this.result.complete = true;
        }
        this.result.flush();
        return true;
    }
}
