/*
 * Callbacks for the start and end of a view's animation.
 */
package unnamed;

public interface ViewAnimationListener {
    void onStart();

    void onEnd();
}
