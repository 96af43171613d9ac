package unnamed;

import android.app.PendingIntent;
import android.os.Build;

// The flag that makes the PendingIntents of Play services' error resolutions immutable (Android 12 asks for one).
public final class ErrorIntentFlags {
    public static final int immutableFlag = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : 0;
}
