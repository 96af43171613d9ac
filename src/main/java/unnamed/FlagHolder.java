package unnamed;

// Hands out, made once, the remotely set flag SessionInstanceIdProvider reads (shaped like
// ValueSupplier's holder).
public final class FlagHolder {
    public static final Supplier<Flags> supplier = BundleUtils.memoize(new InstanceSupplier(new Flags()));

    public static final class Flags {
        public static final ConfigRegistry registry = new ConfigRegistry(ConfigUris.contentUri(), false, true);
        public static final String name = StringDecoder.decode(new byte[]{}, new byte[]{});

        // The flag as its config source holds it; null when the source holds none.
        public final Object value() {
            return registry.lookup(name);
        }
    }
}
