/*
 * Wraps a Throwable with a handled flag that HANDLED_UPDATER changes atomically, for example by
 * compareAndSet from 0 to 1, without a lock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ExceptionHolder {
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ExceptionHolder.class, "_handled");
    public final Throwable cause;
    private volatile int _handled = 0;

    public ExceptionHolder(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }

    public final boolean isHandled() {
        // Any nonzero value counts as handled.
        return this._handled != 0;
    }
}
