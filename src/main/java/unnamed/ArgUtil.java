package unnamed;

public final class ArgUtil {
    // (a - b) * fraction + start: with a = end and b = start, the value a fraction of the way from start to end
    public static float interpolate(float a, float b, float fraction, float start) {
        return (a - b) * fraction + start;
    }

    // Stand-in: the code's own strings were hidden behind these calls; each appends the decoded
    // text, which is always "", and then the value.
    public static void appendString(byte[] data, byte[] key, StringBuilder builder, String value) {
        builder.append("").append(value);
    }

    public static void appendInt(byte[] data, byte[] key, StringBuilder builder, int value) {
        builder.append("").append(value);
    }
}
