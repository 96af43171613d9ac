package unnamed;

// A certificate query for RemoteService.submit: a package with the certificate it was signed with.
public final class RemoteOptions {
    public final String packageName;
    public final ByteKeyLike certificate;
    public final boolean allowTestKeys;
    public final boolean ignoreTestKeysOverride;

    public RemoteOptions(String packageName, ByteKeyLike certificate, boolean allowTestKeys, boolean ignoreTestKeysOverride) {
        this.packageName = packageName;
        this.certificate = certificate;
        this.allowTestKeys = allowTestKeys;
        this.ignoreTestKeysOverride = ignoreTestKeysOverride;
    }
}
