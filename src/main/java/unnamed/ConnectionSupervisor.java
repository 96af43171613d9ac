package unnamed;

import android.content.ServiceConnection;

import java.util.concurrent.Executor;

// Binds Play services clients to their services, sharing one binding per ConnectionKey.
public abstract class ConnectionSupervisor {
    // Adds serviceConnection to the key's binding (binding first if needed); true while the service is bound
    public abstract boolean bindService(ConnectionKey key, ServiceConnection serviceConnection, String tag, Executor executor);
}
