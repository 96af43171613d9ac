package unnamed;

// A remotely set flag holding a long (ConfigRegistry.registerLong).
public final class CacheKey2 extends FlagValue<Long> {
    public CacheKey2(ConfigRegistry registry, String name, Long defaultValue) {
        super(registry, name, defaultValue);
    }
}
