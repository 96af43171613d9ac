/*
 * Gives typed access to the measurement core's shared preferences. onInitialize opens the file on
 * the worker and creates the holder objects, such as TimestampHolder, PreferenceBoolean and
 * PreferenceString, which read and write through this manager. getPreferences must run on the
 * worker after initialization, and most reads and writes here go through it. Consent, measurement
 * and collection flags are read and written directly with string keys. The ad id fields are only
 * held in memory.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

/**
 * The measurement core's stored settings (shared preferences): consent, collection switches, session times, cached ad id.
 * The stored values are opened on the core's worker when it starts (onInitialize); its file name and keys are hidden like the rest of the code's.
 */
public final class SettingsManager extends BaseController {
    /**
     * Null until onInitialize runs. getPreferences refuses to return it while null.
     */
    public SharedPreferences preferences;

    public SettingsManager(AnalyticsCore core) {
        super(core);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    /**
     * Checks the thread and initialization before every access, and throws if the preferences were
     * never opened.
     */
    public final SharedPreferences getPreferences() {
        checkOnWorkerThread();
        ensureInitialized();
        Preconditions.checkNotNull(this.preferences);
        return this.preferences;
    }

    /**
     * A shared pair of an empty string and 0L.
     */
    public static final Pair EMPTY_PAIR = new Pair("", 0L);
    public SampledEntry sampledEntry;
    public TimestampHolder startTimestamp;
    public TimestampHolder lastActiveTime;
    public TimestampHolder lastSessionIdSetting;
    public TimestampHolder sessionCountSetting;
    public TimestampHolder sessionStartSetting;
    public TimestampHolder sessionDurationSetting;
    public TimestampHolder resetTimestampSetting;
    public TimestampHolder lastCleanupTime;
    public TimestampHolder fetchAttempts;
    public PreferenceBoolean firstOpenSetting;
    public PreferenceBoolean fetchDisabled;
    public PreferenceBoolean initComplete;
    public PreferenceBoolean retryEnabled;
    public PreferenceBoolean pendingSync;
    public PreferenceString adIdSetting;
    public PreferenceString appInstanceIdSetting;
    public PreferenceString lastSessionKeySetting;
    public PreferenceString optionalValue;
    public PreferenceString cachedValue;
    public PreferenceBundle defaultEventParams;
    /**
     * Holds the boolean read when onInitialize ran, not any value written later.
     */
    public boolean adIdLimited;
    public String adId;
    public long adIdExpiry;
    public boolean limitAdTracking;

    @Override
    public final void onInitialize() {
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences prefs = this.core.context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        this.preferences = prefs;
        // The boolean defaults to false when absent. When it reads false, true is written, so only
        // the value read here stays false for this run.
        this.adIdLimited = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (!this.adIdLimited) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            editor.apply();
        }
        // The daily interval is read without an override, so it comes from the remote value or the
        // default. Math.max raises a negative value to 0: -5 becomes 0.
        this.sampledEntry = new SampledEntry(this, StringDecoder.decode(new byte[]{}, new byte[]{}), Math.max(0L, ((Long) SettingsRegistry.dailyIntervalSetting.get(null)).longValue()));
        this.startTimestamp = new TimestampHolder(this, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.lastActiveTime = new TimestampHolder(this, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.lastSessionIdSetting = new TimestampHolder(this, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.sessionCountSetting = new TimestampHolder(this, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.sessionStartSetting = new TimestampHolder(this, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        // The only holder with a non-zero default: 1,800,000 ms, which is 30 minutes.
        this.sessionDurationSetting = new TimestampHolder(this, StringDecoder.decode(new byte[]{}, new byte[]{}), 1800000L);
        this.resetTimestampSetting = new TimestampHolder(this, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.lastCleanupTime = new TimestampHolder(this, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.fetchAttempts = new TimestampHolder(this, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        // The only boolean holder that defaults to true.
        this.firstOpenSetting = new PreferenceBoolean(this, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        this.fetchDisabled = new PreferenceBoolean(this, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.initComplete = new PreferenceBoolean(this, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.retryEnabled = new PreferenceBoolean(this, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.pendingSync = new PreferenceBoolean(this, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.adIdSetting = new PreferenceString(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.appInstanceIdSetting = new PreferenceString(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.lastSessionKeySetting = new PreferenceString(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.optionalValue = new PreferenceString(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.cachedValue = new PreferenceString(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.defaultEventParams = new PreferenceBundle(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final ConsentState getConsentState() {
        checkOnWorkerThread();
        // A missing entry is parsed from the empty string.
        return ConsentState.fromString(getPreferences().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
    }

    // A consent update of this source may replace the stored one (a lower value is a stronger source)
    public final boolean acceptsConsentPriority(int priority) {
        // With the default of 100, a priority of 30 is accepted and 200 is rejected. A priority
        // equal to the stored one is also accepted.
        return priority <= getPreferences().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 100);
    }

    public final Boolean readMeasurementEnabled() {
        checkOnWorkerThread();
        // Returns null when the entry is absent, so an unset switch differs from a stored false.
        // The default of true is read only after contains has already returned true.
        if (getPreferences().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return Boolean.valueOf(getPreferences().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
        }
        return null;
    }

    public final void setMeasurementPref(Boolean enabled) {
        checkOnWorkerThread();
        SharedPreferences.Editor editor = getPreferences().edit();
        // A null argument removes the entry instead of storing a value.
        if (enabled != null) {
            editor.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled.booleanValue());
        } else {
            editor.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        editor.apply();
    }

    public final boolean hasMeasurementSetting() {
        return getPreferences().contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final void setCollectionState(boolean deferred) {
        checkOnWorkerThread();
        this.core.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), deferred);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), deferred);
        editor.apply();
    }

    // More than the session timeout has passed since the app last went to the background
    public final boolean isIntervalElapsed(long timestamp) {
        // For example, with a session start of 1,000,000 and a duration of 1,800,000, a timestamp
        // of 2,900,000 is 1,900,000 later and returns true. A gap exactly equal to the duration
        // returns false.
        return timestamp - this.sessionStartSetting.get() > this.sessionDurationSetting.get();
    }
}
