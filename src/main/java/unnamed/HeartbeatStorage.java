package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * The heartbeats of one app, in its own preferences: per key the time of the last one sent, the
 * date (UTC, day) of the last one recorded, and the dates recorded and not yet sent.
 */
public final class HeartbeatStorage {
    public static final String GLOBAL_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LAST_DATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DATES_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final SharedPreferences prefs;

    public HeartbeatStorage(Context context, String key) {
        this.prefs = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, Context.MODE_PRIVATE);
    }

    public final String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** Whether the last heartbeat under {@code key} was on another day; if so, now is stored. */
    public final synchronized boolean shouldSend(String key, long millis) {
        if (this.prefs.contains(key)) {
            if (formatDate(this.prefs.getLong(key, -1L)).equals(formatDate(millis))) {
                return false;
            }
        }
        this.prefs.edit().putLong(key, millis).commit();
        return true;
    }

    public final synchronized void recordDate(String date) {
        Set<String> dates = new HashSet<>(this.prefs.getStringSet(DATES_KEY, new HashSet<>()));
        dates.add(date);
        this.prefs.edit().putStringSet(DATES_KEY, dates).commit();
    }

    /** The dates recorded and not yet sent; they are taken out. */
    public final synchronized Set<String> takeDates() {
        Set<String> dates = new HashSet<>(this.prefs.getStringSet(DATES_KEY, new HashSet<>()));
        this.prefs.edit().remove(DATES_KEY).commit();
        return dates;
    }
}
