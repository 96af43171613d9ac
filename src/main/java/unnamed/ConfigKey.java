package unnamed;

public interface ConfigKey extends ContextMap.Element {
    public static final int DEFAULT = initDefault();

    static int initDefault() {
        return 0;
    }

    public static final class Creator implements ContextMap.Key<ConfigKey> {
        public static final ConfigKey.Creator CREATOR = new ConfigKey.Creator();
    }
}
