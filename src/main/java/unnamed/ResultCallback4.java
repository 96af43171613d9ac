package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

// Binder callback of the measurement service: a call's answer comes back as one Bundle.
public interface ResultCallback4 extends IInterface {
    void onResult(Bundle result) throws RemoteException;
}
