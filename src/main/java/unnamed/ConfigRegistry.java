package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

// Makes the remotely set flags of one config source (a content URI). values holds what was read
// from each source (as SettingsRegistry.queryProviderMap reads it); a flag looks its name up there.
public final class ConfigRegistry {
    public static final Map<Uri, Map<String, ?>> values = new ConcurrentHashMap<>();
    // The app the flags are read for (set when the measurement core starts); version counts its changes
    public static final Object LOCK = new Object();
    public static volatile RegistryContext current;
    public static final AtomicInteger version = new AtomicInteger();

    public final Uri uri;
    // true: each flag keeps the first value it read
    public final boolean cacheValues;
    public final boolean sharedSource;

    public ConfigRegistry(Uri uri, boolean cacheValues, boolean sharedSource) {
        this.uri = uri;
        this.cacheValues = cacheValues;
        this.sharedSource = sharedSource;
    }

    // The same source with flags that keep their first value.
    public final ConfigRegistry configure() {
        return new ConfigRegistry(this.uri, true, this.sharedSource);
    }

    public final Object lookup(String name) {
        Map<String, ?> source = this.uri == null ? null : values.get(this.uri);
        return source == null ? null : source.get(name);
    }

    public final CacheKey2 registerLong(String name, long defaultValue) {
        return new CacheKey2(this, name, defaultValue);
    }

    public final StringKey registerString(String name, String defaultValue) {
        return new StringKey(this, name, defaultValue);
    }

    public final FlagValue<Boolean> declare(String name, boolean defaultValue) {
        return new FlagValue<>(this, name, defaultValue);
    }

    public final FlagValue<Double> registerDouble(String name, double defaultValue) {
        return new FlagValue<>(this, name, defaultValue);
    }
}
