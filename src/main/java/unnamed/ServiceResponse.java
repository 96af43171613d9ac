package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

// Play services' answer to an account resolution: the account accessor binder, the connection result and two flags.
// Sent as a SafeParcelable (1 version, 2 binder, 3 connection result, 4 save default account, 5 from cross-client auth).
public final class ServiceResponse implements Parcelable {
    public static final Parcelable.Creator<ServiceResponse> CREATOR = new ServiceResponseCreator();

    public final int version;
    public final IBinder binder;
    public final ConnectionData connectionResult;
    public final boolean saveDefaultAccount;
    public final boolean fromCrossClientAuth;

    public ServiceResponse(int version, IBinder binder, ConnectionData connectionResult, boolean saveDefaultAccount,
            boolean fromCrossClientAuth) {
        this.version = version;
        this.binder = binder;
        this.connectionResult = connectionResult;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtils.beginHeader(parcel, 20293);
        ParcelUtils.writeInt(parcel, 1, version);
        ParcelUtils.writeBinder(parcel, 2, binder);
        ParcelUtils.writeParcelable(parcel, 3, connectionResult, flags);
        ParcelUtils.writeBoolean(parcel, 4, saveDefaultAccount);
        ParcelUtils.writeBoolean(parcel, 5, fromCrossClientAuth);
        ParcelUtils.finishHeader(parcel, start);
    }
}
