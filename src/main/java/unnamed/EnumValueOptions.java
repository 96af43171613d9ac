package unnamed;

import android.content.Context;

// Names the app's process for the measurement front door: the default process, named after the package
// (ModuleLoader looks the app's resources up under it).
public final class EnumValueOptions {
    public static String getProcessName(Context context) {
        return context.getPackageName();
    }
}
