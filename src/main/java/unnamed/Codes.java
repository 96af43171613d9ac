package unnamed;

/** Codes of the encoders' failures. */
public final class Codes {
    public static final class Entry {
        public final int code;

        public Entry(int code) {
            this.code = code;
        }
    }
}
