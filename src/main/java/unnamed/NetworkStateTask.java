/*
 * Runnable that writes a connectivity flag into the host core's measurement override. It logs a
 * warning when the override already had that value, and logs info when the active state stayed the
 * same or does not follow the override. It then starts a session on the host.
 */
package unnamed;

public final class NetworkStateTask implements Runnable {
    public final EventDispatcher2 host;
    public final boolean connected;

    @Override
    public final void run() {
        // Read before the override is written, so the later check can tell whether the write
        // changed the active state.
        final boolean wasActive = this.host.core.isMeasurementActive();
        final boolean prevOverride = this.host.core.hasMeasurementOverride();
        this.host.core.measurementOverride = this.connected;
        if (prevOverride == connected) {
            this.host.core.getLogger().warning.logArg(StringDecoder.decode(new byte[]{}, new byte[]{}), this.connected);
        }
        if (this.host.core.isMeasurementActive() == wasActive || this.host.core.isMeasurementActive() != this.host.core.hasMeasurementOverride()) {
            this.host.core.getLogger().info.logArgs(StringDecoder.decode(new byte[]{}, new byte[]{}), this.connected, wasActive);
        }

        this.host.startSession();
    }

    public NetworkStateTask(final EventDispatcher2 host, final boolean connected) {
        this.host = host;
        this.connected = connected;
    }
}
