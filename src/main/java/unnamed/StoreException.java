package unnamed;

/** Thrown when the event store's database cannot be used. */
public final class StoreException extends RuntimeException {
    public StoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
