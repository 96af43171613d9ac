package unnamed;

// Stand-in: the code's own strings were hidden behind this call; it appends the decoded text,
// which is always "", and returns the builder's text.
public final class StringBuilderDecoder {
    public static String appendAndBuild(byte[] data, byte[] key, StringBuilder builder) {
        return builder.append("").toString();
    }
}
