package unnamed;

public final class FlagProvider implements FlagSource {
    public static final FlagValue featureA;
    public static final FlagValue featureB;
    public static final FlagValue featureC;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        ConfigRegistry configRegistry = new ConfigRegistry(ConfigUris.contentUri(), false, true);
        configRegistry.declare(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        featureA = (FlagValue) configRegistry.declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        featureB = (FlagValue) configRegistry.declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        featureC = (FlagValue) configRegistry.declare(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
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
}
