package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

// A list of strings kept in SharedPreferences under key, stored joined with separator
// (TaskRunner2 kind 8 writes it out).
public final class StringListPrefs {
    public final SharedPreferences prefs;
    public final String key;
    public final String separator;
    public final ArrayDeque<String> entries = new ArrayDeque<>();

    public StringListPrefs(SharedPreferences prefs, String key, String separator) {
        this.prefs = prefs;
        this.key = key;
        this.separator = separator;
    }
}
