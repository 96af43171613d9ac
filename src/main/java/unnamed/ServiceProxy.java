/*
 * Client binder proxy that writes a SignInRequest and a callback binder into transaction 12, waits
 * for the reply and rethrows any exception the remote side reported.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy extends BinderProxyBase {
    public ServiceProxy(IBinder iBinder) {
        super(iBinder, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final void sendRequest(SignInRequest request, ServiceCallbackStub serviceCallbackStub) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        int i = StateFlags.VERSION_CODE;
        // The leading 1 marks the parcelable as present, as AIDL does for non-null arguments.
        obtain.writeInt(1);
        request.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(serviceCallbackStub == null ? null : (ServiceCallbackStub) serviceCallbackStub);
        Parcel obtain2 = Parcel.obtain();
        try {
            this.remote.transact(12, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            // Both parcels are recycled whether transact succeeds or throws.
            obtain.recycle();
            obtain2.recycle();
        }
    }
}
