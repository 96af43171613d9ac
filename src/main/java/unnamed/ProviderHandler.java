package unnamed;

/** Waits for a {@link DeferredProvider} to be given its value provider. */
public interface ProviderHandler {
    void handle(ValueProvider provider);
}
