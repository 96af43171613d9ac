/*
 * Throws NullPointerException for a null value, each method with its own message shape;
 * checkNotNull also hands the value back so it can be used inline.
 */
package unnamed;

public final class ArgChecks {
    public static void notNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            // String.valueOf turns a null message into the text null.
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    // PickerSettingsProto's mode enum lookup (R8 moved it here): the number of a known mode (1-6, the ones
    // ProtoConverter names), else 0
    public static int normalizeDpi(int number) {
        // For example, 4 gives 4, while 0 and 7 both give 0.
        return number >= 1 && number <= 6 ? number : 0;
    }
}
