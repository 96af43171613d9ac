package unnamed;

import android.os.SystemClock;

// Timers of the measurement client: kind 0 drops the service connection after a spell without calls;
// kind 1 repeats the engagement-time record of an EventTimer while the app stays in front.
public final class ConnectTimeoutTimer extends ScheduledTimer {
    public final int kind;
    public final Object owner;

    public ConnectTimeoutTimer(Object owner, ComponentHost host, int kind) {
        super(host);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void flush() {
        switch (this.kind) {
            case 0: {
                MeasurementServiceConnection connection = (MeasurementServiceConnection) this.owner;
                connection.checkOnWorkerThread();
                if (connection.isConnecting()) {
                    connection.core.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    connection.disconnectFromService();
                }
                return;
            }
            default: {
                EventTimer timer = (EventTimer) this.owner;
                timer.host.checkOnWorkerThread();
                timer.recordElapsed(false, false, SystemClock.elapsedRealtime());
                return;
            }
        }
    }
}
