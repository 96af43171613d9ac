/*
 * Equality and hashing go through getVersion, so Feature("a", 5, -1) and Feature("a", 0, 5) are
 * equal and hash alike; writeToParcel likewise writes that effective version as field 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// A named, versioned feature of a Play services API; sent as a SafeParcelable (1 name, 2 old version, 3 version).
public final class Feature implements Parcelable {
    public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();

    public final String name;
    public final int oldVersion;
    public final long version;

    public Feature(String name, int oldVersion, long version) {
        this.name = name;
        this.oldVersion = oldVersion;
        this.version = version;
    }

    // version -1 means "use the old int version"
    public final long getVersion() {
        return version == -1L ? oldVersion : version;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Feature) {
            Feature feature = (Feature) other;
            return java.util.Objects.equals(name, feature.name) && getVersion() == feature.getVersion();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same name and effective version that equals compares, keeping the two
        // consistent.
        return java.util.Objects.hash(name, getVersion());
    }

    @Override
    public final int describeContents() {
        // 0 tells Parcelable that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start value from beginHeader is passed to finishHeader after the three fields, so
        // any field added must be written between these two calls.
        int start = ParcelUtils.beginHeader(parcel, 20293);
        ParcelUtils.writeString(parcel, 1, name);
        ParcelUtils.writeInt(parcel, 2, oldVersion);
        ParcelUtils.writeLong(parcel, 3, getVersion());
        ParcelUtils.finishHeader(parcel, start);
    }
}
