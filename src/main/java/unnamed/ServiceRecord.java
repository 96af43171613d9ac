/*
 * Keeps one binding's connections, binder and component name, and moves state between 3 (binding),
 * 1 (connected) and 2 (disconnected). bind arms a delayed handler message keyed by this record's
 * key. Both service callbacks cancel that message, update the binder, forward the call to every
 * registered connection, then set the state. All of this happens while holding the manager's
 * serviceConnections lock.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

// One shared binding of ServiceConnectionManager: the connections on it and its state
// (1 connected, 2 disconnected, 3 binding); it hands the service's callbacks on to each connection.
public final class ServiceRecord implements ServiceConnection {
    public final ServiceConnectionManager manager;
    public final ConnectionKey key;
    /**
     * Registered connections, each mapped to the connection that receives the forwarded callbacks.
     */
    public final Map<ServiceConnection, ServiceConnection> connections = new HashMap<>();
    /**
     * A new record counts as disconnected until bind runs.
     */
    public int state = 2;
    public boolean bound;
    /**
     * Null until the service connects, and reset to null on disconnect.
     */
    public IBinder binder;
    public ComponentName componentName;

    public ServiceRecord(ServiceConnectionManager manager, ConnectionKey key) {
        this.manager = manager;
        this.key = key;
        this.componentName = key.componentName;
    }

    // Binds the service; a binding that gets no callback in bindTimeoutMs is taken as disconnected
    public final void bind(String tag, Executor executor) {
        // The state is set before the bind call, so a callback arriving during the call finds the
        // record binding.
        this.state = 3;
        this.bound = this.manager.tracker.bind(this.manager.context, tag, this.key.getIntent(), this,
                this.key.bindFlags, executor);
        if (this.bound) {
            // Message 1 carries the key, so removeMessages(1, key) in the callbacks cancels only
            // this record's timeout.
            Message message = this.manager.handler.obtainMessage(1, this.key);
            this.manager.handler.sendMessageDelayed(message, this.manager.bindTimeoutMs);
            return;
        }
        // A failed bind goes back to disconnected. Any registration the failed bind left is
        // undone, and an IllegalArgumentException from unbinding is ignored.
        this.state = 2;
        try {
            this.manager.tracker.unbindService(this.manager.context, this);
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Takes the manager's lock so the connection list and state do not change while callbacks
        // are forwarded.
        synchronized (this.manager.serviceConnections) {
            this.manager.handler.removeMessages(1, this.key);
            this.binder = service;
            this.componentName = name;
            for (ServiceConnection connection : this.connections.values()) {
                connection.onServiceConnected(name, service);
            }
            // The state becomes connected only after every connection has been told.
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Like onServiceConnected: cancels the pending timeout, clears the binder, forwards the
        // call to each connection, then marks the record disconnected.
        synchronized (this.manager.serviceConnections) {
            this.manager.handler.removeMessages(1, this.key);
            this.binder = null;
            this.componentName = name;
            for (ServiceConnection connection : this.connections.values()) {
                connection.onServiceDisconnected(name);
            }
            this.state = 2;
        }
    }
}
