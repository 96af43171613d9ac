/*
 * SUCCESS is one shared instance with a null message and cause, so callers reuse it; each failure
 * call builds a new result with success false, and the one-argument form leaves cause null.
 */
package unnamed;

// The outcome of a signature check: success, or a failure with its message and cause.
public final class VerificationResult {
    public static final VerificationResult SUCCESS = new VerificationResult(true, null, null);

    public final boolean success;
    public final String message;
    public final Throwable cause;

    public VerificationResult(boolean success, String message, Throwable cause) {
        this.success = success;
        this.message = message;
        this.cause = cause;
    }

    public static VerificationResult failure(String message) {
        return new VerificationResult(false, message, null);
    }

    public static VerificationResult failure(String message, Throwable cause) {
        return new VerificationResult(false, message, cause);
    }

    public final String getMessage() {
        return message;
    }
}
