/*
 * Connects application-wide activity lifecycle callbacks to the core's job scheduler, activity
 * timer and network client, turning each event into timestamped tasks posted on the core's task
 * runner. The scheduler's current activity and its resumed and paused flags are changed under the
 * scheduler's lock, so callbacks and posted tasks see them consistently. When screen reporting is
 * enabled, per-activity state is kept in the scheduler's activityStates map: it is looked up on
 * pause and resume, written into the saved-instance bundle, restored after creation and dropped on
 * destroy. Every timestamp comes from SystemClock.elapsedRealtime, which is monotonic and counts
 * time spent asleep.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Objects;

@TargetApi(14)
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Dispatcher whose core supplies the scheduler, timer, network client, logger and task runner
     * that every callback uses.
     */
    public final EventDispatcher2 host;

    @Override
    public final void onActivityDestroyed(Activity activity) {
        JobScheduler job = this.host.core.getJobScheduler();
        synchronized (job.lock) {
            // The reference is cleared only when the destroyed activity is the tracked one, so
            // destroying a background activity after another has resumed keeps the current one.
            if (activity == job.currentActivity) {
                job.currentActivity = null;
            }
        }

        if (job.isScreenReportingEnabled()) {
            // Dropping the entry stops the map from holding state for activities that no longer
            // exist.
            job.activityStates.remove(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        JobScheduler job = this.host.core.getJobScheduler();
        synchronized (job.lock) {
            job.isResumed = false;
            job.wasPaused = true;
        }

        // This only checks that a clock is configured and throws NullPointerException if it is
        // not; the time itself is read from SystemClock.
        Objects.requireNonNull(job.core.clock);
        long timestamp = SystemClock.elapsedRealtime();
        if (!job.isScreenReportingEnabled()) {
            job.currentState = null;
            job.core.getTaskRunner()
                .post(new StateTask(job, timestamp, 0));
        } else {
            Preferences prefs = job.stateFor(activity);
            // The outgoing state is kept as previousState before the current state is cleared.
            job.previousState = job.currentState;
            job.currentState = null;
            job.core.getTaskRunner()
                .post(new SessionTask(job, prefs, timestamp));
        }

        // The timer gets its own timestamp, taken after the scheduler's work, and a task of kind
        // 1.
        ActivityTimer timer = this.host.core.getDataUploader();
        Objects.requireNonNull(timer.core.clock);
        timestamp = SystemClock.elapsedRealtime();
        timer.core.getTaskRunner()
            .post(new StateTask(timer, timestamp, 1));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ActivityTimer timer = this.host.core.getDataUploader();
        Objects.requireNonNull(timer.core.clock);
        long timestamp = SystemClock.elapsedRealtime();
        timer.core.getTaskRunner()
            .post(new StatsUpdateTask(timer, timestamp));

        JobScheduler job = this.host.core.getJobScheduler();
        synchronized (job.lock) {
            job.isResumed = true;
            // Only a switch to a different activity resets wasPaused and, with reporting enabled,
            // clears pendingState and posts a bind task; resuming the same activity skips all of
            // this.
            if (activity != job.currentActivity) {
                // Java monitors are reentrant, so taking the same lock again while holding it
                // cannot deadlock.
                synchronized (job.lock) {
                    job.currentActivity = activity;
                    job.wasPaused = false;
                }

                if (job.isScreenReportingEnabled()) {
                    job.pendingState = null;
                    job.core.getTaskRunner()
                        .post(new ServiceBindTask(job, 1));
                }
            }
        }

        if (!job.isScreenReportingEnabled()) {
            // Without reporting, the pending state is promoted to the current one.
            job.currentState = job.pendingState;
            job.core.getTaskRunner()
                .post(new ServiceBindTask(job, 0));
        } else {
            Preferences prefs = job.stateFor(activity);
            job.updateState(activity, prefs, false);
            NetworkClient net = job.core.getNetworkClient();
            Objects.requireNonNull(net.core.clock);
            timestamp = SystemClock.elapsedRealtime();
            net.core.getTaskRunner()
                .post(new ConnectionTask(net, timestamp));
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        JobScheduler job = this.host.core.getJobScheduler();
        // State is saved only when reporting is on, the system supplied a bundle, and this
        // activity has a recorded state.
        if (job.isScreenReportingEnabled() && bundle != null) {
            Preferences prefs = (Preferences) job.activityStates.get(activity);
            if (prefs != null) {
                Bundle data = new Bundle();
                data.putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), prefs.id);
                data.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), prefs.name);
                data.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), prefs.className);
                // The three fields are stored together as one nested bundle under a single key.
                bundle.putBundle(StringDecoder.decode(new byte[] {}, new byte[] {}), data);
            }
        }
    }

    /**
     * Start and stop are not tracked; only create, resume, pause, save and destroy matter here.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    public ActivityLifecycleListener(EventDispatcher2 dispatcher) {
        this.host = dispatcher;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Inspects the launching intent's data URI; saved state is always restored afterwards.
        try {
            this.host.core.getLogger().verbose.log(StringDecoder.decode(new byte[] {}, new byte[] {}));
            Intent intent = activity.getIntent();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null && data.isHierarchical()) {
                    // The returned helper is not used.
                    this.host.core.getPermissionHelper();
                    String extra = intent.getStringExtra(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    // The extra may be null, and equals(null) is false, so a missing extra leaves
                    // matched false and selects the first origin label.
                    boolean matched = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(extra)
                            || StringDecoder.decode(new byte[] {}, new byte[] {}).equals(extra)
                            || StringDecoder.decode(new byte[] {}, new byte[] {}).equals(extra);
                    String origin = !matched ? StringDecoder.decode(new byte[] {}, new byte[] {})
                            : StringDecoder.decode(new byte[] {}, new byte[] {});
                    String queryParameter = data.getQueryParameter(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    // A null bundle means the activity is being created fresh rather than
                    // recreated from saved state.
                    boolean firstCreate = bundle == null;
                    ExecutorHelper worker = this.host.core.getTaskRunner();
                    worker.post(new ActivityCreatedTask(this, firstCreate, data, origin, queryParameter));
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures while reading the intent are logged instead of thrown, so a
            // malformed launch intent cannot abort activity creation.
            this.host.core.getLogger().error.log(StringDecoder.decode(new byte[] {}, new byte[] {}), e);
        } finally {
            // Running in finally means saved state is restored even when the intent handling
            // throws.
            this.host.core.getJobScheduler().restoreState(activity, bundle);
        }
    }
}
