/*
 * Holds FLAG_MUTABLE (33554432) on API 31 and later, or on API 30 with a single-letter preview
 * codename from S to Z, and 0 otherwise.
 */
package unnamed;

import android.os.Build;

public final class PendingIntentFlags {
    public static final int FLAG_MUTABLE_COMPAT = (((Build.VERSION.SDK_INT >= 31 || (Build.VERSION.SDK_INT >= 30 && Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z')) ? 1 : 0) != 0 ? 33554432 : 0);
}
