package unnamed;

// Called when a config source's content changes: the values read from it are dropped so flags
// answer their defaults until the source is read again.
public final class ProviderUpdateCallback {
    public static void onUpdate() {
        ConfigRegistry.values.remove(ConfigUris.contentUri());
    }
}
