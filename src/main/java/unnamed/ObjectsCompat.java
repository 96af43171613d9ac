/*
 * Static helpers that delegate to java.util.Objects for null-tolerant equality and a combined hash
 * of several values.
 */
package unnamed;

import java.util.Objects;

public final class ObjectsCompat {
    public static boolean equalsSafe(Object object, Object object2) {
        return Objects.equals(object, object2);
    }

    public static int hashAll(Object ... arrobject) {
        return Objects.hash(arrobject);
    }
}
