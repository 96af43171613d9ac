/*
 * Generic base for pending results, declaring only a completion listener.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

public abstract class PendingResultBase<R extends Result> {

    public interface ResultListener {
        void onComplete();
    }
}
