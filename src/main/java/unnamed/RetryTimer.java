package unnamed;

// Fires when calls have waited a long time for the measurement service to connect.
public final class RetryTimer extends ScheduledTimer {
    public final MeasurementServiceConnection connection;

    public RetryTimer(MeasurementServiceConnection connection, ComponentHost host, int kind) {
        super(host);
        this.connection = connection;
    }

    @Override
    public final void flush() {
        this.connection.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
