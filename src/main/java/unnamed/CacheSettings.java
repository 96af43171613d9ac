/*
 * Declares three string settings (getApiKey, getConfigKey, getUserAgent) and every other setting
 * as a long, each read through a no-argument getter with no setter. The interface fixes no unit or
 * range for any long, so read the implementing class before relying on what a name such as
 * getOneHour suggests.
 */
package unnamed;

// The remotely configurable cache and upload settings (CacheSettingsImpl reads them from config flags).
public interface CacheSettings {
    String getApiKey();

    long getWeekPeriod();

    long getTinyDelay();

    long getSixCount();

    long getPollSecond();

    long getHourCache();

    long getMidLimit();

    long getTwelveHours();

    long getTenCount();

    long getReadBufferSize();

    long getConnectTimeout();

    long getShortDelay();

    long getOneDay();

    long getStepMillis();

    long getMaxRetries();

    long getShortTimeout();

    long getOneMinute();

    long getHalfSecond();

    long getTenSecond();

    long getDayExpiry();

    long getFiftyCount();

    long getFiveSecond();

    long getWeekExpiry();

    String getConfigKey();

    long getQuarterSecond();

    long getThirtyMinutes();

    long getBufferSize();

    long getOneSecond();

    String getUserAgent();

    long getFourWeeks();

    long getFifteenSeconds();

    long getBlockSize();

    long getOneHour();

    long getDayPeriod();

    long getTwoHours();

    long getLargeLimit();
}
