package unnamed;

/** A transport that {@link ProviderFactory} makes (datatransport's runtime, which sends its events, is not in the project). */
public interface ScopedProvider {
}
