/*
 * Runs on the manager's handler and acts, under the lock on the manager's serviceConnections map,
 * on the ServiceRecord stored for the ConnectionKey carried in message.obj. A message whose key no
 * longer has a record does nothing, and unknown codes return false so the handler's own handling
 * can run.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

// ServiceConnectionManager's handler: message 0 unbinds a binding left without connections,
// message 1 ends a binding whose service never answered.
public final class HandlerCallback implements Handler.Callback {
    public final ServiceConnectionManager manager;

    public HandlerCallback(ServiceConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Holding the map's lock keeps the emptiness check, the unbind and the removal
                // together as one step for any other code that locks the same map.
                synchronized (this.manager.serviceConnections) {
                    ConnectionKey key = (ConnectionKey) message.obj;
                    ServiceRecord record = (ServiceRecord) this.manager.serviceConnections.get(key);
                    if (record != null && record.connections.isEmpty()) {
                        if (record.bound) {
                            // Drops any pending message 1 for this key, so no timeout fires for a
                            // binding that is being unbound.
                            record.manager.handler.removeMessages(1, key);
                            this.manager.tracker.unbindService(this.manager.context, record);
                            record.bound = false;
                            record.state = 2;
                        }
                        // The key leaves the map whenever its record has no connections, whether
                        // or not it was still bound.
                        this.manager.serviceConnections.remove(key);
                    }
                }
                return true;
            case 1:
                synchronized (this.manager.serviceConnections) {
                    ConnectionKey key = (ConnectionKey) message.obj;
                    ServiceRecord record = (ServiceRecord) this.manager.serviceConnections.get(key);
                    // Only a record in state 3 is ended; in any other state the message does
                    // nothing.
                    if (record != null && record.state == 3) {
                        ComponentName name = record.componentName;
                        // The name falls back from the record's component to the key's, then to
                        // one built from the key's package, so onServiceDisconnected always gets a
                        // non-null name.
                        if (name == null) {
                            name = key.componentName;
                        }
                        if (name == null) {
                            name = new ComponentName(String.valueOf(key.packageName), "unknown");
                        }
                        record.onServiceDisconnected(name);
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
