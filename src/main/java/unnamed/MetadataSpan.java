package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

// A span that draws one glyph of an emoji font in place of its text
public abstract class MetadataSpan extends ReplacementSpan {
    public final GlyphMetadata metadata;

    public MetadataSpan(GlyphMetadata metadata) {
        this.metadata = metadata;
    }

    // The width of the glyph in the font of the repository
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Typeface previousTypeface = paint.getTypeface();
        paint.setTypeface(metadata.repo.getTypeface());
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        float width = paint.measureText(metadata.repo.getEmojiCharArray(), metadata.index * 2, 2);
        paint.setTypeface(previousTypeface);
        return Math.round(width);
    }
}
