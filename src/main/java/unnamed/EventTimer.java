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
    this.repeatTask = new ConnectTimeoutTimer(this, host.app, 1);
    Objects.requireNonNull(host.app.clock);
    this.startTime = SystemClock.elapsedRealtime();
    this.lastTickTime = this.startTime;
  }
  
  public final boolean recordElapsed(boolean force, boolean suppressEvent, long now)
  {
    this.host.checkOnWorkerThread();
    this.host.checkInitialized();
    FeatureFlags.load();
    if ((!this.host.app.config.isEnabled(null, ConfigKeys.TIMESTAMP_FLAG)) || (this.host.app.isActive()))
    {
      TimestampHolder lastActive = this.host.app.getStorage().lastActiveTime;
      Objects.requireNonNull(this.host.app.clock);
      lastActive.set(System.currentTimeMillis());
    }
    long elapsed = now - this.startTime;
    // intervals under a second are only recorded when forced
    if ((!force) && (elapsed < 1000L))
    {
      this.host.app.getLog().trace.log(StringDecoder.decode(new byte[] {}, new byte[] {}), elapsed);
      return false;
    }
    if (!suppressEvent)
    {
      elapsed = now - this.lastTickTime;
      this.lastTickTime = now;
    }
    this.host.app.getLog().trace.log(StringDecoder.decode(new byte[] {}, new byte[] {}), elapsed);
    Bundle bundle = new Bundle();
    bundle.putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), elapsed);
    boolean flag = this.host.app.config.isFlagEnabled();
    ScreenUtils.addScreenInfo(this.host.app.getScreenTracker().getCurrentScreen(!flag), bundle, true);
    if (!suppressEvent) {
      this.host.app.getEventLogger().logEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), bundle);
    }
    this.startTime = now;
    this.repeatTask.cancel();
    this.repeatTask.schedule(3600000L);
    return true;
  }
}
