/*
 * Finds an activity's parent for up navigation, asking the platform first and otherwise reading
 * the parent name from the manifest through the package manager. getParentActivityName returns the
 * declared parentActivityName or the support metadata value, expanding a leading dot with the
 * package name. The two intent builders call it twice, for the activity and then for its parent,
 * and build a main-launcher intent when the parent has no parent of its own.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public final class NavUtils {
    /**
     * Direct pass-throughs to the Activity up-navigation methods.
     */
    public static final class ActivityCompatApi {
        public static boolean shouldRecreateTask(Activity activity, Intent intent) {
            return activity.shouldUpRecreateTask(intent);
        }

        public static Intent getParentIntent(Activity activity) {
            return activity.getParentActivityIntent();
        }

        public static boolean navigateUp(Activity activity, Intent intent) {
            return activity.navigateUpTo(intent);
        }
    }

    public static Intent getParentActivityIntent(Activity activity) {
        Intent parentIntent = ActivityCompatApi.getParentIntent(activity);
        if (parentIntent != null) {
            return parentIntent;
        }
        // A lookup failure for the activity itself is rethrown as IllegalArgumentException, while
        // one for the named parent only logs and returns null.
        try {
            String parentActivityName = getParentActivityName(activity, activity.getComponentName());
            if (parentActivityName == null) {
                return null;
            }
            ComponentName componentName = new ComponentName(activity, parentActivityName);
            try {
                // A parent with no parent of its own is treated as the root and gets a
                // main-launcher intent; otherwise a plain explicit intent is built.
                if (getParentActivityName(activity, componentName) == null) {
                    return Intent.makeMainActivity(componentName);
                }
                return new Intent().setComponent(componentName);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentActivityName + "' in manifest");
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Same resolution as above for any component, building the parent within that component's
     * package and letting NameNotFoundException reach the caller.
     */
    public static Intent getParentIntentForComponent(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentActivityName = getParentActivityName(context, componentName);
        if (parentActivityName == null) {
            return null;
        }
        ComponentName componentName2 = new ComponentName(componentName.getPackageName(), parentActivityName);
        if (getParentActivityName(context, componentName2) == null) {
            return Intent.makeMainActivity(componentName2);
        }
        return new Intent().setComponent(componentName2);
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        int i;
        PackageManager packageManager = context.getPackageManager();
        // The getActivityInfo flags are chosen by SDK level: one value from 29 up, another from 24
        // up, and a third below that.
        if (Build.VERSION.SDK_INT >= 29) {
            i = 269222528;
        } else {
            i = Build.VERSION.SDK_INT >= 24 ? 787072 : 640;
        }
        ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, i);
        String str = activityInfo.parentActivityName;
        if (str != null) {
            return str;
        }
        if (activityInfo.metaData == null) {
            return null;
        }
        // Used only when the platform parentActivityName attribute is absent.
        String string = activityInfo.metaData.getString("android.support.PARENT_ACTIVITY");
        if (string == null) {
            return null;
        }
        // A name beginning with '.' is relative, so the context's package name is prefixed;
        // ".Main" in package p.q becomes p.q.Main.
        if (string.charAt(0) == '.') {
            return context.getPackageName() + string;
        }
        return string;
    }
}
