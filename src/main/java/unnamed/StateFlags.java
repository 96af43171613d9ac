package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

// Play services availability constants and the flag of a shown install/update notification.
public final class StateFlags {
    public static final String PACKAGE_NAME = "com.google.android.gms";
    public static final int VERSION_CODE = 12451000;
    // set while an install/update/enable notification is outstanding; cleared when a new one is posted
    public static final AtomicBoolean pendingFlag = new AtomicBoolean();

    public static boolean testKeysChecked;
    public static boolean testKeys;

    // Whether test-key signatures count as Play services' own: on a non-user build, or when the installed
    // Play services app is signed with the test keys and not the release key (checked once)
    public static boolean allowTestKeys(Context context) {
        if (!testKeysChecked) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(PACKAGE_NAME, PackageManager.GET_SIGNATURES);
                GoogleSignatureVerifier.getInstance(context);
                testKeys = info != null && !GoogleSignatureVerifier.hasGoogleSignature(info, false)
                        && GoogleSignatureVerifier.hasGoogleSignature(info, true);
            } catch (PackageManager.NameNotFoundException e) {
                testKeys = false;
            } finally {
                testKeysChecked = true;
            }
        }
        return testKeys || !"user".equals(Build.TYPE);
    }
}
