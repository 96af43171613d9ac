/*
 * Rebuilds Feature objects from a Parcel. A header read first gives the end offset, then tagged
 * fields are read one by one until that offset is reached.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FeatureCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelErrors.readHeader(parcel);
        int intValue = 0;
        String stringValue = null;
        // If field 3 never appears, the long stays -1, which is distinct from a written zero; a
        // missing field 1 or 2 gives null or 0.
        long longValue = -1L;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header as the field id; the full
            // header is still passed to each read helper.
            switch(((char)header)) {
                case 1: {
                    stringValue = ParcelErrors.readString(parcel, header);
                    break;
                }
                case 2: {
                    intValue = ParcelErrors.readInt(parcel, header);
                    break;
                }
                case 3: {
                    longValue = ParcelErrors.readLong(parcel, header);
                    break;
                }
                default: {
                    // Ids other than 1 to 3 are skipped, so a parcel carrying extra fields still
                    // parses.
                    ParcelErrors.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        // Checked after the loop because a field read can move past end before the while test runs
        // again.
        ParcelErrors.ensureAtEnd(parcel, end);
        return new Feature(stringValue, intValue, longValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }
}
