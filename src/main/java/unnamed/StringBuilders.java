package unnamed;

// Starts the builder a hidden message is appended to.
public final class StringBuilders {
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
