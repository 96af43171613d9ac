/*
 * Caches one string preference stored under a non-empty key. getValue reads SharedPreferences only
 * on its first call, and setValue writes through to storage and updates the cache.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceString {
    public boolean loaded;
    public String cachedValue;
    public final SettingsManager storage;
    public final String key;

    public PreferenceString(SettingsManager storage2, String key2) {
        this.storage = storage2;
        Preconditions.checkNotEmpty(key2);
        this.key = key2;
    }

    public final String getValue() {
        // The value is read only once, so a missing key's null is cached too, and later edits made
        // outside setValue are not seen.
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.storage.getPreferences().getString(this.key, null);
        }
        return this.cachedValue;
    }

    public final void setValue(String value) {
        SharedPreferences.Editor editor = this.storage.getPreferences().edit();
        editor.putString(this.key, value);
        editor.apply();
        // setValue leaves loaded unchanged. If it runs before any getValue, the next getValue
        // still reads storage and replaces this cached value.
        this.cachedValue = value;
    }

    // the name some callers give setValue
    public final void set(String value) {
        setValue(value);
    }
}
