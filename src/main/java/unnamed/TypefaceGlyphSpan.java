/*
 * Draws one emoji glyph. It temporarily switches the paint to the metadata repository's typeface,
 * draws two chars from the repository's shared char array, and then restores the paint's previous
 * typeface so other text is unaffected.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Objects;

public final class TypefaceGlyphSpan extends MetadataSpan {

    @Override
    public void draw(Canvas canvas, @SuppressLint({"UnknownNullness"}) CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        Objects.requireNonNull(androidx.emoji2.text.EmojiCompat.get());
        GlyphMetadata metadata = this.metadata;
        Typeface typeface = metadata.repo.getTypeface();
        Typeface previousTypeface = paint.getTypeface();
        paint.setTypeface(typeface);
        // Each glyph occupies two chars in the array, so glyph index 3 starts at char 6.
        int start = metadata.index * 2;
        // The x position is taken as passed, and the fourth int argument is used as the y baseline
        // for drawText.
        canvas.drawText(metadata.repo.getEmojiCharArray(), start, 2, f, (float) i4, paint);
        paint.setTypeface(previousTypeface);
    }

    public TypefaceGlyphSpan(GlyphMetadata metadata) {
        super(metadata);
    }
}
