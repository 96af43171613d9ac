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
}
