/*
 * Text view that takes its line height from its text appearance unless the view's own attributes
 * already give one. This happens only when the theme's textAppearanceLineHeightEnabled is true or
 * unset. The constructor and setTextAppearance both go through applyLineHeight, which reads the
 * appearance style with resolveDimensionAttribute.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.lorbenex.vip.R;

public final class LineHeightTextView extends androidx.appcompat.widget.AppCompatTextView {

	/**
	 * Tries the attribute indexes in order and stops at the first that yields a size of 0 or more.
	 * A value that refers to a theme attribute is first resolved through the theme, and -1 means
	 * none was found.
	 */
	public static int resolveDimensionAttribute(final Context context, final TypedArray a, final int... attrs) {
		int dimensionAttribute = -1;
		for (int i = 0; i < attrs.length && dimensionAttribute < 0; i++) {
			final int attr = attrs[i];
			final TypedValue typedValue = new TypedValue();
			if (a.getValue(attr, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
				final TypedArray themeAttrsArray = context.getTheme().obtainStyledAttributes(new int[] {typedValue.data});
				dimensionAttribute = themeAttrsArray.getDimensionPixelSize(0, -1);
                themeAttrsArray.recycle();
			} else {
				dimensionAttribute = a.getDimensionPixelSize(attr, -1);
            }
        }
        return dimensionAttribute;
    }

	public LineHeightTextView(final Context context, final AttributeSet attrs) {
		// The context is wrapped with the Material theme overlay before the superclass sees it, so
		// later reads use getContext rather than the context passed in.
		super(com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);
        final Context context2 = getContext();
        if (com.google.android.material.resources.MaterialAttributes.resolveBoolean(context2, R.attr.textAppearanceLineHeightEnabled, true)) {
            final Resources.Theme theme = context2.getTheme();
            final TypedArray pa = theme.obtainStyledAttributes(attrs, Clock.LINE_HEIGHT_ATTRS, android.R.attr.textViewStyle, 0);
            // Indexes 1 and 2 of the attribute set are checked for a line height given on the view
            // itself.
            boolean lineHeightSet = resolveDimensionAttribute(context2, pa, 1, 2) != -1;
            pa.recycle();
            if (!lineHeightSet) {
                final TypedArray a = theme.obtainStyledAttributes(attrs, Clock.LINE_HEIGHT_ATTRS, android.R.attr.textViewStyle, 0);
                final int textAppearanceId = a.getResourceId(0, -1);
                a.recycle();
                // Index 0 holds the text appearance resource; when it is absent, nothing is
                // applied.
                if (textAppearanceId != -1) applyLineHeight(theme, textAppearanceId);
            }
        }
    }

	@Override
	public final void setTextAppearance(final Context context, final int resId) {
		super.setTextAppearance(context, resId);
		if (com.google.android.material.resources.MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
			applyLineHeight(context.getTheme(), resId);
		}
	}

	public final void applyLineHeight(final Resources.Theme theme, final int textAppearanceId) {
		final TypedArray a = theme.obtainStyledAttributes(textAppearanceId, Clock.LINE_HEIGHT_STYLEABLE);
		final int lineHeight = resolveDimensionAttribute(getContext(), a, 1, 2);
		a.recycle();
		// A negative result leaves the current line height as it is.
		if (lineHeight >= 0) setLineHeight(lineHeight);
	}
}
