package unnamed;

// Byte helpers' shared constant. ByteArrayComparator reads LIMIT (as written) and does not use it:
// no limit on the lengths it compares.
public final class ByteUtils {
    public static final int LIMIT = Integer.MAX_VALUE;
}
