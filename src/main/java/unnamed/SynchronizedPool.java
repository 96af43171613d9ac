/*
 * Makes an ObjectPool usable from several threads by running each acquire and release while
 * holding one lock object owned by the pool.
 */
package unnamed;

public final class SynchronizedPool<T> extends ObjectPool<T> {
    public final Object lock = new Object();

    @Override
    public final boolean release(T instance) {
        synchronized (this.lock) {
            return super.release(instance);
        }
    }

    @Override
    public final T acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
