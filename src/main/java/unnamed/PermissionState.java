/*
 * Caches whether the app holds WAKE_LOCK and ACCESS_NETWORK_STATE in one shared instance. A null
 * Boolean means the permission has not been checked yet, so the Context is asked once per
 * permission and the answer is reused after that.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app holds the permissions messaging's sync uses; each is looked up once. */
public final class PermissionState {
    public static PermissionState instance;
    public Boolean wakeLock;
    public Boolean networkState;

    /**
     * Synchronized so that two threads making their first call cannot each create an instance.
     */
    public static synchronized PermissionState getInstance() {
        if (instance == null) {
            instance = new PermissionState();
        }
        return instance;
    }

    public final boolean canHoldWakeLock(Context context) {
        if (this.wakeLock == null) {
            // checkCallingOrSelfPermission also counts a caller's permission during an IPC call,
            // which is then cached for every later caller.
            this.wakeLock = context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
        }
        return this.wakeLock;
    }

    public final boolean canReadNetworkState(Context context) {
        if (this.networkState == null) {
            this.networkState = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
        }
        return this.networkState;
    }
}
