package unnamed;

import android.os.Build;

public final class PendingIntentFlags2 {

    /**
     * PendingIntent mutability flag (1 << 25) on API 31 and above, 0 below.
     */
    public static final int MUTABLE_FLAG =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 1 << 25 : 0;
}
