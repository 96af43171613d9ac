package unnamed;

/** A request to Play services' messaging service failed: the message says how. */
public final class StatusException extends Exception {
    public StatusException(String message, Throwable cause) {
        super(message, cause);
    }
}
