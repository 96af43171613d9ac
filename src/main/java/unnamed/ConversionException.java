package unnamed;

// An event transformer's script failed on an event.
public final class ConversionException extends Exception {
    public ConversionException(Throwable cause) {
        super(cause);
    }
}
