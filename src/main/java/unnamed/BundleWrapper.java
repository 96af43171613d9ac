/*
 * Wraps an event's parameter Bundle for binder calls. Readers use the typed getters or the key
 * iterator, and writeToParcel sends a copy of the bundle as field 2 inside a SafeParcelable
 * header.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.Iterator;

// An event's parameters: a Bundle carried across the service boundary (field 2), walked by key.
public final class BundleWrapper implements Parcelable, Iterable {
    public static final Parcelable.Creator<BundleWrapper> CREATOR = new BundleParcelableCreator();
    public final Bundle map;

    public BundleWrapper(Bundle bundle) {
        this.map = bundle;
    }

    public final String getString(String key) {
        return this.map.getString(key);
    }

    /**
     * Bundle.getDouble gives 0.0 for a missing key, so this never returns null; getLong likewise
     * gives 0.
     */
    public final Double getDouble(String key) {
        return Double.valueOf(this.map.getDouble(key));
    }

    public final Long getLong(String key) {
        return Long.valueOf(this.map.getLong(key));
    }

    /**
     * Returns a new Bundle, so a caller that edits it leaves map unchanged.
     */
    public final Bundle getBundle() {
        return new Bundle(this.map);
    }

    @Override
    public final Iterator iterator() {
        return new KeyIterator(this);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtils.beginHeader(parcel, 20293);
        ParcelUtils.writeBundle(parcel, 2, getBundle());
        ParcelUtils.finishHeader(parcel, start);
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }

    // the name some callers give getBundle
    public final Bundle toBundle() {
        return getBundle();
    }
}
