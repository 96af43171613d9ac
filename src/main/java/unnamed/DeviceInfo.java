package unnamed;

import android.content.Context;

// Hands out the package manager wrapper of a context.
public final class DeviceInfo {
    public static PackageManagerWrapper wrap(Context context) {
        return new PackageManagerWrapper(context);
    }
}
