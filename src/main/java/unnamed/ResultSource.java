/*
 * Declares a source that accepts pending-result listeners for its result type.
 */
package unnamed;

public interface ResultSource<TResult> {
    void addListener(PendingResult<TResult> serviceRequest);
}
