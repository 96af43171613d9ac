package unnamed;

import android.graphics.Typeface;

// An emoji font and the chars of its glyphs, two per glyph
public final class GlyphRepo {
    public final Typeface typeface;
    public final char[] emojiCharArray;

    public GlyphRepo(Typeface typeface, char[] emojiCharArray) {
        this.typeface = typeface;
        this.emojiCharArray = emojiCharArray;
    }

    public final Typeface getTypeface() {
        return typeface;
    }

    public final char[] getEmojiCharArray() {
        return emojiCharArray;
    }
}
