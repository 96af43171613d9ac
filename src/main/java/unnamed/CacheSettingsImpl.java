/*
 * Holds a fixed set of numeric and string settings, each tied to one shared ConfigRegistry built
 * on the content Uri from ConfigUris. The static block runs once when the class loads. It creates
 * the registry, registers each numeric setting with its default through registerLong, builds the
 * string settings as StringKey objects, and stores every result in a static final field. Each
 * getter then only calls get() on its field, so all instances read the same shared keys. No getter
 * can run before that registration has finished.
 */
package unnamed;

import android.net.Uri;

// Remotely configurable settings, each registered with its default value.
public final class CacheSettingsImpl implements CacheSettings {

    /**
     * Static finals shared by all instances; each is assigned exactly once in the static block,
     * and its getter returns whatever its get() yields.
     */
    public static final CacheKey2 connectTimeout;
    public static final CacheKey2 shortDelay;
    public static final CacheKey2 oneDay;
    /**
     * String-valued settings; apiKey, userAgent and configKey are built in the static block from
     * the registry plus two decoded strings each.
     */
    public static final StringKey apiKey;
    public static final StringKey userAgent;
    public static final CacheKey2 stepMillis;
    public static final CacheKey2 maxRetries;
    public static final CacheKey2 bufferSize;
    public static final CacheKey2 fiftyCount;
    public static final CacheKey2 shortTimeout;
    public static final CacheKey2 oneMinute;
    public static final CacheKey2 halfSecond;
    public static final CacheKey2 dayExpiry;
    public static final CacheKey2 tenSecond;
    public static final CacheKey2 weekPeriod;
    public static final CacheKey2 fiveSecond;
    public static final CacheKey2 dayPeriod;
    public static final CacheKey2 weekExpiry;
    public static final CacheKey2 twoHours;
    public static final CacheKey2 twelveHours;
    public static final CacheKey2 fifteenSeconds;
    public static final CacheKey2 blockSize;
    public static final CacheKey2 readBufferSize;
    public static final CacheKey2 tinyDelay;
    public static final CacheKey2 quarterSecond;
    public static final CacheKey2 pollSecond;
    public static final CacheKey2 oneSecond;
    public static final CacheKey2 largeLimit;
    public static final CacheKey2 midLimit;
    public static final CacheKey2 fourWeeks;
    public static final CacheKey2 tenCount;
    public static final CacheKey2 oneHour;
    public static final CacheKey2 sixCount;
    public static final CacheKey2 thirtyMinutes;
    public static final StringKey configKey;
    public static final CacheKey2 hourCache;

    /**
     * Each getter reads through its key on every call and keeps no copy here, so the result is
     * whatever the key's get() returns at that moment.
     */
    @Override
    public final String getApiKey() {
        return apiKey.get();
    }

    @Override
    public final long getWeekPeriod() {
        return weekPeriod.get();
    }

    @Override
    public final long getTinyDelay() {
        return tinyDelay.get();
    }

    @Override
    public final long getSixCount() {
        return sixCount.get();
    }

    @Override
    public final long getPollSecond() {
        return pollSecond.get();
    }

    @Override
    public final long getHourCache() {
        return hourCache.get();
    }

    @Override
    public final long getMidLimit() {
        return midLimit.get();
    }

    @Override
    public final long getTwelveHours() {
        return twelveHours.get();
    }

    @Override
    public final long getTenCount() {
        return tenCount.get();
    }

    @Override
    public final long getReadBufferSize() {
        return readBufferSize.get();
    }

    @Override
    public final long getConnectTimeout() {
        // The default registered for this key is 10000, the same default tenSecond gets.
        return connectTimeout.get();
    }

    @Override
    public final long getShortDelay() {
        return shortDelay.get();
    }

    @Override
    public final long getOneDay() {
        return oneDay.get();
    }

    @Override
    public final long getStepMillis() {
        return stepMillis.get();
    }

    @Override
    public final long getMaxRetries() {
        return maxRetries.get();
    }

    @Override
    public final long getShortTimeout() {
        return shortTimeout.get();
    }

    @Override
    public final long getOneMinute() {
        return oneMinute.get();
    }

    @Override
    public final long getHalfSecond() {
        return halfSecond.get();
    }

    @Override
    public final long getTenSecond() {
        return tenSecond.get();
    }

    @Override
    public final long getDayExpiry() {
        return dayExpiry.get();
    }

    @Override
    public final long getFiftyCount() {
        return fiftyCount.get();
    }

    @Override
    public final long getFiveSecond() {
        return fiveSecond.get();
    }

    @Override
    public final long getWeekExpiry() {
        return weekExpiry.get();
    }

