package unnamed;

// Stand-in: the code's own strings were hidden behind these calls; each appends the decoded text,
// which is always "", and returns what its callers use.
public final class DecodedAppender {
    public static String decodeAndAppend(byte[] data, byte[] key, StringBuilder builder) {
        return builder.append("").toString();
    }

    public static String finish(byte[] data, byte[] key, StringBuilder builder) {
        return decodeAndAppend(data, key, builder);
    }

    public static StringBuilder appendDecoded(byte[] data, byte[] key, StringBuilder builder) {
        return builder.append("");
    }

    public static String append(byte[] data, byte[] key, StringBuilder builder) {
        return builder.append("").toString();
    }

    public static String finishWith(byte[] data, byte[] key, StringBuilder builder, String value) {
        return builder.append("").append(value).toString();
    }

    public static String decode(byte[] data, byte[] key, StringBuilder builder, String value) {
        return builder.append("").append(value).toString();
    }

    public static String appendToString(byte[] data, byte[] key, StringBuilder builder, int value) {
        return builder.append("").append(value).toString();
    }

    // Position of a stored type code (1-based) in its enum
    public static int ordinalOf(int type) {
        return type - 1;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String build(byte[] data, byte[] key, StringBuilder builder) {
        return builder.append("").toString();
    }
}
