/*
 * Something that reports whether it is still active and can be cancelled.
 */
package unnamed;

public interface Suspendable {
    boolean isActive();
    void cancel();
}
