/*
 * Completion state (result, exception, canceled, complete) is guarded by lock, while listeners sit
 * in a concurrent queue outside it. Each completing call sets its state under the lock and then
 * calls flush after releasing it. Listeners therefore run without the lock held, on whichever
 * thread completes the task or adds a listener after completion.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

// The task itself: setResult/setException complete it, and flush() hands it to each waiting
// listener once.
public class ResultImpl<TResult> extends PendingResult<TResult> {
    public final Object lock = new Object();
    public final ConcurrentLinkedQueue<StateMonitor.Listener> listeners = new ConcurrentLinkedQueue<>();
    public boolean complete;
    public TResult result;
    public Exception exception;
    public boolean canceled;

    public final void setResult(TResult result) {
        synchronized (this.lock) {
            this.result = result;
            this.complete = true;
        }
        flush();
    }

    public final void setException(Exception exception) {
        synchronized (this.lock) {
            this.exception = exception;
            this.complete = true;
        }
        flush();
    }

    // Runs the waiting listeners if the task is complete; each one is taken off the queue first,
    // so none runs twice.
    public final void flush() {
        synchronized (this.lock) {
            if (!this.complete) {
                return;
            }
        }
        StateMonitor.Listener listener;
        // poll removes each listener before it runs, so two flushes racing each other never hand
        // the same listener the task twice.
        while ((listener = this.listeners.poll()) != null) {
            listener.onComplete(this);
        }
    }

    @Override
    public final void addListener(StateMonitor.Listener listener) {
        this.listeners.add(listener);
        // A listener added after completion runs here at once, on the adding thread.
        flush();
    }

    @Override
    public final Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    @Override
    public final TResult getResult() {
        synchronized (this.lock) {
            if (this.exception != null) {
                throw new WrappedException(this.exception);
            }
            return this.result;
        }
    }

    @Override
    public final <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        synchronized (this.lock) {
            // isInstance is false for a null exception, so a task without one falls through to its
            // result.
            if (exceptionType.isInstance(this.exception)) {
                throw exceptionType.cast(this.exception);
            }
            if (this.exception != null) {
                throw new WrappedException(this.exception);
            }
            return this.result;
        }
    }

    public final void setCanceled() {
        synchronized (this.lock) {
            this.canceled = true;
            // Cancelling completes the task with neither result nor exception, so getResult then
            // returns null.
            this.complete = true;
        }
        flush();
    }

    @Override
    public final boolean isCanceled() {
        synchronized (this.lock) {
            return this.canceled;
        }
    }
}
