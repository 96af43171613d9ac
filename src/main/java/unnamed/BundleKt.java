/*
 * Stores a binder under a key in a bundle; only bundle and key are null-checked.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleKt {
    public static final void putBinder(Bundle bundle, String key, IBinder binder) {
        ArgChecks.notNull(bundle, "bundle");
        ArgChecks.notNull(key, "key");
        bundle.putBinder(key, binder);
    }
}
