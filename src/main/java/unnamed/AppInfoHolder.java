package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// A part of the measurement service made in two kinds: kind 0 is its network client (is the device
// online; HttpFetchTask requests run against it on the network thread); kind 1 is the part the service's
// start-up makes after its event sync, which nothing calls on.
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