    @Override
    public final String getConfigKey() {
        return configKey.get();
    }

    @Override
    public final long getQuarterSecond() {
        return quarterSecond.get();
    }

    @Override
    public final long getThirtyMinutes() {
        return thirtyMinutes.get();
    }

    @Override
    public final long getBufferSize() {
        return bufferSize.get();
    }

    @Override
    public final long getOneSecond() {
        return oneSecond.get();
    }

    @Override
    public final String getUserAgent() {
        return userAgent.get();
    }

    @Override
    public final long getFourWeeks() {
        // The default behind this value, 2419200000, does not fit in an int, so narrowing the
        // result to int would overflow.
        return fourWeeks.get();
    }

    @Override
    public final long getFifteenSeconds() {
        return fifteenSeconds.get();
    }

    @Override
    public final long getBlockSize() {
        return blockSize.get();
    }

    @Override
    public final long getOneHour() {
        return oneHour.get();
    }

    @Override
    public final long getDayPeriod() {
        return dayPeriod.get();
    }

    @Override
    public final long getTwoHours() {
        return twoHours.get();
    }

    @Override
    public final long getLargeLimit() {
        return largeLimit.get();
    }

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Runs once at class load; every static final above must be assigned on each path through
        // this block, and the registry has to exist before any key is registered on it.
        Uri uri = ConfigUris.contentUri();
        // One registry instance serves all keys, so every setting below is looked up under the
        // same content Uri.
        ConfigRegistry registry = new ConfigRegistry(uri, false, true);
        // registerLong takes a name and a default; its result is cast to CacheKey2. If the cast
        // failed, class initialization would throw ExceptionInInitializerError and every later use
        // of the class would throw NoClassDefFoundError.
        connectTimeout = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 10000L);
        // shortDelay and tinyDelay both default to 100, but each comes from its own registerLong
        // call.
        shortDelay = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 100L);
        oneDay = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 86400000L);
        registry.registerString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String userAgentNamespace = StringDecoder.decode(new byte[]{}, new byte[]{});
        String userAgentName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Unlike the numeric settings, the string keys are built directly from the registry, a
        // namespace and a name, with no default passed in this code.
        userAgent = new StringKey(registry, userAgentNamespace, userAgentName);
        String apiKeyNamespace = StringDecoder.decode(new byte[]{}, new byte[]{});
        String apiKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
        apiKey = new StringKey(registry, apiKeyNamespace, apiKeyName);
        stepMillis = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1000L);
        maxRetries = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 4L);
        bufferSize = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 100000L);
        fiftyCount = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 50L);
        shortTimeout = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 200L);
        // 60000 is 60 × 1000, sixty times the default of stepMillis.
        oneMinute = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 60000L);
        halfSecond = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 500L);
        dayExpiry = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 86400000L);
        tenSecond = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 10000L);
        // 604800000 equals 7 × 86400000, seven times the default registered for oneDay.
        weekPeriod = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 604800000L);
        registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 3600000L);
        fiveSecond = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 5000L);
        registry.registerString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dayPeriod = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 86400000L);
        weekExpiry = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 604800000L);
        twoHours = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 7200000L);
        // 43200000 is half of the 86400000 used by oneDay and dayPeriod.
        twelveHours = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 43200000L);
        fifteenSeconds = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 15000L);
        readBufferSize = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 3600000L);
        // 65536 is 2 to the 16th power.
        blockSize = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 65536L);
        tinyDelay = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 100L);
        quarterSecond = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 500L);
        pollSecond = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1000L);
        // pollSecond and oneSecond share the default 1000 with stepMillis, yet each is a separate
        // registerLong call held in its own field.
        oneSecond = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1000L);
        // largeLimit matches the default of bufferSize, 100000, and midLimit's 50000 on the next
        // line is half of it.
        largeLimit = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 100000L);
        midLimit = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 50000L);
        // 2419200000 is 4 × 604800000 and exceeds Integer.MAX_VALUE (2147483647), so the L suffix
        // is required for this literal to compile.
        fourWeeks = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 2419200000L);
        tenCount = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 10L);
        oneHour = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 65536L);
        sixCount = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 6L);
        // 1800000 is half of the 3600000 registered for hourCache below.
        thirtyMinutes = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1800000L);
        String configNamespace = StringDecoder.decode(new byte[]{}, new byte[]{});
        String configKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // configKey follows the same namespace-and-name pattern as userAgent and apiKey.
        configKey = new StringKey(registry, configNamespace, configKeyName);
        // This is the last assignment; after it every static final field has a value, which the
        // compiler checks for each one.
        hourCache = (CacheKey2) registry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 3600000L);
    }

}
