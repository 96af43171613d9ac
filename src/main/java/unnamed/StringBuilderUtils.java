package unnamed;

// Stand-in: the code's own strings were hidden behind these calls; each appends the decoded text,
// which is always "", then the value, and returns the builder.
public final class StringBuilderUtils {
    public static StringBuilder appendDecoded(byte[] data, byte[] key, StringBuilder builder, int value) {
        return builder.append("").append(value);
    }
}
