package unnamed;

public final class TextReplacer {
    // Looks s up in from[] and gives the entry at the same place in to[]; null when s is not there.
    public static String replaceEach(String s, String[] from, String[] to) {
        int n = Math.min(from.length, to.length);
        for (int i = 0; i < n; i++) {
            String f = from[i];
            if ((s == null && f == null) || (s != null && s.equals(f))) {
                return to[i];
            }
        }
        return null;
    }
}
