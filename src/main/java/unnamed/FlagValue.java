package unnamed;

// A remotely set flag of one config source (ConfigRegistry): answers the value the source holds
// under its name, read as the type of its default; the default when the source has none or it
// does not read as that type.
public class FlagValue<T> {
    public final ConfigRegistry registry;
    public final String name;
    public final T defaultValue;
    public volatile boolean cached;
    public volatile T cachedValue;

    public FlagValue(ConfigRegistry registry, String name, T defaultValue) {
        this.registry = registry;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public final T get() {
        if (this.registry.cacheValues && this.cached) {
            return this.cachedValue;
        }
        T value = this.defaultValue;
        Object raw = this.registry.lookup(this.name);
        if (raw != null) {
            T parsed = parse(String.valueOf(raw));
            if (parsed != null) {
                value = parsed;
            }
        }
        if (this.registry.cacheValues) {
            this.cachedValue = value;
            this.cached = true;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public final T parse(String raw) {
        Object def = this.defaultValue;
        try {
            if (def instanceof Long) {
                return (T) Long.valueOf(raw.trim());
            }
            if (def instanceof Double) {
                return (T) Double.valueOf(raw.trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        if (def instanceof Boolean) {
            String s = raw.trim();
            if (s.equals("1") || s.equalsIgnoreCase("true")) {
                return (T) Boolean.TRUE;
            }
            if (s.equals("0") || s.equalsIgnoreCase("false")) {
                return (T) Boolean.FALSE;
            }
            return null;
        }
        return (T) raw;
    }
}
