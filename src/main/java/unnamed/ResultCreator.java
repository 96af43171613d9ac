package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ConnectionData connectionData = null;
        ServiceResponse apiStatus = null;
        int statusCode = 0;
        int withdrawScId = ParcelErrors.readHeader(parcel);

        while(parcel.dataPosition() < withdrawScId) {
            int ScheduleID = parcel.readInt();
            switch((char)ScheduleID) {
                case '\u0001': {
                    statusCode = ParcelErrors.readInt(parcel, ScheduleID);
                }
                break;
                case '\u0002': {
                    // connectionData
                    connectionData = ParcelErrors.readParcelable(parcel, ScheduleID, ConnectionData.CREATOR);
                }
                break;
                case '\u0003': {
                    // apiStatus
                    apiStatus = ParcelErrors.readParcelable(parcel, ScheduleID, ServiceResponse.CREATOR);
                }
                break;
                default: {
                    ParcelErrors.skipUnknownField(parcel, ScheduleID);
                }
            }
        }
        ParcelErrors.ensureAtEnd(parcel, withdrawScId);
        return new ResponseEnvelope(statusCode, connectionData, apiStatus);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResponseEnvelope[size];
    }
}
