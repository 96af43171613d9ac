/*
 * Static checks that throw at once on a bad argument or the wrong thread, and otherwise return the
 * checked value so a caller can check and assign in one expression.
 */
package unnamed;

// Argument and state checks of the Play services and measurement code (only the members their callers use).
public final class Preconditions {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /**
     * message becomes text through String.valueOf only on failure, so a null message gives the
     * text "null".
     */
    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    // Fails unless called on the handler's thread
    public static void checkHandlerThread(android.os.Handler handler) {
        // A thread with no looper gets null from myLooper, which never equals the handler's
        // looper, so that thread fails too.
        if (android.os.Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }

    public static String checkNotEmpty(String value) {
        // TextUtils.isEmpty is true for null and for "", so both throw; a string of spaces passes.
        if (android.text.TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkMainThread(String message) {
        // message is used as the exception's text.
        if (android.os.Looper.getMainLooper() != android.os.Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
