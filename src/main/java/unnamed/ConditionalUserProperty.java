/*
 * Carries a conditional user property across a Parcel in a framed layout. writeToParcel brackets
 * fields 2 to 12 between ParcelUtils.beginHeader and finishHeader, and CREATOR reads that frame
 * back with ParcelErrors. Reading goes field by field up to the recorded end, so fields may arrive
 * in any order, unknown ids are skipped, and absent fields keep null, 0 or false. The copy
 * constructor is shallow: property and the three EventData objects are shared, not duplicated.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// A conditional user property as it goes to the measurement service: the property, set once its trigger
// event is logged (or at once without a trigger), with the events logged when it is set, times out or expires.
public final class ConditionalUserProperty implements Parcelable {
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new Parcelable.Creator<ConditionalUserProperty>() {
        @Override
        public ConditionalUserProperty createFromParcel(Parcel parcel) {
            // The returned position marks where this object's data ends; the loop stops there so
            // data after the frame is left for the next reader.
            int end = ParcelErrors.readHeader(parcel);
            String appId = null;
            String origin = null;
            ParcelableConfig property = null;
            long createdAt = 0L;
            boolean active = false;
            String triggerName = null;
            EventData timeoutEvent = null;
            long triggerTimeout = 0L;
            EventData triggeredEvent = null;
            long timeToLive = 0L;
            EventData expiredEvent = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The char cast keeps the low sixteen bits of the header as the field id, while
                // the whole header goes on to the read helpers.
                switch ((char) header) {
                    case 2: appId = ParcelErrors.readString(parcel, header); break;
                    case 3: origin = ParcelErrors.readString(parcel, header); break;
                    case 4: property = ParcelErrors.readParcelable(parcel, header, ParcelableConfig.CREATOR); break;
                    case 5: createdAt = ParcelErrors.readLong(parcel, header); break;
                    case 6: active = ParcelErrors.readBoolean(parcel, header); break;
                    case 7: triggerName = ParcelErrors.readString(parcel, header); break;
                    case 8: timeoutEvent = ParcelErrors.readParcelable(parcel, header, EventData.CREATOR); break;
                    case 9: triggerTimeout = ParcelErrors.readLong(parcel, header); break;
                    case 10: triggeredEvent = ParcelErrors.readParcelable(parcel, header, EventData.CREATOR); break;
                    case 11: timeToLive = ParcelErrors.readLong(parcel, header); break;
                    case 12: expiredEvent = ParcelErrors.readParcelable(parcel, header, EventData.CREATOR); break;
                    // Skipping by header lets a parcel with extra field ids still be read; those
                    // values are dropped.
                    default: ParcelErrors.skipUnknownField(parcel, header); break;
                }
            }
            // Called once the loop passes end, before the object is built from whatever fields
            // were found.
            ParcelErrors.ensureAtEnd(parcel, end);
            // Fields missing from the parcel arrive here with their defaults; for example, a
            // parcel with only field 2 gives active false and all three events null.
            return new ConditionalUserProperty(appId, origin, property, createdAt, active, triggerName, timeoutEvent,
                    triggerTimeout, triggeredEvent, timeToLive, expiredEvent);
        }

        @Override
        public ConditionalUserProperty[] newArray(int size) {
            return new ConditionalUserProperty[size];
        }
    };

    public String appId;
    public String origin;
    public ParcelableConfig property;
    public long createdAt;
    public boolean active;
    public String triggerName;
    public EventData timeoutEvent;
    public long triggerTimeout;
    public EventData triggeredEvent;
    public long timeToLive;
    public EventData expiredEvent;

    public ConditionalUserProperty(String appId, String origin, ParcelableConfig property, long createdAt, boolean active,
                                   String triggerName, EventData timeoutEvent, long triggerTimeout, EventData triggeredEvent,
                                   long timeToLive, EventData expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.property = property;
        this.createdAt = createdAt;
        this.active = active;
        this.triggerName = triggerName;
        this.timeoutEvent = timeoutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }

    /**
     * Preconditions.checkNotNull rejects a null source before any field is read.
     */
    public ConditionalUserProperty(ConditionalUserProperty other) {
        Preconditions.checkNotNull(other);
        this.appId = other.appId;
        this.origin = other.origin;
        this.property = other.property;
        this.createdAt = other.createdAt;
        this.active = other.active;
        this.triggerName = other.triggerName;
        this.timeoutEvent = other.timeoutEvent;
        this.triggerTimeout = other.triggerTimeout;
        this.triggeredEvent = other.triggeredEvent;
        this.timeToLive = other.timeToLive;
        this.expiredEvent = other.expiredEvent;
    }

    @Override
    public final int describeContents() {
        // Reports no file descriptors among the contents.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 is passed to beginHeader as written. The returned start is what finishHeader needs
        // to close the frame, so both calls must enclose every field write.
        int start = ParcelUtils.beginHeader(parcel, 20293);
        ParcelUtils.writeString(parcel, 2, this.appId);
        ParcelUtils.writeString(parcel, 3, this.origin);
        // The caller's flags are passed on to nested parcelables here and for the three events.
        ParcelUtils.writeParcelable(parcel, 4, this.property, flags);
        ParcelUtils.writeLong(parcel, 5, this.createdAt);
        ParcelUtils.writeBoolean(parcel, 6, this.active);
        ParcelUtils.writeString(parcel, 7, this.triggerName);
        ParcelUtils.writeParcelable(parcel, 8, this.timeoutEvent, flags);
        ParcelUtils.writeLong(parcel, 9, this.triggerTimeout);
        ParcelUtils.writeParcelable(parcel, 10, this.triggeredEvent, flags);
        ParcelUtils.writeLong(parcel, 11, this.timeToLive);
        ParcelUtils.writeParcelable(parcel, 12, this.expiredEvent, flags);
        // Must come after the last field, or the frame's end would not cover it.
        ParcelUtils.finishHeader(parcel, start);
    }
}
