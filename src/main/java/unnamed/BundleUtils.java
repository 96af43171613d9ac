package unnamed;

import android.content.Context;

public final class BundleUtils {
    // The measurement core's platform helper (one per core; the last one made is kept here)
    public static BundleUtils instance;
    public final Context context;

    public BundleUtils() {
        this(null);
    }

    public BundleUtils(Context context) {
        this.context = context;
    }

    // XORs data in place with the key, repeated over its length; an empty key leaves data as it is
    public static void applyKey(byte[] data, byte[] key) {
        for (int i = 0; key.length > 0 && i < data.length; i++) {
            data[i] = (byte) (data[i] ^ key[i % key.length]);
        }
    }

    // Attributes of a constraint layout's custom attribute tag
    public static final int[] customAttributeAttrs = com.lorbenex.vip.R.styleable.CustomAttribute;

    // A supplier that asks the given one once and keeps its value.
    public static Supplier memoize(Supplier supplier) {
        return new MemoizingSupplier(supplier);
    }

    // ConfigMessage2's mode lookup: the enum's values stand nowhere in the tree, so every positive number is
    // taken as a mode and anything else as unknown (0), which getMode turns into its default
    public static int toModeValue(int value) {
        return value > 0 ? value : 0;
    }

    // The bundle's value under the key when it has the expected type, the default when it has none
    public static Object enforceType(android.os.Bundle bundle, String key, Class type, Object defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (type.isAssignableFrom(value.getClass())) {
            return value;
        }
        throw new IllegalStateException(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), key, type.getCanonicalName(), value.getClass().getCanonicalName()));
    }

    // Puts a user property value into a conditional user property bundle with its own type
    public static void copyValue(android.os.Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), ((Long) value).longValue());
        } else {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value.toString());
        }
    }

    public static boolean shouldPost() {
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }
}
