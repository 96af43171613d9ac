/*
 * Carries an app's metadata across a Parcel as a set of tagged fields. writeToParcel puts each
 * field under an id from 2 to 23 in constructor order. CREATOR reads the fields back in any order
 * into a 22-slot array indexed by id minus two. It then passes the slots to the constructor, with
 * defaults for any that were absent.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

// The app's metadata as the client hands it to the measurement service with each call:
// ids, version, store, consent, and the settings the service applies to the app's record.
public final class Request implements Parcelable {
    public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel parcel) {
            // readHeader gives the end position of this object's data, and the loop reads field
            // headers until it reaches that position.
            int end = ParcelErrors.readHeader(parcel);
            Object[] v = new Object[22];
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The field id is the low 16 bits of the header, taken by the char cast; ids
                // outside 2..23 are skipped, so unknown fields do not stop the read.
                int id = (char) header;
                if (id < 2 || id > 23) {
                    ParcelErrors.skipUnknownField(parcel, header);
                    continue;
                }
                // The id decides the type: 5, 7, 8, 13 and 19 are longs; 10, 11, 15 and 16 are
                // booleans; 14 and 18 are ints; 20 is a string list; all others are strings.
                switch (id) {
                    case 5: case 7: case 8: case 13: case 19:
                        v[id - 2] = ParcelErrors.readLong(parcel, header);
                        break;
                    case 10: case 11: case 15: case 16:
                        v[id - 2] = ParcelErrors.readBoolean(parcel, header);
                        break;
                    case 14: case 18:
                        v[id - 2] = ParcelErrors.readInt(parcel, header);
                        break;
                    case 20: {
                        // After createStringArrayList the position is set to the list's start plus
                        // its declared size, so the next header is read from the right place
                        // whatever the list read consumed.
                        int size = ParcelErrors.readSize(parcel, header);
                        int start = parcel.dataPosition();
                        ArrayList list = parcel.createStringArrayList();
                        parcel.setDataPosition(start + size);
                        v[id - 2] = list;
                        break;
                    }
                    default:
                        v[id - 2] = ParcelErrors.readString(parcel, header);
                        break;
                }
            }
            ParcelErrors.ensureAtEnd(parcel, end);
            // Slot 16 holds id 18, the int form of npaFlag: 1 gives TRUE, 0 gives FALSE, and a
            // field that was never written stays null.
            Boolean npa = v[16] == null ? null : Boolean.valueOf(((Integer) v[16]) != 0);
            // Absent fields fall back to defaults: longs to 0, booleans to false, mode (slot 12)
            // to 0, and strings and the list to null. For example, a header with id 5 stores a
            // long in slot 3, which becomes appVersionCode.
            return new Request((String) v[0], (String) v[1], (String) v[2], asLong(v[3]), (String) v[4], asLong(v[5]),
                    asLong(v[6]), (String) v[7], asBoolean(v[8]), asBoolean(v[9]), (String) v[10], asLong(v[11]),
                    v[12] == null ? 0 : (Integer) v[12], asBoolean(v[13]), asBoolean(v[14]), (String) v[15], npa,
                    asLong(v[17]), (List) v[18], (String) v[19], (String) v[20], (String) v[21]);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };

    public final String appId;
    public final String gmpAppId;
    public final String appVersion;
    public final long appVersionCode;
    public final String appStore;
    public final long sdkVersion;
    public final long devCertHash;
    public final String healthMonitor;
    public final boolean measurementEnabled;
    public final boolean firstOpen;
    public final String instanceId;
    public final long firstOpenTime;
    public final int mode;
    public final boolean adIdCollectionEnabled;
    public final boolean deferredCollection;
    public final String admobAppId;
    public final Boolean npaFlag;
    public final long dynamiteVersion;
    public final List safelistedEvents;
    public final String consentSettings;
    public final String scopedId;
    public final String sessionId;

    public Request(String appId, String gmpAppId, String appVersion, long appVersionCode, String appStore,
            long sdkVersion, long devCertHash, String healthMonitor, boolean measurementEnabled, boolean firstOpen,
            String instanceId, long firstOpenTime, int mode, boolean adIdCollectionEnabled, boolean deferredCollection,
            String admobAppId, Boolean npaFlag, long dynamiteVersion, List safelistedEvents, String consentSettings,
            String scopedId, String sessionId) {
        // appId goes through checkNotEmpty before any field is set.
        Preconditions.checkNotEmpty(appId);
        this.appId = appId;
        this.gmpAppId = gmpAppId;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.appStore = appStore;
        this.sdkVersion = sdkVersion;
        this.devCertHash = devCertHash;
        this.healthMonitor = healthMonitor;
        this.measurementEnabled = measurementEnabled;
        this.firstOpen = firstOpen;
        this.instanceId = instanceId;
        this.firstOpenTime = firstOpenTime;
        this.mode = mode;
        this.adIdCollectionEnabled = adIdCollectionEnabled;
        this.deferredCollection = deferredCollection;
        this.admobAppId = admobAppId;
        this.npaFlag = npaFlag;
        this.dynamiteVersion = dynamiteVersion;
        this.safelistedEvents = safelistedEvents;
        this.consentSettings = consentSettings;
        this.scopedId = scopedId;
        this.sessionId = sessionId;
    }
    /**
     * An absent slot reads as 0; a present one must hold a Long or the cast throws.
     */
    public static long asLong(Object value) {
        return value == null ? 0L : (Long) value;
    }

    /**
     * Null, which is what any absent boolean field holds, reads as false.
     */
    public static boolean asBoolean(Object value) {
        return value != null && (Boolean) value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    // Fields go in constructor order under ids 2..23; the Boolean npaFlag as an int, absent when null
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the start position that finishHeader needs, so the two calls must
        // enclose every field write.
        int start = ParcelUtils.beginHeader(parcel, 20293);
        ParcelUtils.writeString(parcel, 2, this.appId);
        ParcelUtils.writeString(parcel, 3, this.gmpAppId);
        ParcelUtils.writeString(parcel, 4, this.appVersion);
        ParcelUtils.writeLong(parcel, 5, this.appVersionCode);
        ParcelUtils.writeString(parcel, 6, this.appStore);
        ParcelUtils.writeLong(parcel, 7, this.sdkVersion);
        ParcelUtils.writeLong(parcel, 8, this.devCertHash);
        ParcelUtils.writeString(parcel, 9, this.healthMonitor);
        ParcelUtils.writeBoolean(parcel, 10, this.measurementEnabled);
        ParcelUtils.writeBoolean(parcel, 11, this.firstOpen);
        ParcelUtils.writeString(parcel, 12, this.instanceId);
        ParcelUtils.writeLong(parcel, 13, this.firstOpenTime);
        ParcelUtils.writeInt(parcel, 14, this.mode);
        ParcelUtils.writeBoolean(parcel, 15, this.adIdCollectionEnabled);
        ParcelUtils.writeBoolean(parcel, 16, this.deferredCollection);
        ParcelUtils.writeString(parcel, 17, this.admobAppId);
        // A null npaFlag writes nothing, which the reader turns back into null; TRUE is written as
        // 1 and FALSE as 0.
        if (this.npaFlag != null) {
            ParcelUtils.writeInt(parcel, 18, this.npaFlag ? 1 : 0);
        }
        ParcelUtils.writeLong(parcel, 19, this.dynamiteVersion);
        // Id 20 is the only field the reader takes as a string list, so it must stay a list of
        // strings.
        ParcelUtils.writeStringList(parcel, 20, this.safelistedEvents);
        ParcelUtils.writeString(parcel, 21, this.consentSettings);
        ParcelUtils.writeString(parcel, 22, this.scopedId);
        ParcelUtils.writeString(parcel, 23, this.sessionId);
        ParcelUtils.finishHeader(parcel, start);
    }
}
