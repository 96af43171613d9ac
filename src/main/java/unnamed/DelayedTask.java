package unnamed;

// A task that completes once, either with its own result or, when its delay runs out, with false
// (TaskRunner2 kind 7 is the timeout). Waiters wait on lock.
public final class DelayedTask {
    public static final Object lock = new Object();
    public boolean completed;
    public boolean result;

    public final void complete(boolean result) {
        synchronized (lock) {
            if (this.completed) {
                return;
            }
            this.completed = true;
            this.result = result;
            lock.notifyAll();
        }
    }
}
