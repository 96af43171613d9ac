package unnamed;

/** String helpers the logging code calls. */
public final class Texts {
    /** Returns {@code prefix} followed by {@code text}. */
    public static String concat(String prefix, String text) {
        return prefix.concat(text);
    }
}
