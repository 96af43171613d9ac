package unnamed;

import android.os.Bundle;

// An answer a Play services API client gets about its service (its binding or its start-up): a status code
// and the extras that may hold the intent resolving a failure. A subclass says whether the client is ready
// (isReady) and takes a failure (handleEvent).
public abstract class BaseEventHandler {
    public final ViewHost client;
    public final int statusCode;
    public final Bundle extras;

    public BaseEventHandler(ViewHost client, int statusCode, Bundle extras) {
        this.client = client;
        this.statusCode = statusCode;
        this.extras = extras;
    }

    public abstract boolean isReady();

    public abstract void handleEvent(ConnectionData data);
}
