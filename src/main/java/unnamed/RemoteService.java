/*
 * Binder interface to a remote service that reports readiness, answers a request with a result,
 * and submits options with a wrapped object; each call may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    boolean isReady() throws RemoteException;

    RemoteResult request(RemoteRequest args) throws RemoteException;

    boolean submit(RemoteOptions options, ObjectWrapper wrapper) throws RemoteException;

}
