/*
 * Holds a Play services connection outcome and moves it across a Parcel. writeToParcel frames
 * fields 1 to 4 with ParcelUtils, and CREATOR reads them back with ParcelErrors up to the frame's
 * end, skipping unknown ids. The shorter constructors fix the version at 1, and toString shows the
 * code through errorCodeName so a log shows a name rather than a number.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

// Play services' connection result: an error code, the PendingIntent that resolves it (if any) and a message.
// Sent as a SafeParcelable (1 version, 2 error code, 3 resolution, 4 message).
public final class ConnectionData implements Parcelable {
    /**
     * Shared success value: code 0, no resolution and no message, so hasResolution is false for
     * it.
     */
    public static final ConnectionData SUCCESS = new ConnectionData(0);

    public static final Parcelable.Creator<ConnectionData> CREATOR = new Parcelable.Creator<ConnectionData>() {
        @Override
        public ConnectionData createFromParcel(Parcel parcel) {
            int end = ParcelErrors.readHeader(parcel);
            int version = 0;
            int errorCode = 0;
            PendingIntent resolution = null;
            String message = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // Absent fields stay 0 or null, so a parcel without field 2 reads as success.
                switch ((char) header) {
                    case 1:
                        version = ParcelErrors.readInt(parcel, header);
                        break;
                    case 2:
                        errorCode = ParcelErrors.readInt(parcel, header);
                        break;
                    case 3:
                        resolution = ParcelErrors.readParcelable(parcel, header, PendingIntent.CREATOR);
                        break;
                    case 4:
                        message = ParcelErrors.readString(parcel, header);
                        break;
                    default:
                        ParcelErrors.skipUnknownField(parcel, header);
                        break;
                }
            }
            ParcelErrors.ensureAtEnd(parcel, end);
            // The version read from the parcel is kept as sent, unlike the shorter constructors,
            // which set 1.
            return new ConnectionData(version, errorCode, resolution, message);
        }

        @Override
        public ConnectionData[] newArray(int size) {
            return new ConnectionData[size];
        }
    };

    public final int version;
    public final int errorCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionData(int version, int errorCode, PendingIntent resolution, String message) {
        this.version = version;
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.message = message;
    }

    public ConnectionData(int errorCode, PendingIntent resolution, String message) {
        this(1, errorCode, resolution, message);
    }

    public ConnectionData(int errorCode) {
        this(1, errorCode, null, null);
    }

    /**
     * A resolution counts only for a failure: code 0 answers false even when a PendingIntent is
     * present.
     */
    public final boolean hasResolution() {
        return errorCode != 0 && resolution != null;
    }

    /**
     * Codes not listed, such as 12 or 25, give a fallback name, for example
     * UNKNOWN_ERROR_CODE(25).
     */
    public static String errorCodeName(int errorCode) {
        switch (errorCode) {
            case -1: return "UNKNOWN";
            case 0: return "SUCCESS";
            case 1: return "SERVICE_MISSING";
            case 2: return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3: return "SERVICE_DISABLED";
            case 4: return "SIGN_IN_REQUIRED";
            case 5: return "INVALID_ACCOUNT";
            case 6: return "RESOLUTION_REQUIRED";
            case 7: return "NETWORK_ERROR";
            case 8: return "INTERNAL_ERROR";
            case 9: return "SERVICE_INVALID";
            case 10: return "DEVELOPER_ERROR";
            case 11: return "LICENSE_CHECK_FAILED";
            case 13: return "CANCELED";
            case 14: return "TIMEOUT";
            case 15: return "INTERRUPTED";
            case 16: return "API_UNAVAILABLE";
            case 17: return "SIGN_IN_FAILED";
            case 18: return "SERVICE_UPDATING";
            case 19: return "SERVICE_MISSING_PERMISSION";
            case 20: return "RESTRICTED_PROFILE";
            case 21: return "API_VERSION_UPDATE_REQUIRED";
            case 22: return "RESOLUTION_ACTIVITY_NOT_FOUND";
            case 23: return "API_DISABLED";
            case 24: return "API_DISABLED_FOR_CONNECTION";
            case 99: return "UNFINISHED";
            case 1500: return "DRIVE_EXTERNAL_STORAGE_REQUIRED";
            default: return "UNKNOWN_ERROR_CODE(" + errorCode + ")";
        }
    }

    @Override
    public final String toString() {
        // For SUCCESS this yields ConnectionResult{statusCode=SUCCESS, resolution=null,
        // message=null}.
        return "ConnectionResult{statusCode=" + errorCodeName(errorCode) + ", resolution=" + resolution
                + ", message=" + message + "}";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The same 20293 header id and bracketing as ConditionalUserProperty; all four fields must
        // be written between beginHeader and finishHeader.
        int start = ParcelUtils.beginHeader(parcel, 20293);
        ParcelUtils.writeInt(parcel, 1, version);
        ParcelUtils.writeInt(parcel, 2, errorCode);
        ParcelUtils.writeParcelable(parcel, 3, resolution, flags);
        ParcelUtils.writeString(parcel, 4, message);
        ParcelUtils.finishHeader(parcel, start);
    }
}
