package unnamed;

/** Thrown when a value cannot be written as JSON. */
public final class JsonEncodeException extends RuntimeException {
    public JsonEncodeException(String message) {
        super(message);
    }
}
