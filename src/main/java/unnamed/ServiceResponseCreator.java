/*
 * Rebuilds a ServiceResponse from a Parcel by reading tagged fields up to the end position given
 * by the header. It then builds the response from whatever fields it found.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Despite its name, start is the end bound: the loop reads while the data position is
        // below it.
        int start = ParcelErrors.readHeader(parcel);
        ConnectionData connectionData = null;
        // Absent fields keep these defaults, so a parcel holding only fields 1 and 4 yields a null
        // binder, null connection data and useChallengeInMsg false.
        boolean useChallengeInMsg = false;
        IBinder clientIBinder = null;
        boolean isNeedSign = false;
        int actualProtocolVer = 0;
        while (parcel.dataPosition() < start) {
            int dig = parcel.readInt();
            // Only the low 16 bits of the header select the case; the full header is passed on to
            // each reader.
            switch ((char) dig) {
                case 1:
                    actualProtocolVer = ParcelErrors.readInt(parcel, dig);
                    break;
                case 2:
                    clientIBinder = ParcelErrors.readBinder(parcel, dig);
                    break;
                case 3:
                    connectionData = ParcelErrors.readParcelable(parcel, dig, ConnectionData.CREATOR);
                    break;
                case 4:
                    isNeedSign = ParcelErrors.readBoolean(parcel, dig);
                    break;
                case 5:
                    useChallengeInMsg = ParcelErrors.readBoolean(parcel, dig);
                    break;
                default:
                    // Unknown ids are skipped instead of stopping the loop.
                    ParcelErrors.skipUnknownField(parcel, dig);
                    break;
            }
        }
        // The check runs after the loop, against the same end position.
        ParcelErrors.ensureAtEnd(parcel, start);
        return new ServiceResponse(actualProtocolVer, clientIBinder, connectionData, isNeedSign, useChallengeInMsg);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ServiceResponse[size];
    }
}
