/*
 * Contract of four lifecycle operations: an active check, start, stop and release.
 */
package unnamed;

public interface Controller {

    boolean isActive();

    void onStart();

    void onStop();

    void release();
}
