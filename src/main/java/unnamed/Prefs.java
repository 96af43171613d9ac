package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbenex.vip.R;

// The app's stored settings: the preferences file named after the app, as StatsReporter reads it; strings default to ""
public final class Prefs {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public Prefs(Context context) {
        this.preferences = context.getSharedPreferences(context.getString(R.string.app_name), 0);
        this.editor = preferences.edit();
    }

    public final String getString(String key) {
        return preferences.getString(key, "");
    }

    public final void putString(String key, String value) {
        editor.putString(key, value).commit();
    }
}
