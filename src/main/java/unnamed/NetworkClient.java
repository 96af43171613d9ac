package unnamed;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * The measurement core's exposure counter: per key, how many times it was begun and since when (elapsed time),
 * and when the first of them began. Times restart when the app comes back to the front.
 */
public final class NetworkClient extends BaseHelper {
    public final Map<String, Integer> counts = new ArrayMap<>();
    public final Map<String, Long> timestamps = new ArrayMap<>();
    public long firstTimestamp;

    public NetworkClient(AnalyticsCore core) {
        super(core);
    }

    // Worker, when an activity resumed: every running exposure counts from now
    public final void onResume(long elapsed) {
        checkOnWorkerThread();
        for (String key : this.timestamps.keySet()) {
            this.timestamps.put(key, elapsed);
        }
        if (!this.timestamps.isEmpty()) {
            this.firstTimestamp = elapsed;
        }
    }

    // Worker: one exposure of the key ended; when none is left its time is logged as an event
    public final void endExposure(String key, long elapsed) {
        checkOnWorkerThread();
        Integer count = this.counts.get(key);
        if (count == null) {
            this.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            return;
        }
        if (count > 1) {
            this.counts.put(key, count - 1);
            return;
        }
        this.counts.remove(key);
        Long start = this.timestamps.remove(key);
        if (start == null) {
            this.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Bundle params = new Bundle();
        params.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        params.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsed - start);
        this.core.getActivityTracker().logEventWithTimestamp(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), this.core.getClock().currentTimeMillis(), params);
    }
}
