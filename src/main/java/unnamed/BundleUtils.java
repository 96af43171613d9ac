package unnamed;

public final class BundleUtils {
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
}
