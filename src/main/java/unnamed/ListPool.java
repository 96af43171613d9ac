/*
 * Hands out instances through acquire and takes them back through release, which answers with a
 * boolean.
 */
package unnamed;

public interface ListPool<T> {
    T acquire();

    boolean release(T instance);
}
