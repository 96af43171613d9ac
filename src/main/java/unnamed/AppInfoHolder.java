package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// A part of the measurement service made in two kinds: kind 0 is its network client (is the device
// online; runs HttpFetchTask requests on the network thread), kind 1 the store the service sets up
// after its event sync.
public final class AppInfoHolder extends BaseDao {
    public final int kind;

    public AppInfoHolder(AppCoordinator coordinator, int kind) {
        super(coordinator);
        this.kind = kind;
    }

    @Override
    public final void onInitialize() {
    }

    // Whether the device has a connected network
    public final boolean isNetworkConnected() {
        checkInitialized();
        ConnectivityManager manager = (ConnectivityManager) this.core.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (manager != null) {
            try {
                info = manager.getActiveNetworkInfo();
            } catch (SecurityException e) {
                info = null;
            }
        }
        return info != null && info.isConnected();
    }
}
