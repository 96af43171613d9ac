package unnamed;

// Thrown by getResult() of a failed task; the cause is the exception the task failed with.
public final class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
