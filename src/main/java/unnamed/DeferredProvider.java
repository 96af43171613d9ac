package unnamed;

/**
 * A provider whose delegate arrives later: until it is given one, {@link #delegate} is
 * {@link #NOT_PROVIDED} and {@link #handler} waits for it.
 */
public final class DeferredProvider implements ValueProvider {
    public static final ValueProvider NOT_PROVIDED = () -> null;
    public ProviderHandler handler;
    public volatile ValueProvider delegate;

    public DeferredProvider(ProviderHandler handler, ValueProvider delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
