package unnamed;

// Hands out, made once, the remotely set flag ValueSupplier3 reads (shaped like ValueSupplier2).
public final class ValueSettingHolder implements Supplier {
    public static final ValueSettingHolder INSTANCE = new ValueSettingHolder();
    public final Supplier delegate = BundleUtils.memoize(new InstanceSupplier(new Flags()));

    @Override
    public final Flags get() {
        return (Flags) this.delegate.get();
    }

    public static final class Flags {
        public static final ConfigRegistry registry = new ConfigRegistry(ConfigUris.contentUri(), false, true);
        public static final String name = StringDecoder.decode(new byte[]{}, new byte[]{});

        // The flag as its config source holds it; null when the source holds none.
        public final Object getValue() {
            return registry.lookup(name);
        }
    }
}
