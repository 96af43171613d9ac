/*
 * Keeps one ServiceRecord per ConnectionKey in a map, and every read or write of the map happens
 * under the map's monitor. bindService either creates and binds a new record, or adds the caller's
 * connection to an existing record and acts on that record's state. The handler runs
 * HandlerCallback messages that carry a key, which is why reusing a record first cancels that
 * key's pending message. The two durations are held in milliseconds for the records and the
 * callback to use.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class ServiceConnectionManager extends ConnectionSupervisor {
    @GuardedBy("connectionStatus")
    public final HashMap serviceConnections = new HashMap<>();

    public volatile CallbackHandler handler;
    public final Context context;
    public final ConnectionTracker tracker;
    public final long bindTimeoutMs;
    public final long maxBindDurationMs;

    public ServiceConnectionManager(Context context, Looper looper) {
        HandlerCallback callback = new HandlerCallback(this);
        // Storing the application context keeps the manager from holding on to a shorter-lived
        // context such as an Activity.
        this.context = context.getApplicationContext();
        this.handler = new CallbackHandler(looper, callback);
        this.tracker = ConnectionTracker.getInstance();
        // 5000 ms is five seconds, and maxBindDurationMs below is 300000 ms, five minutes.
        this.bindTimeoutMs = 5000;
        this.maxBindDurationMs = 300000;
    }

    @Override
    public final boolean bindService(
        ConnectionKey key,
        ServiceConnection serviceConnection,
        String str,
        Executor executor) {

        StringCipher.decode(new byte[]{}, new byte[]{});
        synchronized(serviceConnections) {
            ServiceRecord record = (ServiceRecord) serviceConnections.get(key);
            if (record == null) {
                record = new ServiceRecord(this, key);
                // The connection is recorded before bind runs, so whatever bind triggers already
                // sees it.
                record.connections.put(serviceConnection, serviceConnection);
                record.bind(str, executor);
                serviceConnections.put(key, record);
            } else {
                // Cancels any pending what-0 message for this key, so the record being reused is
                // not acted on by an old message.
                handler.removeMessages(0, key);
                if (record.connections.containsKey(serviceConnection)) {
                    // Registering the same connection twice under one key is refused with this
                    // exception.
                    throw new IllegalStateException(
                        StringCipher.decode(
                            new byte[]{},
                            new byte[]{}) + key.toString()
                    );
                }
                record.connections.put(serviceConnection, serviceConnection);
                switch (record.state) {
                    case 1:
                        // State 1 delivers the stored component name and binder at once, on the
                        // caller's thread, with the map lock still held.
                        serviceConnection.onServiceConnected(record.componentName, record.binder);
                        break;
                    case 2:
                        // State 2 starts a new bind. In any other state the connection is only
                        // recorded.
                        record.bind(str, executor);
                        break;
                }
            }
            // Reports the record's bound flag, which can come from this bind or an earlier one for
            // the same key.
            return record.bound;
        }
    }
}
