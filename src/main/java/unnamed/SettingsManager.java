package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

/**
 * The measurement core's stored settings (shared preferences): consent, collection switches, session times, cached ad id.
 * The stored values are opened on the core's worker when it starts (onInitialize); keys are the holders' own names.
 */
public final class SettingsManager extends BaseController {
    public SharedPreferences preferences;

    public SettingsManager(AnalyticsCore core) {
        super(core);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public final SharedPreferences getPreferences() {
        checkOnWorkerThread();
        ensureInitialized();
        Preconditions.checkNotNull(this.preferences);
        return this.preferences;
    }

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
    public boolean adIdLimited;
    public String adId;
    public long adIdExpiry;
    public boolean limitAdTracking;

    @Override
    public final void onInitialize() {
        SharedPreferences prefs = this.core.context.getSharedPreferences("measurementSettings", Context.MODE_PRIVATE);
        this.preferences = prefs;
        this.adIdLimited = prefs.getBoolean("openedBefore", false);
        if (!this.adIdLimited) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("openedBefore", true);
            editor.apply();
        }
        this.sampledEntry = new SampledEntry(this, "healthSample", Math.max(0L, ((Long) SettingsRegistry.dailyIntervalSetting.get(null)).longValue()));
        this.startTimestamp = new TimestampHolder(this, "startTimestamp", 0L);
        this.lastActiveTime = new TimestampHolder(this, "lastActiveTime", 0L);
        this.lastSessionIdSetting = new TimestampHolder(this, "lastSessionId", 0L);
        this.sessionCountSetting = new TimestampHolder(this, "sessionCount", 0L);
        this.sessionStartSetting = new TimestampHolder(this, "sessionStart", 0L);
        this.sessionDurationSetting = new TimestampHolder(this, "sessionDuration", 1800000L);
        this.resetTimestampSetting = new TimestampHolder(this, "resetTimestamp", 0L);
        this.lastCleanupTime = new TimestampHolder(this, "lastCleanupTime", 0L);
        this.fetchAttempts = new TimestampHolder(this, "fetchAttempts", 0L);
        this.firstOpenSetting = new PreferenceBoolean(this, "firstOpen", true);
        this.fetchDisabled = new PreferenceBoolean(this, "fetchDisabled", false);
        this.initComplete = new PreferenceBoolean(this, "initComplete", false);
        this.retryEnabled = new PreferenceBoolean(this, "retryEnabled", false);
        this.pendingSync = new PreferenceBoolean(this, "pendingSync", false);
        this.adIdSetting = new PreferenceString(this, "adIdSetting");
        this.appInstanceIdSetting = new PreferenceString(this, "appInstanceId");
        this.lastSessionKeySetting = new PreferenceString(this, "lastSessionKey");
        this.optionalValue = new PreferenceString(this, "optionalValue");
        this.cachedValue = new PreferenceString(this, "cachedValue");
        this.defaultEventParams = new PreferenceBundle(this, "defaultEventParams");
    }

    public final ConsentState getConsentState() {
        checkOnWorkerThread();
        return ConsentState.fromString(getPreferences().getString("consentSettings", ""));
    }

    // A consent update of this source may replace the stored one (a lower value is a stronger source)
    public final boolean acceptsConsentPriority(int priority) {
        return priority <= getPreferences().getInt("consentSource", 100);
    }

    public final Boolean readMeasurementEnabled() {
        checkOnWorkerThread();
        if (getPreferences().contains("measurementEnabled")) {
            return Boolean.valueOf(getPreferences().getBoolean("measurementEnabled", true));
        }
        return null;
    }

    public final void setMeasurementPref(Boolean enabled) {
        checkOnWorkerThread();
        SharedPreferences.Editor editor = getPreferences().edit();
        if (enabled != null) {
            editor.putBoolean("measurementEnabled", enabled.booleanValue());
        } else {
            editor.remove("measurementEnabled");
        }
        editor.apply();
    }

    public final boolean hasMeasurementSetting() {
        return getPreferences().contains("deferredCollection");
    }

    public final void setCollectionState(boolean deferred) {
        checkOnWorkerThread();
        this.core.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), deferred);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("deferredCollection", deferred);
        editor.apply();
    }

    // More than the session timeout has passed since the app last went to the background
    public final boolean isIntervalElapsed(long timestamp) {
        return timestamp - this.sessionStartSetting.get() > this.sessionDurationSetting.get();
    }
}
