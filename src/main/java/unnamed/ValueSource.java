package unnamed;

// Gives a value on demand: the typed form of ValueProvider, so a ValueSource serves wherever a
// ValueProvider is taken.
public interface ValueSource<T> extends ValueProvider {
    @Override
    T get();
}
