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
    public final EventDispatcher2 host;

    @Override
    public final void onActivityDestroyed(Activity activity) {
        JobScheduler job = this.host.app.jobScheduler();
        synchronized (job.lock) {
            if (activity == job.currentActivity) {
                job.currentActivity = null;
            }
        }

        if (job.app.config.isEnabled()) {
            job.activityStates.remove(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        JobScheduler job = this.host.app.jobScheduler();
        synchronized (job.lock) {
            job.isResumed = false;
            job.wasPaused = true;
        }

        Objects.requireNonNull(job.app.clock);
        long timestamp = SystemClock.elapsedRealtime();
        if (!job.app.config.isEnabled()) {
            job.currentState = null;
            job.app.scheduler()
                .post(new StateTask(job, timestamp, 0));
        } else {
            Preferences prefs = job.stateFor(activity);
            job.previousState = job.currentState;
            job.currentState = null;
            job.app.scheduler()
                .post(new SessionTask(job, prefs, timestamp));
        }

        ActivityTimer timer = this.host.app.activityTimer();
        Objects.requireNonNull(timer.app.clock);
        timestamp = SystemClock.elapsedRealtime();
        timer.app.scheduler()
            .post(new StateTask(timer, timestamp, 1));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ActivityTimer timer = this.host.app.activityTimer();
        Objects.requireNonNull(timer.app.clock);
        long timestamp = SystemClock.elapsedRealtime();
        timer.app.scheduler()
            .post(new StatsUpdateTask(timer, timestamp));

        JobScheduler job = this.host.app.jobScheduler();
        synchronized (job.lock) {
            job.isResumed = true;
            if (activity != job.currentActivity) {
                synchronized (job.lock) {
                    job.currentActivity = activity;
                    job.wasPaused = false;
                }

                if (job.app.config.isEnabled()) {
                    job.pendingState = null;
                    job.app.scheduler()
                        .post(new ServiceBindTask(job, 1));
                }
            }
        }

        if (!job.app.config.isEnabled()) {
            job.currentState = job.pendingState;
            job.app.scheduler()
                .post(new ServiceBindTask(job, 0));
        } else {
            Preferences prefs = job.stateFor(activity);
            job.updateState(activity, prefs, false);
            NetworkClient net = job.app.networkClient();
            Objects.requireNonNull(net.app.clock);
            timestamp = SystemClock.elapsedRealtime();
            net.app.scheduler()
                .post(new ConnectionTask(net, timestamp));
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        JobScheduler job = this.host.app.jobScheduler();
        if (job.app.config.isEnabled() && bundle != null) {
            Preferences prefs = (Preferences) job.activityStates.get(activity);
            if (prefs != null) {
                Bundle data = new Bundle();
                data.putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), prefs.id);
                data.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), prefs.name);
                data.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), prefs.className);
                bundle.putBundle(StringDecoder.decode(new byte[] {}, new byte[] {}), data);
            }
        }
    }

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
            this.host.app.logger().traceLog().log(StringDecoder.decode(new byte[] {}, new byte[] {}));
            Intent intent = activity.getIntent();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null && data.isHierarchical()) {
                    this.host.app.utils();
                    String extra = intent.getStringExtra(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    boolean matched = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(extra)
                            || StringDecoder.decode(new byte[] {}, new byte[] {}).equals(extra)
                            || StringDecoder.decode(new byte[] {}, new byte[] {}).equals(extra);
                    String origin = !matched ? StringDecoder.decode(new byte[] {}, new byte[] {})
                            : StringDecoder.decode(new byte[] {}, new byte[] {});
                    String queryParameter = data.getQueryParameter(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    boolean firstCreate = bundle == null;
                    WorkerThread worker = this.host.app.scheduler();
                    worker.post(new ActivityCreatedTask(this, firstCreate, data, origin, queryParameter));
                }
            }
        } catch (RuntimeException e) {
            this.host.app.logger().errorLog().logValue(StringDecoder.decode(new byte[] {}, new byte[] {}), e);
        } finally {
            this.host.app.jobScheduler().restoreState(activity, bundle);
        }
    }
}
