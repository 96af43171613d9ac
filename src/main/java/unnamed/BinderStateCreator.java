/*
 * Rebuilds a BinderState from a parcel laid out as a list of tagged fields. Each field header int
 * carries its id in its low 16 bits, and ids 1 to 4 fill a string, a binder and two booleans. Any
 * other id is skipped, so fields missing from the parcel stay null or false.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderStateCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new BinderState[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // readHeader gives the end offset of this object's data, and the loop stops there, not at
        // the end of the parcel.
        int end = ParcelErrors.readHeader(in);
        String stringValue = null;
        IBinder binder = null;
        boolean thirdFlag = false;
        boolean fourthFlag = false;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            char c = (char) readInt;
            if (c == 1) {
                stringValue = ParcelErrors.readString(in, readInt);
            } else if (c == 2) {
                binder = ParcelErrors.readBinder(in, readInt);
            } else if (c == 3) {
                thirdFlag = ParcelErrors.readBoolean(in, readInt);
            } else if (c != 4) {
                ParcelErrors.skipUnknownField(in, readInt);
            } else {
                fourthFlag = ParcelErrors.readBoolean(in, readInt);
            }
        }
        ParcelErrors.ensureAtEnd(in, end);
        return new BinderState(stringValue, binder, thirdFlag, fourthFlag);
    }
}
