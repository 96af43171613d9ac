package unnamed;

/** The token service's error messages; those worth trying again later are recoverable. */
public final class ErrorMessages {
    public static final String SERVICE_NOT_AVAILABLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String INTERNAL_SERVER_ERROR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TIMEOUT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean isRecoverable(String message) {
        return SERVICE_NOT_AVAILABLE.equals(message) || INTERNAL_SERVER_ERROR.equals(message) || TIMEOUT.equals(message);
    }
}
