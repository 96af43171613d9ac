package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ConnectionData connectionData = null;
        ServiceResponse apiStatus = null;
        int statusCode = 0;
        int withdrawScId = ParcelReader.readHeader(parcel);

        while(parcel.dataPosition() < withdrawScId) {
            int ScheduleID = parcel.readInt();
            switch((char)ScheduleID) {
                case '\u0001': {
                    statusCode = ParcelReader.readInt(parcel, ScheduleID);
                }
                break;
                case '\u0002': {
                    // connectionData
                    connectionData = ParcelReader.readParcelable(parcel, ScheduleID, ConnectionData.CREATOR);
                }
                break;
                case '\u0003': {
                    // apiStatus
                    apiStatus = ParcelReader.readParcelable(parcel, ScheduleID, ServiceResponse.CREATOR);
                }
                break;
                default: {
                    ParcelReader.skip(parcel, ScheduleID);
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, withdrawScId);
        return new ResponseEnvelope(statusCode, connectionData, apiStatus);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResponseEnvelope[size];
    }
}
