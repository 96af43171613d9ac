package unnamed;

// Stand-in: the code's own strings were hidden behind this call; it decodes nothing and returns "".
public final class StringDecoder {
    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String h(byte[] data, byte[] key) {
        return "";
    }

    public static String join(byte[] data, byte[] key) {
        return "";
    }

    public static void appendDecoded(byte[] data, byte[] key, StringBuilder builder, int value) {
        builder.append(decode(data, key)).append(value);
    }

    // ConfigMessage4's level enum lookup (R8 moved it here): the number of a known level (1-4, the ones
    // ProtoConverter names), else 0
    public static int forNumber(int number) {
        return number >= 1 && number <= 4 ? number : 0;
    }
}
