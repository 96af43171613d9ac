/*
 * Measures the time between activity checkpoints and reports it. The constructor stamps startTime
 * and lastTickTime from SystemClock.elapsedRealtime, so the now argument to recordElapsed must
 * come from the same clock. recordElapsed runs on the worker thread. It drops short unforced
 * intervals, puts the elapsed value and session attribution into a Bundle, and optionally logs an
 * event asynchronously. It then moves startTime to now and restarts repeatTask with a one-hour
 * delay.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.Objects;

public final class EventTimer
{
  public final ActivityTimer host;
  public final ConnectTimeoutTimer repeatTask;
  public long startTime;
  public long lastTickTime;
  
  public EventTimer(ActivityTimer host)
  {
    this.host = host;
    this.repeatTask = new ConnectTimeoutTimer(this, host.core, 1);
    Objects.requireNonNull(host.core.clock);
    this.startTime = SystemClock.elapsedRealtime();
    this.lastTickTime = this.startTime;
  }
  
  public final boolean recordElapsed(boolean force, boolean suppressEvent, long now)
  {
    this.host.checkOnWorkerThread();
    this.host.ensureInitialized();
    ExperimentFlags.load();
    // The wall-clock last-active time is refreshed when the flag is off or measurement is active.
    if ((!this.host.core.flags.isEnabled(null, SettingsRegistry.trueFlagCSetting)) || (this.host.core.isMeasurementActive()))
    {
      TimestampHolder lastActive = this.host.core.getSettingsManager().lastActiveTime;
      Objects.requireNonNull(this.host.core.getClock());
      lastActive.set(System.currentTimeMillis());
    }
    // For example, startTime 10,000 and now 10,600 give 600 ms, so the call returns false unless
    // force is set.
    long elapsed = now - this.startTime;
    // intervals under a second are only recorded when forced
    if ((!force) && (elapsed < 1000L))
    {
      this.host.core.getLogger().verbose.log(StringDecoder.decode(new byte[] {}, new byte[] {}), elapsed);
      return false;
    }
    if (!suppressEvent)
    {
      // An unsuppressed call reports the time since the last tick rather than since startTime.
      // lastTickTime only advances here, so the time covered by suppressed calls is folded into
      // the next unsuppressed report.
      elapsed = now - this.lastTickTime;
      this.lastTickTime = now;
    }
    this.host.core.getLogger().verbose.log(StringDecoder.decode(new byte[] {}, new byte[] {}), elapsed);
    Bundle bundle = new Bundle();
    bundle.putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), elapsed);
    boolean flag = this.host.core.flags.skipsServiceChecks();
    AppDataComparator.putAttribution(this.host.core.getJobScheduler().getSession(!flag), bundle, true);
    if (!suppressEvent) {
      this.host.core.getActivityTracker().logEventAsync(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), bundle);
    }
    this.startTime = now;
    // Cancelling first leaves a single pending timer; 3,600,000 ms is one hour.
    this.repeatTask.cancel();
    this.repeatTask.start(3600000L);
    return true;
  }
}
