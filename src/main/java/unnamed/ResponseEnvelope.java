/*
 * Carries a version, a connection result and a service response across a Parcel; writeToParcel
 * writes them as numbered fields inside one header, and CREATOR (a ResultCreator) is what Android
 * uses to read one back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// Play services' sign-in answer: its connection result and the account resolution answer.
// Sent as a SafeParcelable (1 version, 2 connection result, 3 ServiceResponse).
public final class ResponseEnvelope implements Parcelable {
    public static final Parcelable.Creator<ResponseEnvelope> CREATOR = new ResultCreator();

    public final int version;
    public final ConnectionData connectionResult;
    public final ServiceResponse response;

    public ResponseEnvelope(int version, ConnectionData connectionResult, ServiceResponse response) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.response = response;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position beginHeader returns is what finishHeader takes to close the object, so
        // every field must be written between these two calls.
        int start = ParcelUtils.beginHeader(parcel, 20293);
        ParcelUtils.writeInt(parcel, 1, version);
        ParcelUtils.writeParcelable(parcel, 2, connectionResult, flags);
        ParcelUtils.writeParcelable(parcel, 3, response, flags);
        ParcelUtils.finishHeader(parcel, start);
    }
}
