package unnamed;

// A certificate query for RemoteService.request: the package to check and how test keys count.
public final class RemoteRequest {
    public final String packageName;
    public final boolean allowTestKeys;
    public final boolean ignoreTestKeysOverride;

    public RemoteRequest(String packageName, boolean allowTestKeys, boolean ignoreTestKeysOverride) {
        this.packageName = packageName;
        this.allowTestKeys = allowTestKeys;
        this.ignoreTestKeysOverride = ignoreTestKeysOverride;
    }
}
