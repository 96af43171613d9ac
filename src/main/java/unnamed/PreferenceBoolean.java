/*
 * Wraps one boolean preference. get reads it the first time and caches it, and set writes it and
 * updates the cache.
 */
package unnamed;

import android.content.SharedPreferences;

/** A boolean kept in the measurement settings (SettingsManager's preferences) under one key, read once then cached. */
public final class PreferenceBoolean {
    public final SettingsManager storage;
    public final String key;
    public final boolean defaultValue;
    public boolean loaded;
    public boolean value;

    public PreferenceBoolean(SettingsManager storage, String key, boolean defaultValue) {
        this.storage = storage;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean get() {
        // A separate loaded flag is needed because false is a valid stored value and cannot mark
        // "not read yet".
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.storage.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }

    public final void set(boolean value) {
        SharedPreferences.Editor editor = this.storage.getPreferences().edit();
        editor.putBoolean(this.key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background;
        // the cache takes the new value right away.
        editor.apply();
        this.value = value;
    }
}
