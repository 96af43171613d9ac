package unnamed;

import java.util.concurrent.Callable;

/** Records today's heartbeat, if none is recorded yet, on the controller's executor. */
public final class FlushCall implements Callable<Void> {
    public final HeartbeatController controller;

    public FlushCall(HeartbeatController controller) {
        this.controller = controller;
    }

    @Override
    public final Void call() {
        this.controller.runHeartbeat();
        return null;
    }
}
