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

    // The attribute arrays of BackgroundTintHelper and TextInputHelper (R8 moved them here).
    // ViewBackgroundHelper's: background, backgroundTint, backgroundTintMode
    public static final int[] backgroundStyleable = com.lorbenex.vip.R.styleable.ViewBackgroundHelper;
    // AppCompatTextView's as appcompat 1.4 lists them: emojiCompatEnabled at 14, between
    // drawableTopCompat and firstBaselineToTopHeight
    public static final int[] TEXT_VIEW_ATTRS = new int[com.lorbenex.vip.R.styleable.AppCompatTextView.length + 1];

    static {
        int[] attrs = com.lorbenex.vip.R.styleable.AppCompatTextView;
        System.arraycopy(attrs, 0, TEXT_VIEW_ATTRS, 0, 14);
        TEXT_VIEW_ATTRS[14] = com.lorbenex.vip.R.attr.emojiCompatEnabled;
        System.arraycopy(attrs, 14, TEXT_VIEW_ATTRS, 15, attrs.length - 14);
    }
}
