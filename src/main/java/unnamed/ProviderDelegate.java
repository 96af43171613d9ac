package unnamed;

/** The backend context a {@link ScopedProviderFactory} gives its transports. */
public interface ProviderDelegate {
}
