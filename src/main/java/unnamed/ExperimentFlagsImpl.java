package unnamed;

// The ExperimentFlags ValueSupplier2 holds; count25 reads its config flag (default 25).
public final class ExperimentFlagsImpl implements ExperimentFlags {
    public static final CacheKey2 count25 =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 25L);

    @Override
    public final long count25() {
        return count25.get();
    }
}
