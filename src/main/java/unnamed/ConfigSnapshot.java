package unnamed;

// An app's measurement config as last fetched from the config server: the response body with the
// ETag and Last-Modified values the next fetch sends back. The version is read from the body when
// its layout is known; the hidden message layout leaves it unknown here.
public final class ConfigSnapshot {
    public final byte[] body;
    public final String etag;
    public final String lastModified;
    public final Long version;

    public ConfigSnapshot(byte[] body, String etag, String lastModified, Long version) {
        this.body = body == null ? new byte[0] : body;
        this.etag = etag;
        this.lastModified = lastModified;
        this.version = version;
    }

    public final boolean hasVersion() {
        return this.version != null;
    }

    public final long getVersion() {
        return this.version == null ? 0L : this.version;
    }
}
