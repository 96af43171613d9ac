package unnamed;

// Where the measurement config reads per-app values set remotely (the service's stored remote config).
public interface ConfigSource {
    String getValue(String appId, String key);
}
