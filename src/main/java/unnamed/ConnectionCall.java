package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

// A call whose answer goes to a task (handler): a failed call fails the task, with an ApiException for a status.
// Its kind (4) is not best-effort: on a failed connection it waits for the resolution.
public abstract class ConnectionCall<T> extends FeatureCall {
    public final FailureHandler<T> handler;

    public ConnectionCall(FailureHandler<T> handler) {
        super(4);
        this.handler = handler;
    }

    @Override
    public final void failWithStatus(Status status) {
        handler.tryFail(new ApiException(status));
    }

    @Override
    public final void failWithException(Exception exception) {
        handler.tryFail(exception);
    }
}
