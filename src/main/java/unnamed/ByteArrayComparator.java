/*
 * Orders byte arrays: a shorter array always comes first, and arrays of equal length compare by
 * their first differing signed byte, so {1} sorts before {0, 0}.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    public static final ByteArrayComparator INSTANCE = new ByteArrayComparator();

    @Override
    public final int compare(Object first, Object second) {
        byte[] left = (byte[]) first;
        byte[] right = (byte[]) second;
        int limit = ByteUtils.LIMIT;
        if (left.length == right.length) {
            for (int index = 0; index < left.length; index++) {
                byte b = left[index];
                byte b2 = right[index];
                if (b != b2) {
                    // Bytes are signed, so (byte) 0x80, which is -128, sorts before 0x01.
                    return b - b2;
                }
            }
            return 0;
        }
        return left.length - right.length;
    }
}
