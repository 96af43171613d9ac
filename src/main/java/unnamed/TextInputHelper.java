/*
 * Adds emoji handling to a TextView through an EmojiTextViewHelper. Input filters pass through
 * that helper, and loadAttributes sets its enabled state from the view's styled attributes.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

public final class TextInputHelper {
    public final TextView textView;
    public final EmojiTextViewHelper textHelper;

    public TextInputHelper(TextView textView) {
        this.textView = textView;
        this.textHelper = new EmojiTextViewHelper(textView, false);
    }

    /**
     * Returns the array produced by the emoji helper from the given filters, which may include a
     * filter of its own.
     */
    public final InputFilter[] applyFilters(InputFilter[] filters) {
        return this.textHelper.getFilters(filters);
    }

    public final void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        boolean enabled;
        Context context = this.textView.getContext();
        // Index 14 below is a position in StringDecoder.TEXT_VIEW_ATTRS, not an attribute id; no
        // default style resource is used.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StringDecoder.TEXT_VIEW_ATTRS, defStyleAttr, 0);
        try {
            // Attribute 14 switches the helper on or off; it is on unless set
            if (obtainStyledAttributes.hasValue(14)) {
                enabled = obtainStyledAttributes.getBoolean(14, true);
            } else {
                enabled = true;
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading it throws; the enabled
            // state is applied only after that.
            obtainStyledAttributes.recycle();
        }
        setEnabled(enabled);
    }

    public final void setAllCaps(boolean allCaps) {
        this.textHelper.setAllCaps(allCaps);
    }

    public final void setEnabled(boolean enabled) {
        this.textHelper.setEnabled(enabled);
    }
}
