/*
 * A single-method callback that receives one result of type TResult.
 */
package unnamed;

public interface ResultCallback2<TResult> {
    void onResult(TResult tresult);
}
