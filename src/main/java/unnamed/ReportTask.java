/*
 * Schedules and cancels the wake-ups that start an upload. getState lazily makes a ScheduledTimer
 * whose flush first cancels every pending wake-up and then asks the coordinator to upload. cancel
 * removes the alarm, the timer and, from SDK 24, the job, whose id is built from the package name.
 * onInitialize clears any alarm or job already registered.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

// Wakes the measurement service for its next upload: a job (Android 7 on) or an alarm, plus a delayed run
// on the worker for short delays; cancel() takes all of them back.
public final class ReportTask extends BaseDao {
    public final AlarmManager alarmManager;
    public ScheduledTimer state;
    public Integer jobId;

    public ReportTask(AppCoordinator coordinator) {
        super(coordinator);
        this.alarmManager = (AlarmManager) this.core.getContext().getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public final void onInitialize() {
        if (this.alarmManager != null) {
            this.alarmManager.cancel(getPendingIntent());
        }
        if (Build.VERSION.SDK_INT >= 24) {
            cancelJob();
        }
    }

    public final void cancel() {
        checkInitialized();
        this.coordinator.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.alarmManager != null) {
            this.alarmManager.cancel(getPendingIntent());
        }
        getState().cancel();
        if (Build.VERSION.SDK_INT >= 24) {
            cancelJob();
        }
    }

    // The delayed run on the worker thread that starts an upload
    public final ScheduledTimer getState() {
        if (this.state == null) {
            final AppCoordinator owner = this.coordinator;
            this.state = new ScheduledTimer(owner) {
                @Override
                public final void flush() {
                    // Cancelling before uploading removes the alarm, timer and job, so no other
                    // pending wake-up remains for this upload.
                    ReportTask.this.cancel();
                    owner.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    owner.uploadEvents();
                }
            };
        }
        return this.state;
    }

    public final int getJobId() {
        if (this.jobId == null) {
            // The id is the hash of a fixed prefix joined with the package name, so it is the same
            // for a given app on every run; it is computed once and cached.
            this.jobId = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(this.core.getContext().getPackageName()).hashCode();
        }
        return this.jobId;
    }

    // The broadcast the alarm sends to the app's measurement receiver
    public final PendingIntent getPendingIntent() {
        Context context = this.core.getContext();
        Intent intent = new Intent().setClassName(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Request code 0 and an intent with the same class and action give a matching
        // PendingIntent each time, which is what lets cancel find the alarm.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntentFlags.FLAG_MUTABLE_COMPAT);
    }

    public final void cancelJob() {
        android.app.job.JobScheduler scheduler = (android.app.job.JobScheduler) this.core.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(getJobId());
        }
    }
}
