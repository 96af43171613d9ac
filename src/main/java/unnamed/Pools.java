package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;

/** Object pools that make a new object when empty and reset each one they take back. */
public final class Pools {
    /** A resetter that leaves an object as it is. */
    public interface Marker extends FactoryPools.Resetter<Object> {
    }

    public static final Marker NONE = object -> {
    };

    public static final class FactoryPool<T> implements ListPool<T> {
        public final androidx.core.util.Pools.Pool<T> pool;
        public final FactoryPools.Factory<T> factory;
        public final FactoryPools.Resetter<T> resetter;

        public FactoryPool(androidx.core.util.Pools.Pool<T> pool, FactoryPools.Factory<T> factory, FactoryPools.Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final T acquire() {
            T result = this.pool.acquire();
            return result != null ? result : this.factory.create();
        }

        @Override
        public final boolean release(T instance) {
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }
    }
}
