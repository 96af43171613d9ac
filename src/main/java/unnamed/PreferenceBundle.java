/*
 * Stores a Bundle under one preference key as a JSON array of objects with name "n", value "v" and
 * type "t" (s, l or d). The first get parses that text into a Bundle and caches it. set writes a
 * bundle back in the same form and keeps it as the cache. Values are stored as text and parsed
 * back according to their type.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A bundle of string, long and double values kept in the measurement settings as a JSON list of name/value/type. */
public final class PreferenceBundle {
    public final SettingsManager storage;
    public final String key;
    public boolean loaded;
    public Bundle value;

    public PreferenceBundle(SettingsManager storage, String key) {
        this.storage = storage;
        this.key = key;
        // get returns this empty bundle when nothing is stored or the stored text is not a JSON
        // array.
        this.value = new Bundle();
    }

    public final Bundle get() {
        if (!this.loaded) {
            // loaded is set before parsing, so broken stored text is parsed and logged only once
            // per instance.
            this.loaded = true;
            String stored = this.storage.getPreferences().getString(this.key, null);
            if (stored != null) {
                try {
                    Bundle bundle = new Bundle();
                    JSONArray array = new JSONArray(stored);
                    for (int i = 0; i < array.length(); i++) {
                        // Each entry has its own try block, so a bad entry is dropped and the rest
                        // still load; for example {"n":"a","v":"x","t":"l"} fails in
                        // Long.parseLong and only "a" is skipped.
                        try {
                            JSONObject entry = array.getJSONObject(i);
                            String name = entry.getString("n");
                            String type = entry.getString("t");
                            if ("s".equals(type)) {
                                bundle.putString(name, entry.getString("v"));
                            } else if ("l".equals(type)) {
                                bundle.putLong(name, Long.parseLong(entry.getString("v")));
                            } else if ("d".equals(type)) {
                                bundle.putDouble(name, Double.parseDouble(entry.getString("v")));
                            } else {
                                this.storage.core.getLogger().error.log("Stored bundle value of unknown type", type);
                            }
                        } catch (JSONException | NumberFormatException e) {
                            this.storage.core.getLogger().error.log("Stored bundle value unreadable, dropped");
                        }
                    }
                    // The cache is replaced only after the whole array has been walked; if the
                    // text itself cannot be parsed, the earlier empty bundle stays.
                    this.value = bundle;
                } catch (JSONException e) {
                    this.storage.core.getLogger().error.log("Stored bundle unreadable, dropped");
                }
            }
        }
        return this.value;
    }

    public final void set(Bundle bundle) {
        // A null bundle is treated as empty, which removes the key rather than storing "[]".
        Bundle toStore = bundle == null ? new Bundle() : bundle;
        SharedPreferences.Editor editor = this.storage.getPreferences().edit();
        if (toStore.size() == 0) {
            editor.remove(this.key);
        } else {
            JSONArray array = new JSONArray();
            // Null values are skipped, and values of any other type are logged and skipped. Such
            // values never come back from a later load, but they stay in the cached bundle until
            // then.
            for (String name : toStore.keySet()) {
                Object item = toStore.get(name);
                if (item == null) {
                    continue;
                }
                try {
                    JSONObject entry = new JSONObject();
                    entry.put("n", name);
                    // Numbers are stored as their String.valueOf text; for example a Long 3 under
                    // "k" becomes {"n":"k","v":"3","t":"l"}.
                    entry.put("v", String.valueOf(item));
                    if (item instanceof String) {
                        entry.put("t", "s");
                    } else if (item instanceof Long) {
                        entry.put("t", "l");
                    } else if (item instanceof Double) {
                        entry.put("t", "d");
                    } else {
                        this.storage.core.getLogger().error.log("Bundle value of this type not stored", item.getClass());
                        continue;
                    }
                    array.put(entry);
                } catch (JSONException e) {
                    this.storage.core.getLogger().error.log("Bundle value not stored", e);
                }
            }
            editor.putString(this.key, array.toString());
        }
        editor.apply();
        // The cache holds the caller's own bundle object, including any values that were not
        // stored.
        this.value = toStore;
    }
}
