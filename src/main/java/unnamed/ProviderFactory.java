package unnamed;

/** Makes a named transport for one payload encoding. */
public interface ProviderFactory {
    ScopedProvider create(String name, ProviderKey encoding);
}
