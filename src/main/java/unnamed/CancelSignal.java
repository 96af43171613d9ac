/*
 * Provides a one-shot cancel flag with a single listener that runs once cancel happens, whether
 * the listener is set before or after. Listeners run outside the lock, and cancelInProgress with
 * wait and notifyAll makes setListener block until a running listener returns.
 */
package unnamed;

public final class CancelSignal {
    public boolean canceled;
    public boolean cancelInProgress;
    public OnCancelListener listener;

    public final void setListener(OnCancelListener onCancelListener) {
        synchronized (this) {
            // Interrupts are swallowed and the wait is retried.
            while (this.cancelInProgress) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            if (this.listener == onCancelListener) {
                return;
            }
            this.listener = onCancelListener;
            // A listener set after cancel runs at once, on the calling thread.
            if (!this.canceled || onCancelListener == null) {
                return;
            }
        }
        onCancelListener.onCancel();
    }

    public final void cancel() {
        OnCancelListener onCancelListener;
        synchronized (this) {
            // Only the first cancel call reaches the listener.
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            this.cancelInProgress = true;
            onCancelListener = this.listener;
        }
        if (onCancelListener != null) {
            try {
                onCancelListener.onCancel();
            } catch (Throwable e) {
                // Waiters are released even when the listener throws, and then the error
                // propagates.
                synchronized (this) {
                    this.cancelInProgress = false;
                    notifyAll();
                }
                throw e;
            }
        }
        synchronized (this) {
            this.cancelInProgress = false;
            notifyAll();
        }
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
