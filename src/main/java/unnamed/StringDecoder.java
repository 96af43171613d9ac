package unnamed;

// Stand-in: the code's own strings were hidden behind this call; it decodes nothing and returns "".
public final class StringDecoder {
    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String h(byte[] data, byte[] key) {
        return "";
    }

    public static void appendDecoded(byte[] data, byte[] key, StringBuilder builder, int value) {
        builder.append(decode(data, key)).append(value);
    }
}
