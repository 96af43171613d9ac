package unnamed;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicReference;

// Resolves failed connections for the API client manager, one at a time, on its own handler (the manager's
// pendingConnection).
public final class ResolutionHandler {
    public final ClientConnectionHandler manager;
    public final Handler handler;
    public final AtomicReference<ResolutionRequest> pendingRequest = new AtomicReference<>();

    public ResolutionHandler(ClientConnectionHandler manager, Handler handler) {
        this.manager = manager;
        this.handler = handler;
    }
}
