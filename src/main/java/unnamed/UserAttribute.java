package unnamed;

// A user property as the measurement database stores it: the app it belongs to, where it was set,
// its name, when it was set and its value (a String, Long or Double).
public final class UserAttribute {
    public final String ownerKey;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Object value;

    public UserAttribute(String ownerKey, String origin, String name, long timestamp, Object value) {
        Preconditions.checkNotEmpty(ownerKey);
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotNull(value);
        this.ownerKey = ownerKey;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
