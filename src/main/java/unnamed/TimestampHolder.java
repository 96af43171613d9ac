/*
 * Caches one long preference. get reads the stored value on its first call and then returns the
 * cached copy. set writes the new value with an asynchronous apply and updates the cache at once,
 * so later gets see it even before the write reaches disk.
 */
package unnamed;

import android.content.SharedPreferences;

/** A long kept in the measurement settings (SettingsManager's preferences) under one key, read once then cached. */
public final class TimestampHolder {
    public final SettingsManager storage;
    public final String key;
    public final long defaultValue;
    /**
     * False until the first get; set does not set it, so the first get after a set still reads
     * storage, and apply has already updated the in-memory preferences, so that read returns the
     * new value.
     */
    public boolean loaded;
    public long value;

    public TimestampHolder(SettingsManager storage, String key, long defaultValue) {
        this.storage = storage;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long get() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.storage.getPreferences().getLong(this.key, this.defaultValue);
        }
        return this.value;
    }

    public final void set(long value) {
        SharedPreferences.Editor editor = this.storage.getPreferences().edit();
        editor.putLong(this.key, value);
        editor.apply();
        this.value = value;
    }
}
