package unnamed;

import android.content.Context;
import android.os.Build;

// Whether the app may start a resolution of a failed Play services connection: an instant app may not.
public final class ResolutionChecks {
    public static boolean isBlocked(Context context) {
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }
}
