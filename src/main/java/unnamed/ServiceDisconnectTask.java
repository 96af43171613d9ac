package unnamed;

import android.content.ComponentName;

// Handles the loss of the bound measurement service on the worker thread.
public final class ServiceDisconnectTask implements Runnable {
    public final RemoteServiceConnection connection;
    public final ComponentName name;
    public final int kind;

    public ServiceDisconnectTask(RemoteServiceConnection connection, ComponentName name, int kind) {
        this.connection = connection;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MeasurementServiceConnection.onDisconnected(this.connection.owner, this.name);
    }
}
