package unnamed;

import android.os.Handler;
import android.os.Looper;

// A delayed job of the measurement core: start(delay) posts it on the main thread's handler, from where it
// moves to the core's worker thread (TaskRunnable kind 1) and runs flush() unless cancel() came first.
public abstract class ScheduledTimer {
    public static volatile Handler handler;
    public final ComponentHost host;
    public final Runnable runnable;
    public volatile long scheduledTime;

    public ScheduledTimer(ComponentHost host) {
        Preconditions.checkNotNull(host);
        this.host = host;
        this.runnable = new TaskRunnable(host, this, 1);
    }

    public abstract void flush();

    public final void start(long delayMillis) {
        cancel();
        if (delayMillis >= 0L) {
            this.scheduledTime = Clock.currentTimeMillis();
            if (!getHandler().postDelayed(this.runnable, delayMillis)) {
                this.host.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), delayMillis);
            }
        }
    }

    public final boolean isScheduled() {
        return this.scheduledTime != 0L;
    }

    public final void cancel() {
        this.scheduledTime = 0L;
        getHandler().removeCallbacks(this.runnable);
    }

    public final Handler getHandler() {
        if (handler == null) {
            synchronized (ScheduledTimer.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}
