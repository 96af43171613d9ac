package unnamed;

import android.content.SharedPreferences;

/** One value sampled over a time window in the measurement settings: when the window started, how many values came, which one is kept. */
public final class SampledEntry {
    public final SettingsManager store;
    public final String startKey;
    public final String countKey;
    public final String valueKey;
    public final long intervalMillis;

    public SampledEntry(SettingsManager store, String prefix, long intervalMillis) {
        this.store = store;
        Preconditions.checkArgument(intervalMillis > 0L);
        this.startKey = prefix.concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.countKey = prefix.concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.valueKey = prefix.concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.intervalMillis = intervalMillis;
    }

    // Starts a new window now, with no value
    public final void reset() {
        this.store.checkOnWorkerThread();
        long now = Clock.currentTimeMillis();
        SharedPreferences.Editor editor = this.store.getPreferences().edit();
        editor.remove(this.countKey);
        editor.remove(this.valueKey);
        editor.putLong(this.startKey, now);
        editor.apply();
    }
}
