package unnamed;

// The hex digits and the shared output buffer DigestCache writes a 32-byte digest into (two chars a byte).
public final class HexUtil {
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();
    public static final char[] hexBuffer = new char[64];
}
