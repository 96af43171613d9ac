package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

// Parcel helpers of the Play services binder proxies and stubs.
public final class ParcelHelper {
    // read by the proxies before they write or read a value (left where R8 inlined this class's helpers)
    public static final int MARKER = 0;
    // class loader the stubs read maps and flags with
    public static final ClassLoader classLoader = ParcelHelper.class.getClassLoader();

    // A stub has read all it expects: data left over means the two sides disagree
    public static void checkNoData(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException(new StringBuilder(56).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(left).toString());
        }
    }

    // A typed value: an int flag (0 for null), then the value
    public static <T extends Parcelable> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }
}
