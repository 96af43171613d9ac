/*
 * Gets the JVM's Unsafe instance once, when the class loads, by reading its private theUnsafe
 * field, then offers raw reads and writes of an object's field at a given offset.
 */
package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

// Reads and writes an object's field by its offset, through the JVM's Unsafe.
public final class UnsafeAccess {
    public static final Unsafe UNSAFE = unsafe();

    private static Unsafe unsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            // The field is private, so access is forced; any reflective failure becomes an
            // IllegalStateException and this class fails to initialise.
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The offset must come from Unsafe for a reference field of target's class; no type or bounds
     * check is made here.
     */
    public static Object getObject(Object target, long offset) {
        return UNSAFE.getObject(target, offset);
    }

    public static void putObject(Object target, long offset, Object value) {
        UNSAFE.putObject(target, offset, value);
    }
}
