/*
 * Static pass-throughs to framework drawable calls: building a drawable from XML against a theme,
 * reading a typed array's configuration-change mask, and inflating an existing drawable in place
 * from a parser.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DrawableInflater {
    public static Drawable createFromXml(
        Resources resources,
        XmlPullParser parser,
        AttributeSet attrs,
        Resources.Theme theme) throws IOException, XmlPullParserException {

        // The parser must already sit on the drawable's start tag, because this call reads from
        // the current position.
        return Drawable.createFromXmlInner(resources, parser, attrs, theme);
    }

    public static int getConfigChanges(TypedArray typedArray) {
        // The returned bitmask lists the configuration changes that can alter the values read from
        // this typed array.
        return typedArray.getChangingConfigurations();
    }

    public static void inflateDrawable(
        Drawable drawable,
        Resources resources,
        XmlPullParser parser,
        AttributeSet attrs,
        Resources.Theme theme) throws IOException, XmlPullParserException {

        drawable.inflate(resources, parser, attrs, theme);
    }
}
