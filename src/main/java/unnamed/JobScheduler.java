package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The screen tracker of the measurement core: keeps a screen (Preferences) per activity, follows which one is shown
 * and logs a screen-view event each time the shown screen changes. An app may set the screen itself (recordScreenView).
 */
public final class JobScheduler extends BaseComponent {
    public final Object lock = new Object();
    public final Map<Activity, Preferences> activityStates = new ConcurrentHashMap<>();
    public Activity currentActivity;
    public volatile boolean isResumed;
    public volatile boolean wasPaused;
    // main thread view: the screen shown now, the one shown before the last pause, the one the app set for the current activity
    public volatile Preferences currentState;
    public volatile Preferences previousState;
    public volatile Preferences pendingState;
    // worker view: the screen last reported, and the last one the app set itself
    public Preferences pending;
    public Preferences scheduled;

    public JobScheduler(AnalyticsCore core) {
        super(core);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    // Screens are followed automatically unless the app's manifest switches it off
    public final boolean isScreenReportingEnabled() {
        Boolean flag = this.core.getFlags().getConfigBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag == null || flag.booleanValue();
    }

    // The screen last reported; with orManual the one the app last set when none is
    public final Preferences getSession(boolean orManual) {
        ensureInitialized();
        checkOnWorkerThread();
        if (!orManual || this.pending != null) {
            return this.pending;
        }
        return this.scheduled;
    }

    // The last part of the activity's class name, as the screen class
    public static String screenClassOf(Activity activity) {
        String name = activity.getClass().getCanonicalName();
        if (name == null) {
            return null;
        }
        String[] parts = name.split("\\.");
        String last = parts.length > 0 ? parts[parts.length - 1] : "";
        return last.length() > 100 ? last.substring(0, 100) : last;
    }

    // The activity's screen (made on first sight); the screen the app set takes its place while there is one
    public final Preferences stateFor(Activity activity) {
        Preconditions.checkNotNull(activity);
        Preferences state = this.activityStates.get(activity);
        if (state == null) {
            state = new Preferences(null, screenClassOf(activity), this.core.getPermissionHelper().nextNonce());
            this.activityStates.put(activity, state);
        }
        return this.pendingState != null ? this.pendingState : state;
    }

    // A saved activity gets back the screen it had
    public final void restoreState(Activity activity, Bundle bundle) {
        if (!isScreenReportingEnabled() || bundle == null) {
            return;
        }
        Bundle saved = bundle.getBundle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (saved == null) {
            return;
        }
        this.activityStates.put(activity, new Preferences(saved.getString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                saved.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), saved.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}))));
    }

    // Shows the screen (main thread); the worker then reports the change
    public final void updateState(Activity activity, Preferences state, boolean forced) {
        Preferences previous = this.currentState == null ? this.previousState : this.currentState;
        if (state.className == null) {
            state = new Preferences(state.name, activity != null ? screenClassOf(activity) : null, state.id, state.manual, state.timestamp);
        }
        this.previousState = this.currentState;
        this.currentState = state;
        Objects.requireNonNull(this.core.clock);
        this.core.getTaskRunner().post(new DeferredCall(this, state, previous, Clock.elapsedRealtime(), forced));
    }

    // The app names the screen of its current activity (main thread); the class defaults to the activity's
    public final void setCurrentScreen(Activity activity, String name, String className) {
        if (!isScreenReportingEnabled()) {
            this.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Preferences current = this.currentState;
        if (current == null || activity == null || this.activityStates.get(activity) == null) {
            this.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (className == null) {
            className = screenClassOf(activity);
        }
        if (TextUtils.equals(current.className, className) && TextUtils.equals(current.name, name)) {
            this.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if ((name != null && (name.length() <= 0 || name.length() > 100)) || (className != null && (className.length() <= 0 || className.length() > 100))) {
            this.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Preferences state = new Preferences(name, className, this.core.getPermissionHelper().nextNonce());
        this.activityStates.put(activity, state);
        updateState(activity, state, true);
    }

    // A screen-view event logged by the app: its screen name and class become the current screen
    public final void recordScreenView(Bundle payload, long timestamp) {
        synchronized (this.lock) {
            String name = payload.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String className = payload.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (name != null && (name.length() <= 0 || name.length() > 100)) {
                this.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), name.length());
                return;
            }
            if (className != null && (className.length() <= 0 || className.length() > 100)) {
                this.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), className.length());
                return;
            }
            if (className == null) {
                className = this.currentActivity != null ? screenClassOf(this.currentActivity) : null;
            }
            Preferences current = this.currentState;
            if (this.wasPaused && current != null) {
                this.wasPaused = false;
                if (TextUtils.equals(current.className, className) && TextUtils.equals(current.name, name)) {
                    this.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }
            Preferences state = new Preferences(name, className, this.core.getPermissionHelper().nextNonce(), true, timestamp);
            Preferences previous = this.currentState == null ? this.previousState : this.currentState;
            this.previousState = this.currentState;
            this.currentState = state;
            Objects.requireNonNull(this.core.clock);
            long elapsed = Clock.elapsedRealtime();
            this.core.getTaskRunner().post(() -> execute(state, previous, elapsed, true, payload));
        }
    }

    // Worker: reports the screen when it differs from the one before, and makes it the current one
    public final void execute(Preferences state, Preferences previous, long elapsed, boolean forced, Bundle extras) {
        checkOnWorkerThread();
        boolean changed = previous == null || previous.id != state.id || !TextUtils.equals(previous.className, state.className)
                || !TextUtils.equals(previous.name, state.name);
        if (forced && this.pending != null) {
            endScreen(this.pending, elapsed);
        }
        if (changed) {
            Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
            AppDataComparator.putAttribution(state, bundle, true);
            if (previous != null) {
                if (previous.name != null) {
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), previous.name);
                }
                if (previous.className != null) {
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), previous.className);
                }
                bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), previous.id);
            }
            long time = state.manual && state.timestamp != 0L ? state.timestamp : this.core.getClock().currentTimeMillis();
            this.core.getActivityTracker().logEventWithTimestamp(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), time, bundle);
        }
        this.pending = state;
        if (state.manual) {
            this.scheduled = state;
        }
    }

    // Worker: the screen is left; the engagement time on it is reported when events were logged on it
    public final void endScreen(Preferences state, long elapsed) {
        checkOnWorkerThread();
        boolean dirty = state != null && state.dirty;
        if (this.core.getDataUploader().eventTimer.recordElapsed(dirty, false, elapsed) && state != null) {
            state.dirty = false;
        }
        this.pending = null;
    }
}
