package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

// Checks on a binder caller's uid: whether the uid owns a package, and whether it is the Play services app's
// uid with that app's own signature.
public final class UidCheck {
    public static boolean uidHasPackage(Context context, int uid, String packageName) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            appOps.checkPackage(uid, packageName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean isPrivilegedUid(Context context, int uid) {
        if (!uidHasPackage(context, uid, StateFlags.PACKAGE_NAME)) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(StateFlags.PACKAGE_NAME, PackageManager.GET_SIGNATURES);
            return GoogleSignatureVerifier.hasGoogleSignature(info, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
