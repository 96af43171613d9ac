package unnamed;

// Work that gives back a value.
public interface Producer<T> {
    T call();
}
