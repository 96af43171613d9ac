package unnamed;

import android.os.Bundle;

/** Keeps the app's sessions: a new one starts when there is none, when asked to, or when the app was idle past the session timeout (the app may set it). */
public final class ActivityRecorder {
    public final ActivityTimer owner;

    public ActivityRecorder(ActivityTimer owner) {
        this.owner = owner;
    }

    // Worker, when the core starts: begins a session unless one is still going on
    public final void start() {
        this.owner.checkOnWorkerThread();
        if (this.owner.core.isMeasurementActive()) {
            recordTime(this.owner.core.getClock().currentTimeMillis(), false);
        }
    }

    // Worker: marks activity at the given time; forceNew starts a new session even when the current one goes on
    public final void recordTime(long now, boolean forceNew) {
        this.owner.checkOnWorkerThread();
        if (!this.owner.core.isMeasurementActive()) {
            return;
        }
        SettingsManager settings = this.owner.core.getSettingsManager();
        long lastActive = settings.lastActiveTime.get();
        settings.lastActiveTime.set(now);
        if (forceNew || settings.lastSessionIdSetting.get() == 0L || now - lastActive > settings.sessionDurationSetting.get()) {
            long sessionId = now / 1000L;
            settings.lastSessionIdSetting.set(sessionId);
            settings.sessionCountSetting.set(settings.sessionCountSetting.get() + 1L);
            this.owner.core.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            Bundle bundle = new Bundle();
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            this.owner.core.getActivityTracker().logEventWithTimestamp(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), now, bundle);
        }
    }
}
