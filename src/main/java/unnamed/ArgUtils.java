package unnamed;

import java.util.List;

// Argument checks for the script functions
public final class ArgUtils {
    // The function named name takes exactly argSize arguments
    public static void check(String name, int argSize, List list) {
        if (list.size() != argSize) {
            throw new IllegalArgumentException(name + " expects " + argSize + " arguments, got " + list.size());
        }
    }

    // The function named name takes at most max arguments
    public static void checkMaxArgCount(String name, int max, List list) {
        if (list.size() > max) {
            throw new IllegalArgumentException(name + " expects at most " + max + " arguments, got " + list.size());
        }
    }

    // The function named name takes at least min arguments
    public static void checkMinArgCount(String name, int min, List list) {
        if (list.size() < min) {
            throw new IllegalArgumentException(name + " expects at least " + min + " arguments, got " + list.size());
        }
    }

    // The command a command node names
    public static NamedItem commandOf(String name) {
        return NamedItem.valueOf(name);
    }

    // ===: same kind and same value; objects, arrays and functions only when the same one
    public static boolean strictEquals(ScriptValue first, ScriptValue second) {
        if (!first.getClass().equals(second.getClass())) {
            return false;
        }
        if (first instanceof UndefinedValue || first instanceof NullValue) {
            return true;
        }
        if (first instanceof NumberValue) {
            return !Double.isNaN(first.toNumber()) && first.toNumber().doubleValue() == second.toNumber().doubleValue();
        }
        if (first instanceof StringValue) {
            return first.getString().equals(second.getString());
        }
        if (first instanceof JsBoolean) {
            return first.toBoolean().equals(second.toBoolean());
        }
        return first == second;
    }

    // The key names an array index: a whole number from 0 up, as a number or its string
    public static boolean isIndex(ScriptValue key) {
        double number = key.toNumber();
        return number >= 0 && number <= Integer.MAX_VALUE && String.valueOf((int) number).equals(key.getString());
    }

    // JavaScript's ToIntegerOrInfinity: NaN is 0, the fraction is cut off toward 0
    public static double toInteger(double number) {
        if (Double.isNaN(number)) {
            return 0.0;
        }
        if (Double.isInfinite(number) || number == 0.0) {
            return number;
        }
        return number > 0 ? Math.floor(number) : Math.ceil(number);
    }

    // JavaScript's ToUint32: the whole part modulo 2^32; NaN and infinities are 0
    public static long toLong(double number) {
        if (Double.isNaN(number) || Double.isInfinite(number)) {
            return 0L;
        }
        double whole = toInteger(number) % 4294967296.0;
        return (long) (whole < 0 ? whole + 4294967296.0 : whole);
    }

    // the names some callers give check and checkMaxArgCount
    public static void checkArgCount(String name, int argSize, List list) {
        check(name, argSize, list);
    }

    public static void requireExact(String name, int argSize, List list) {
        check(name, argSize, list);
    }

    public static void requireMax(String name, int max, List list) {
        checkMaxArgCount(name, max, list);
    }
}
