/*
 * Declares a set of flags, once when the class loads, in a ConfigRegistry built on a content URI,
 * and exposes them through the shared INSTANCE. Each getter reads its flag's current value at call
 * time, and get returns the same instance.
 */
package unnamed;

public final class FlagProvider implements FlagSource {
    // Also the holder EnabledFlagSupplier and IntConfigSupplier read, in ValueSupplier2's shape; their flags'
    // defaults are not in the tree: unset, the switch is off and the number 0
    public static final FlagProvider INSTANCE = new FlagProvider();
    public static final FlagValue enabled;
    public static final CacheKey2 number;
    public static final FlagValue featureA;
    public static final FlagValue featureB;
    public static final FlagValue featureC;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        ConfigRegistry configRegistry = new ConfigRegistry(ConfigUris.contentUri(), false, true);
        // Declared with default true; unlike the others, its handle is not kept in a field.
        configRegistry.declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // The three feature flags default to false; each getter casts its value to Boolean, so a
        // non-Boolean value would throw ClassCastException.
        featureA = (FlagValue) configRegistry.declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        featureB = (FlagValue) configRegistry.declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        featureC = (FlagValue) configRegistry.declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        enabled = configRegistry.declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Registered as a long with default 0 and read back by numericFlag.
        number = configRegistry.registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    @Override // unnamed.FlagSource
    public final boolean isFeatureA() {
        return ((Boolean) featureA.get()).booleanValue();
    }

    @Override // unnamed.FlagSource
    public final boolean isFeatureB() {
        return ((Boolean) featureB.get()).booleanValue();
    }

    @Override // unnamed.FlagSource
    public final boolean isFeatureC() {
        return ((Boolean) featureC.get()).booleanValue();
    }

    @Override // unnamed.FlagSource
    public final void refresh() {
    }

    public final FlagProvider get() {
        return this;
    }

    public final boolean enabledFlag() {
        return ((Boolean) enabled.get()).booleanValue();
    }

    public final long numericFlag() {
        return number.get();
    }
}
