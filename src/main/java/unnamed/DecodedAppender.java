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
}
