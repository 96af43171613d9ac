/*
 * Carries a user property across a Parcel as tagged fields. The creator reads field headers until
 * the end position from ParcelErrors.readHeader, picks each field by its id and skips ids it does
 * not know. writeToParcel writes the same ids, so the two must change together. The constructor
 * puts the value into exactly one of three typed fields, or into none, and getValue returns
 * whichever one is set.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// A user property as it goes between the app and the measurement service: its name, when it was set,
// its value (a Long, String or Double; none when the property is removed) and where it was set.
public final class ParcelableConfig implements Parcelable {
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new Parcelable.Creator<ParcelableConfig>() {
        @Override
        public ParcelableConfig createFromParcel(Parcel parcel) {
            // end is the position where this object's data stops, and the loop reads one field per
            // pass until it gets there.
            int end = ParcelErrors.readHeader(parcel);
            String name = null;
            long timestamp = 0L;
            Object value = null;
            String origin = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // Casting to char keeps the header's low 16 bits, which hold the field id; the
                // high half holds the field's size, which the read helpers use.
                switch ((char) header) {
                    case 2: name = ParcelErrors.readString(parcel, header); break;
                    case 3: timestamp = ParcelErrors.readLong(parcel, header); break;
                    // Fields 4, 6 and 8 all write to value, so if a parcel holds more than one of
                    // them, the last one read wins.
                    case 4: value = ParcelErrors.readLong(parcel, header); break;
                    case 6: value = ParcelErrors.readString(parcel, header); break;
                    case 7: origin = ParcelErrors.readString(parcel, header); break;
                    case 8:
                        // A double is read raw, so the header is first checked against a size of
                        // eight bytes.
                        ParcelErrors.checkSize(parcel, header, 8);
                        value = parcel.readDouble();
                        break;
                    default: ParcelErrors.skipUnknownField(parcel, header); break;
                }
            }
            ParcelErrors.ensureAtEnd(parcel, end);
            return new ParcelableConfig(name, timestamp, value, origin);
        }

        @Override
        public ParcelableConfig[] newArray(int size) {
            return new ParcelableConfig[size];
        }
    };

    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final String stringValue;
    public final Double doubleValue;
    public final String origin;

    public ParcelableConfig(String name, long timestamp, Object value, String origin) {
        // A null or empty name throws IllegalArgumentException, whether the object is built in
        // code or read from a parcel.
        Preconditions.checkNotEmpty(name);
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        // At most one typed field ends up non-null, and a null value leaves all three null.
        if (value == null) {
            this.longValue = null;
            this.stringValue = null;
            this.doubleValue = null;
        } else if (value instanceof Long) {
            this.longValue = (Long) value;
            this.stringValue = null;
            this.doubleValue = null;
        } else if (value instanceof String) {
            this.longValue = null;
            this.stringValue = (String) value;
            this.doubleValue = null;
        } else if (value instanceof Double) {
            this.longValue = null;
            this.stringValue = null;
            this.doubleValue = (Double) value;
        } else {
            // Only these three boxed types are accepted; an Integer 5, for example, is not a Long
            // and throws here instead of being widened.
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    // The stored user property, as the service hands it back to the app
    public ParcelableConfig(UserAttribute attribute) {
        this(attribute.name, attribute.timestamp, attribute.value, attribute.origin);
    }

    /**
     * Since at most one field is set, the order of checks does not change the answer; the result
     * is null when no value is held.
     */
    public final Object getValue() {
        if (this.longValue != null) {
            return this.longValue;
        }
        if (this.doubleValue != null) {
            return this.doubleValue;
        }
        return this.stringValue;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start records where the header sits so finishHeader can fill in the total length once
        // every field is written.
        int start = ParcelUtils.beginHeader(parcel, 20293);
        ParcelUtils.writeString(parcel, 2, this.name);
        ParcelUtils.writeLong(parcel, 3, this.timestamp);
        if (this.longValue != null) {
            ParcelUtils.writeLong(parcel, 4, this.longValue);
        }
        ParcelUtils.writeString(parcel, 6, this.stringValue);
        ParcelUtils.writeString(parcel, 7, this.origin);
        if (this.doubleValue != null) {
            // The header is built by hand: field id 8 in the low half and size 8 in the high half
            // (0x80000 is 8 shifted left by 16), which matches the reader's size check.
            parcel.writeInt(8 | 0x80000);
            parcel.writeDouble(this.doubleValue);
        }
        ParcelUtils.finishHeader(parcel, start);
    }
}
