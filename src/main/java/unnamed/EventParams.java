package unnamed;

import android.os.Bundle;

import java.util.Iterator;

/**
 * An event as the measurement service stores and counts it: its app, origin, name and time, the time the same
 * event was seen before (0 when never), and its params with names or values the core can't keep left out.
 */
public final class EventParams {
    public final String origin;
    public final String appId;
    public final String name;
    public final long timestamp;
    public final long previousTimestamp;
    public final BundleWrapper params;

    public EventParams(AnalyticsCore core, String origin, String appId, String name, long timestamp, Bundle bundle) {
        this(core, origin, appId, name, timestamp, 0L, checkedParams(core, bundle));
    }

    public EventParams(AnalyticsCore core, String origin, String appId, String name, long timestamp, long previousTimestamp, BundleWrapper params) {
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotEmpty(name);
        this.origin = origin;
        this.appId = appId;
        this.name = name;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        if (previousTimestamp != 0L && previousTimestamp > timestamp) {
            core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId), LogSanitizer.sanitize(name));
        }
        this.params = params;
    }

    // A copy of the bundle without unnamed params and without values the core can't keep
    public static BundleWrapper checkedParams(AnalyticsCore core, Bundle bundle) {
        if (bundle == null || bundle.isEmpty()) {
            return new BundleWrapper(new Bundle());
        }
        Bundle copy = new Bundle(bundle);
        Iterator<String> keys = copy.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key == null) {
                core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                keys.remove();
                continue;
            }
            Object value = core.getPermissionHelper().normalizeParamValue(key, copy.get(key));
            if (value == null) {
                core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), core.getFormatter().formatParamName(key));
                keys.remove();
            } else {
                core.getPermissionHelper().putSafeValue(copy, key, value);
            }
        }
        return new BundleWrapper(copy);
    }

    // The same event, with the time it was seen before
    public final EventParams withPrevious(AnalyticsCore core, long previousTimestamp) {
        return new EventParams(core, this.origin, this.appId, this.name, this.timestamp, previousTimestamp, this.params);
    }
}
