/*
 * Callbacks for starting, stopping and releasing an implementing component.
 */
package unnamed;

public interface Lifecycle {
    void onStart();

    void onStop();

    void onRelease();
}
