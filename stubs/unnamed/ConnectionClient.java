// Stand-in for Play services' measurement client (the binder to the Play services measurement service): the
// Play services app is not here, so a connect attempt reports the service missing to the failure listener.
package unnamed;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;

public final class ConnectionClient {
    public final Context context;
    public final Handler handler;
    public final CallbackContainer.ConnectionCallbacks callbacks;
    public final CallbackContainer.OnConnectionFailedListener failedListener;
    public boolean connecting;

    public ConnectionClient(Context context, Looper looper, CallbackContainer.ConnectionCallbacks callbacks,
                            CallbackContainer.OnConnectionFailedListener failedListener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    /**
     * Always false, since no connect here ever succeeds, unlike Play services' client, which
     * reports a live binding.
     */
    public final synchronized boolean isConnected() {
        return false;
    }

    public final synchronized boolean isConnecting() {
        return this.connecting;
    }

    public final synchronized void connect() {
        this.connecting = true;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ConnectionClient.this) {
                    ConnectionClient.this.connecting = false;
                }
                ConnectionClient.this.failedListener.onConnectionFailed(new ConnectionData(1));
            }
        });
    }

    public final synchronized void disconnect() {
        this.connecting = false;
    }

    public final IInterface getService() throws DeadObjectException {
        // Always throws, even right after connect, where Play services returns the bound service
        // once connected.
        throw new DeadObjectException();
    }
}
