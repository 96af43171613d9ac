/*
 * Fixed-capacity last-in-first-out pool of reusable instances held in an array. For example, with
 * capacity 2, releasing a and then b makes the next acquire return b.
 */
package unnamed;

public class ObjectPool<T> implements ListPool<T> {
    public int size;
    public final Object[] items;

    @Override
    public boolean release(T instance) {
        boolean found = false;
        int i = 0;
        // Duplicates are found by identity, not equals, in a linear scan over the filled slots.
        while (i < this.size) {
            if (this.items[i] == instance) {
                found = true;
                break;
            }
            i++;
        }

        if (found) {
            throw new IllegalStateException("Already in the pool!");
        }

        if (this.size < this.items.length) {
            this.items[this.size] = instance;
            ++this.size;
            return true;
        }

        // When the pool is full the instance is not stored, and false tells the caller that it
        // still owns it.
        return false;
    }

    public ObjectPool(int maxPoolSize) {
        super();
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }

        this.items = new Object[maxPoolSize];
    }

    @Override
    public T acquire() {
        if (this.size <= 0) {
            return null;
        }
        int size = this.size - 1;
        Object value = items[size];
        // Clearing the slot stops the pool from keeping a reference to an object it has handed
        // out.
        items[size] = null;
        this.size = size;
        return (T) value;
    }
}
