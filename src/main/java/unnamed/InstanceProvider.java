package unnamed;

/** A {@link ValueProvider} of a known type. */
public interface InstanceProvider<T> extends ValueProvider {
    @Override
    T get();
}
