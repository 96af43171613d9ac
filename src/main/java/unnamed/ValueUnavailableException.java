package unnamed;

// Thrown by a ThrowingSupplier, whose value can't be had; the message says why.
public final class ValueUnavailableException extends RuntimeException {
    public ValueUnavailableException(String message) {
        super(message);
    }
}
