/*
 * Reads and writes EventData in a length-bounded field layout. writeToParcel writes a header and
 * then name, params, origin and timestamp under field ids 2 to 5. createFromParcel reads fields in
 * any order until it reaches the end position from the header, and skips ids it does not know.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end position of this object's data and bounds the loop below.
        int validateObjectHeader = ParcelErrors.readHeader(parcel);
        String str = null;
        BundleWrapper bundleWrapper = null;
        String str2 = null;
        // Fields missing from the parcel keep these defaults: null strings, null params and
        // timestamp 0.
        long j = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The char cast keeps the low 16 bits of the field header as the field id; for example
            // a header of 0x00080002 gives id 2.
            switch ((char) readHeader) {
                case 2:
                    str = ParcelErrors.readString(parcel, readHeader);
                    break;
                case 3:
                    bundleWrapper = ParcelErrors.readParcelable(parcel, readHeader, BundleWrapper.CREATOR);
                    break;
                case 4:
                    str2 = ParcelErrors.readString(parcel, readHeader);
                    break;
                case 5:
                    j = ParcelErrors.readLong(parcel, readHeader);
                    break;
                default:
                    ParcelErrors.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelErrors.ensureAtEnd(parcel, validateObjectHeader);
        return new EventData(str, bundleWrapper, str2, j);
    }

    public static void writeToParcel(EventData eventData, Parcel parcel, int i) {
        // beginHeader returns a position that finishHeader needs afterwards, so the two calls must
        // surround all the field writes.
        int beginObjectHeader = ParcelUtils.beginHeader(parcel, 20293);
        ParcelUtils.writeString(parcel, 2, eventData.name);
        ParcelUtils.writeParcelable(parcel, 3, eventData.params, i);
        ParcelUtils.writeString(parcel, 4, eventData.origin);
        ParcelUtils.writeLong(parcel, 5, eventData.timestamp);
        ParcelUtils.finishHeader(parcel, beginObjectHeader);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EventData[i];
    }
}
