package unnamed;

import android.os.Bundle;

public final class BundleArrays {
    public static final Object LOCK;

    public static Bundle[] toBundles(BundleEntry[] parameters) {
        if (parameters == null) {
            return null;
        }
        Bundle[] array = new Bundle[parameters.length];
        // Any non-empty input fails here; only null and empty arrays convert.
        if (parameters.length > 0) {
            BundleEntry first = parameters[0];
            new Bundle();
            throw null;
        }
        return array;
    }

    static {
        LOCK = new Object();
    }
}
