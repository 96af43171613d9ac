package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/** Starts a service holding a wake lock for up to a minute, so the device stays awake meanwhile. */
public final class WakefulStarter {
    public static final long TIMEOUT_MILLIS = 60000L;

    @SuppressLint("WakelockTimeout")
    public static ComponentName start(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, StringDecoder.decode(new byte[]{}, new byte[]{}));
        wakeLock.setReferenceCounted(false);
        ComponentName name = context.startService(intent);
        if (name != null) {
            wakeLock.acquire(TIMEOUT_MILLIS);
        }
        return name;
    }
}
