package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

/** Whether the user has unlocked the device since boot (before that, app storage is locked). */
public final class DeviceState {
    public static boolean isUserUnlocked(Context context) {
        if (Build.VERSION.SDK_INT < 24) {
            return true;
        }
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager == null || userManager.isUserUnlocked();
    }
}
