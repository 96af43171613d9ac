/*
 * Single-method callback that is handed an Exception through onFailure.
 */
package unnamed;

public interface ExceptionCallback {
    void onFailure(Exception exc);
}
