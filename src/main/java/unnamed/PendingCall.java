package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

// An API call queued on a Play services connection (ClientConnection): run once the client is connected, or
// failed with a status or an exception. state is its kind: 2 marks a best-effort call, which fails at once
// when the connection fails instead of waiting for a resolution.
public abstract class PendingCall {
    public final int state;

    public PendingCall(int state) {
        this.state = state;
    }

    public abstract void failWithStatus(Status status);

    public abstract void failWithException(Exception exception);

    public abstract void execute(ClientConnection<?> connection) throws DeadObjectException;

    // Registers what the call waits on with the connection's tracker (signIn: the client uses sign-in)
    public abstract void track(ResultTracker tracker, boolean signIn);
}
