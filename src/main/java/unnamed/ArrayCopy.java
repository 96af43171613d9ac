/*
 * Copies a slice of one object array into another, with bits in a mask swapping omitted arguments
 * for defaults.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class ArrayCopy extends EmptyMapHolder {
    public static Object[] copyArray(Object[] receiver, Object[] destination, int start, int fromIndex, int toIndex, int mask) {
        // Bit 2 forces start to 0, bit 4 forces fromIndex to 0, and bit 8 sets toIndex to the
        // receiver length; mask 12 copies the whole receiver to position start.
        int localStart = (mask & 2) != 0 ? 0 : start;
        int localFromIndex = (mask & 4) != 0 ? 0 : fromIndex;
        int localToIndex = (mask & 8) != 0 ? receiver.length : toIndex;
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        System.arraycopy(receiver, localFromIndex, destination, localStart, localToIndex - localFromIndex);
        return destination;
    }

}
