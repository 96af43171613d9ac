package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// One logged event as it is handed to the measurement service: name, parameters, origin, time.
public final class EventData implements Parcelable {
    public static final Parcelable.Creator<EventData> CREATOR = new MetadataCreator();
    public final String name;
    public final BundleWrapper params;
    public final String origin;
    public final long timestamp;

    public EventData(String name, BundleWrapper params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    // The same event logged again at another time
    public EventData(EventData other, long timestamp) {
        Preconditions.checkNotNull(other);
        this.name = other.name;
        this.params = other.params;
        this.origin = other.origin;
        this.timestamp = timestamp;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        MetadataCreator.writeToParcel(this, parcel, flags);
    }
}
