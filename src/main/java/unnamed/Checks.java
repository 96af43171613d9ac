package unnamed;

// Argument and state checks (only the members their callers use).
public final class Checks {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        if (android.text.TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    // the name some callers give checkNotNull
    public static <T> T notNull(T value) {
        return checkNotNull(value);
    }

    // the name some callers give checkNotEmpty
    public static String checkString(String value) {
        return checkNotEmpty(value);
    }
}
