package unnamed;

// Stand-in: the code's own strings were hidden behind this call; it appends the decoded text,
// which is always "", then the value, and returns the builder's text.
public final class DecodedStrings {
    public static String appendTo(byte[] data, byte[] key, StringBuilder builder, String value) {
        return builder.append("").append(value).toString();
    }
}
