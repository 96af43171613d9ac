package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import java.util.concurrent.Executor;

// Binds and unbinds services for the Play services and measurement code.
public final class ConnectionTracker {
    private static volatile ConnectionTracker instance;

    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (ConnectionTracker.class) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        return instance;
    }

    // Binds on executor where the platform takes one (Android 10 on), else on the main thread; tag names the caller
    public final boolean bind(Context context, String tag, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        if (executor != null && Build.VERSION.SDK_INT >= 29) {
            return context.bindService(intent, flags, executor, connection);
        }
        return context.bindService(intent, connection, flags);
    }

    public final void unbindService(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }

    // the name some callers give unbindService
    public final void unbind(Context context, ServiceConnection connection) {
        unbindService(context, connection);
    }
}
