/*
 * getAvailabilityStatus reads the package's info and returns a status code. createErrorIntent
 * turns codes 1 to 3 into an intent that lets the user resolve the problem.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

// Checks whether the Play services app is installed, recent enough and enabled, and gives the intent that
// resolves a failed check (store page to install/update, app settings to enable).
public class AvailabilityBase {
    public static final int minVersion = StateFlags.VERSION_CODE;

    // 0 success, 1 missing, 2 update required, 3 disabled
    public int getAvailabilityStatus(Context context, int minVersion) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(StateFlags.PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        // This is checked before the enabled flag, so a package that is both too old and disabled
        // reports 2; for example, versionCode 10 against minVersion 12 gives 2.
        if (packageInfo.versionCode < minVersion) {
            return 2;
        }
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        // A package with no applicationInfo counts as enabled.
        if (applicationInfo != null && !applicationInfo.enabled) {
            return 3;
        }
        return 0;
    }

    public Intent createErrorIntent(Context context, int errorCode, String source) {
        switch (errorCode) {
            case 1:
            // Missing and outdated both go to the store's details page for the package, since
            // installing its current version solves both.
            case 2:
                Uri.Builder uri = Uri.parse("market://details").buildUpon()
                        .appendQueryParameter("id", StateFlags.PACKAGE_NAME);
                if (source != null && source.length() != 0) {
                    uri.appendQueryParameter("pcampaignid", source);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
                // Limits resolution to the store app's package, so the market URI is not handled
                // by another app.
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                return intent;
            case 3:
                return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", StateFlags.PACKAGE_NAME, null));
            default:
                // Status 0 and any unknown code give null.
                return null;
        }
    }
}
