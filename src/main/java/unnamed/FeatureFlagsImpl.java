package unnamed;

// The FeatureFlags ValueSupplier holds; value reads its config flag as the source holds it.
public final class FeatureFlagsImpl implements FeatureFlags {
    public static final ConfigRegistry registry = new ConfigRegistry(ConfigUris.contentUri(), false, true);
    public static final String name = StringDecoder.decode(new byte[]{}, new byte[]{});

    // The flag as its source holds it; null when the source holds none.
    @Override
    public final Object value() {
        return registry.lookup(name);
    }
}
