package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

// The app's stored settings: one preferences file, strings default to ""
public final class Prefs {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public Prefs(Context context) {
        this.preferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.editor = preferences.edit();
    }

    public final String getString(String key) {
        return preferences.getString(key, "");
    }

    public final void putString(String key, String value) {
        editor.putString(key, value).commit();
    }
}
