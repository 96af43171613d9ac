package unnamed;

// Hands out, made once, the remotely set number CoreCountProvider and IntValueSupplier read (shaped like
// ValueSupplier2); its default is not in the tree: unset, it reads 0.
public final class LongSettingHolder implements Supplier {
    public static final LongSettingHolder INSTANCE = new LongSettingHolder();
    public final Supplier delegate = BundleUtils.memoize(new InstanceSupplier(new Flags()));

    @Override
    public final Flags get() {
        return (Flags) this.delegate.get();
    }

    public static final class Flags {
        public static final CacheKey2 flag =
                new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

        public final long getLongValue() {
            return flag.get();
        }
    }
}
