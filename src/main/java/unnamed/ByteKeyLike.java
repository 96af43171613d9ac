package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

// Certificate data as Play services passes it: its hash and its bytes wrapped for the binder.
public interface ByteKeyLike extends IInterface {
    int getHashValue() throws RemoteException;

    ObjectWrapper toSerializable() throws RemoteException;
}
