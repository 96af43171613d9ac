/*
 * Wraps a deferred call to the dispatcher's storeUserProperty, capturing target, name, method,
 * argument and timestamp at construction so a later run passes exactly those values.
 */
package unnamed;

public final class DelayedCallTask implements Runnable {
    public final EventDispatcher2 target;
    public final String name;
    public final String method;
    public final Object arg;
    public final long timestamp;

    public DelayedCallTask(EventDispatcher2 target, String name, String method, Object arg, long timestamp) {
        this.target = target;
        this.name = name;
        this.method = method;
        this.arg = arg;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        target.storeUserProperty(name, method, arg, timestamp);
    }
}
