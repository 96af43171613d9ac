/*
 * Computes a value lazily from the wrapped supplier on the first get and returns the cached value
 * on every later call. Double-checked locking means that once the delegate succeeds, it is never
 * invoked again, even with several concurrent first callers.
 */
package unnamed;

import java.util.Objects;

import javax.annotation.CheckForNull;

public final class MemoizingSupplier implements Supplier {
    /**
     * Being volatile and written after value, this flag publishes value to threads that skip the
     * lock, which is why value itself needs no volatile.
     */
    public volatile boolean initialized;
    @CheckForNull
    public Object value;
    @CheckForNull
    public volatile Supplier supplier;

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Supplier delegate = this.supplier;
                    // A null supplier fails here with NullPointerException. If the delegate
                    // throws, initialized stays false and the supplier is kept, so a later call
                    // tries again.
                    Objects.requireNonNull(delegate);
                    Object result = delegate.get();
                    this.value = result;
                    this.initialized = true;
                    // the delegate is released once the value is cached
                    this.supplier = null;
                    return result;
                }
            }
        }

        return this.value;
    }

    @Override
    public final String toString() {
        // Reads the supplier once into a local, so the output shows either the pending delegate
        // or, once it has been cleared, the cached value.
        Object delegate = this.supplier;
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[0], new byte[0]));
        if (delegate == null) {
            StringBuilder valueBuilder = new StringBuilder()
                    .append(StringDecoder.decode(new byte[0], new byte[0])).append(this.value);
            delegate = DecodedAppender.append(new byte[]{21}, new byte[0], valueBuilder);
        }

        StringBuilder result = builder.append(delegate);
        return DecodedAppender.append(new byte[]{-67}, new byte[]{-108, 115}, result);
    }

    public MemoizingSupplier(Supplier supplier) {
        this.supplier = supplier;
    }
}
