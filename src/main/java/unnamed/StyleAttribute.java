/*
 * Holds one typed style value read from an XML element and stores it in the field that matches its
 * type code. parseAttributes reads the element's attributes through a TypedArray and capitalises
 * the name. It converts the value according to the index that held it and puts one StyleAttribute
 * into the map under that name.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public final class StyleAttribute {
    public String stringValue;
    public int intValue;
    public float floatValue;
    public int colorValue;
    public boolean booleanValue;
    public int type;

    public StyleAttribute(String attr, int type, Object value) {
        this.type = type;
        setValue(value);
    }

    /**
     * Only the type is copied from the existing attribute, so the new value must fit that type's
     * field.
     */
    public StyleAttribute(StyleAttribute styleAttr, Object value) {
        this.type = styleAttr.type;
        setValue(value);
    }

    public final void setValue(Object o) {
        // The value must box the type its case casts to, or a ClassCastException follows; a null
        // fails on unboxing in the int, float and boolean cases. Any other ordinal leaves every
        // field unchanged.
        switch (DecodedAppender.ordinalOf(this.type)) {
            case 0:
                this.intValue = (Integer) o;
                return;
            case 1:
            case 6:
                this.floatValue = (Float) o;
                return;
            case 2:
            case 3:
                this.colorValue = (Integer) o;
                return;
            case 4:
                this.stringValue = (String) o;
                return;
            case 5:
                this.booleanValue = (Boolean) o;
                return;
            default:
                return;
        }
    }

    public static void parseAttributes(Context ctx, XmlPullParser parser, HashMap<String, StyleAttribute> attributes) {
        TypedArray ta = ctx.obtainStyledAttributes(Xml.asAttributeSet(parser), BundleUtils.customAttributeAttrs);
        String attr = null;
        Object val = null;
        int type = 0;
        // When several value attributes are present, each one overwrites val and type, so only the
        // last one read is kept.
        for (int i = 0, total = ta.getIndexCount(); i < total; i++) {
            int id = ta.getIndex(i);
            if (id == 0) {
                attr = ta.getString(id);
                if (attr != null && attr.length() > 0) {
                    // Capitalises only the first letter: 'textColor' becomes 'TextColor'.
                    attr = Character.toUpperCase(attr.charAt(0)) + attr.substring(1);
                }
            } else if (id == 1) {
                val = ta.getBoolean(id, false);
                type = 6;
            } else if (id == 3) {
                val = ta.getColor(id, 0);
                type = 3;
            } else if (id == 2) {
                val = ta.getColor(id, 0);
                type = 4;
            } else if (id == 7) {
                // The dimension read here is treated as dp and scaled by the display density (unit
                // 1 is COMPLEX_UNIT_DIP); index 4 keeps getDimension's value as it is.
                val = TypedValue.applyDimension(1, ta.getDimension(id, 0.0f), ctx.getResources().getDisplayMetrics());
                type = 7;
            } else if (id == 4) {
                val = ta.getDimension(id, 0.0f);
                type = 7;
            } else if (id == 5) {
                val = Float.valueOf(ta.getFloat(id, Float.NaN));
                type = 2;
            } else if (id == 6) {
                val = ta.getInteger(id, -1);
                type = 1;
            } else if (id == 8) {
                val = ta.getString(id);
                type = 5;
            }
        }
        // Nothing is stored unless both a name and a value were found. The TypedArray is recycled
        // either way and must not be used afterwards.
        if (!(attr == null || val == null)) {
            attributes.put(attr, new StyleAttribute(attr, type, val));
        }
        ta.recycle();
    }
}
