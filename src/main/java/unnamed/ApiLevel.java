/*
 * Reports whether the device runs Android 8.0 (API level 26) or later.
 */
package unnamed;

import android.os.Build;

// Platform version checks.
public final class ApiLevel {
    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
