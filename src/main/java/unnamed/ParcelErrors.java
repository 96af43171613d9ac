/*
 * Readers of that format check each field's size before reading. On any mismatch they throw
 * ParcelFormatException, which adds the parcel's position and size. A reader calls readHeader
 * first, reads each field with the matching method or skipUnknownField, and finishes with
 * ensureAtEnd on the end that readHeader returned. The length-prefixed readers then jump to start
 * plus size, so the next header is read in place however much the inner reader consumed.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

// Reads what ParcelUtils writes: an object header (id 20293 + length), then fields, each an int header
// (field id in the low 16 bits; length in the high 16 bits, or 0xFFFF and the length in the next int).
public final class ParcelErrors {

    public static class ParcelFormatException extends RuntimeException {
        public ParcelFormatException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    /**
     * For example, header 0x00080002 gives field 2 with size 8. Header 0xFFFF0002 gives field 2
     * with its size in the next int, which is read and consumed here.
     */
    public static int readSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }

    // Reads the object header and returns the position where the object ends
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        // Taken after readSize, so start follows any extended length int.
        int start = parcel.dataPosition();
        // The cast keeps only the low 16 bits, the id part of the header.
        if ((char) header != 20293) {
            throw new ParcelFormatException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        // end < start catches a size so large that the sum overflows int.
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelFormatException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static void checkSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new ParcelFormatException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        // An int field must be exactly 4 bytes; a mismatch throws before anything is read.
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // A size of 0 is read as null and leaves the position unchanged.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle value = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder binder = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return binder;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Skips the whole field; an extended length int, when present, was already consumed by
        // readSize.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Throws on both overread and underread, since any position other than end fails.
        if (parcel.dataPosition() != end) {
            throw new ParcelFormatException("Overread allowed size end=" + end, parcel);
        }
    }
}
