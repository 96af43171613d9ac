package unnamed;

/** A transport of one name and encoding, with the context and runtime its factory gave it. */
public final class ScopedProviderImpl<T> implements ScopedProvider {
    public final ProviderDelegate context;
    public final String name;
    public final ProviderKey encoding;
    public final ProviderConfig runtime;

    public ScopedProviderImpl(ProviderDelegate context, String name, ProviderKey encoding, ProviderConfig runtime) {
        this.context = context;
        this.name = name;
        this.encoding = encoding;
        this.runtime = runtime;
    }
}
