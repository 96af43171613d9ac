package unnamed;

import android.content.Context;
import android.content.res.Resources;

/** Reads the app's measurement ids from string resources of a package (the app's own one by default). */
public final class ProcessNames {
    public static String getDefaultAppName(Context context) {
        return context.getPackageName();
    }

    // The named string resource of the package; null when it has none
    public static String resolveName(String name, Resources resources, String packageName) {
        int id = resources.getIdentifier(name, "string", packageName);
        if (id == 0) {
            return null;
        }
        try {
            return resources.getString(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
