/*
 * Carries a name, a binder and two flags across a binder call. writeToParcel lays them out as
 * fields 1 to 4 inside a SafeParcelable header, and CREATOR rebuilds instances from a parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

// A named binder with two flags, sent as a SafeParcelable (1 name, 2 binder, 3 and 4 flags).
public final class BinderState implements Parcelable {
    public static final Parcelable.Creator<BinderState> CREATOR = new BinderStateCreator();

    public final String name;
    public final IBinder binder;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public BinderState(String name, IBinder binder, boolean firstFlag, boolean secondFlag) {
        this.name = name;
        this.binder = binder;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start is kept so that finishHeader can close the header that beginHeader opened. The
        // field numbers written here must stay in step with the reading side.
        int start = ParcelUtils.beginHeader(parcel, 20293);
        ParcelUtils.writeString(parcel, 1, name);
        ParcelUtils.writeBinder(parcel, 2, binder);
        ParcelUtils.writeBoolean(parcel, 3, firstFlag);
        ParcelUtils.writeBoolean(parcel, 4, secondFlag);
        ParcelUtils.finishHeader(parcel, start);
    }
}
