package unnamed;

// Stand-in: the code's own strings were hidden behind these calls; they decode nothing and return "".
public final class StringCipher {
    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
