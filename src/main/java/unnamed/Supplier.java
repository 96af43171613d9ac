package unnamed;

// Gives a value each time it is asked (MemoizingSupplier keeps the first one).
public interface Supplier<T> {
    T get();
}
