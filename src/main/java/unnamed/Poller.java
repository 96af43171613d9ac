package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

// Checks the network every few seconds while its activity lives and reports to its callback
public final class Poller implements Runnable {
    public Handler handler;
    public Activity activity;
    public Callback callback;
    // what DelayedNotifyTask tells of a position after its delay (nothing in the tree sets them)
    public PositionListener listener;
    public Object target;

    public interface Callback {
        void onResult(boolean showDialog, int code);
    }

    public interface PositionListener {
        void notifyPosition(Object target, int position);
    }

    @Override
    public final synchronized void run() {
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }
        NetworkInfo info = ((ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        this.callback.onResult(!connected, 0);
        this.handler.postDelayed(this, 3000L);
    }
}
