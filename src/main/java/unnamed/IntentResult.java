/*
 * Carries an activity result, its result code and result Intent plus a version number, across a
 * Parcel; writeToParcel frames the three fields in a header, and CREATOR builds instances back
 * from a parcel.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

// An activity result sent as a SafeParcelable (1 version, 2 result code, 3 intent).
public final class IntentResult implements Parcelable {
    public static final Parcelable.Creator<IntentResult> CREATOR = new IntentResultCreator();

    public final int versionCode;
    public final int resultCode;
    public final Intent intent;

    public IntentResult(int versionCode, int resultCode, Intent intent) {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.intent = intent;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The offset returned here is handed to finishHeader, which must come after the last field
        // is written.
        int start = ParcelUtils.beginHeader(parcel, 20293);
        ParcelUtils.writeInt(parcel, 1, versionCode);
        ParcelUtils.writeInt(parcel, 2, resultCode);
        ParcelUtils.writeParcelable(parcel, 3, intent, flags);
        ParcelUtils.finishHeader(parcel, start);
    }
}
