package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Starts the app's messaging service: the intents it is to handle wait in {@link #pendingIntents};
 * the service class is looked up once from the manifest.
 */
public final class ServiceHelper {
    public static final String SERVICE_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static ServiceHelper instance;
    public final Queue<Intent> pendingIntents = new ArrayDeque<>();
    public String serviceClass;
    public Boolean wakeLockGranted;

    public static synchronized ServiceHelper getInstance() {
        if (instance == null) {
            instance = new ServiceHelper();
        }
        return instance;
    }

    /** The class of the service that handles {@code intent} in this app, or null. */
    public final synchronized String resolveServiceClass(Context context, Intent intent) {
        if (this.serviceClass != null) {
            return this.serviceClass;
        }
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        if (info == null || info.serviceInfo == null) {
            return null;
        }
        String name = info.serviceInfo.name;
        if (!context.getPackageName().equals(info.serviceInfo.packageName) || name == null) {
            return null;
        }
        if (name.startsWith(".")) {
            name = context.getPackageName() + name;
        }
        this.serviceClass = name;
        return name;
    }

    /** Whether the service is started holding a wake lock (the app has the permission). */
    public final boolean shouldStartWakeful(Context context) {
        if (this.wakeLockGranted == null) {
            this.wakeLockGranted = context.checkCallingOrSelfPermission(android.Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
        }
        return this.wakeLockGranted;
    }
}
