package unnamed;

/** The runtime a {@link ScopedProviderFactory} gives its transports to send through. */
public interface ProviderConfig {
}
