/*
 * Applies a stored tint list and tint mode to a CheckedTextView's check-mark drawable. The hasTint
 * and hasTintMode flags decide which of the two is applied; when both are false, or there is no
 * drawable, nothing changes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

public final class CheckedTextViewHelper {
    public boolean isDirty;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTint;
    public boolean hasTintMode;
    public final CheckedTextView checkedTextView;

    public final void applyCheckMarkTint() {
        Drawable checkMarkDrawable = this.checkedTextView.getCheckMarkDrawable();
        if (checkMarkDrawable == null) {
            return;
        }

        if (this.hasTint || this.hasTintMode) {
            // Mutating the wrapped drawable keeps the tint from spreading to other views that
            // share the same drawable state.
            checkMarkDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(checkMarkDrawable).mutate();
            if (this.hasTint) {
                androidx.core.graphics.drawable.DrawableCompat.setTintList(checkMarkDrawable, tintList);
            }

            if (this.hasTintMode) {
                androidx.core.graphics.drawable.DrawableCompat.setTintMode(checkMarkDrawable, tintMode);
            }

            if (checkMarkDrawable.isStateful()) {
                // Copying the view's current drawable state lets a stateful tint list pick the
                // right colour at once rather than waiting for the next state change.
                checkMarkDrawable.setState(this.checkedTextView.getDrawableState());
            }

            // The wrapped drawable has to be set back, because the tint lives on the wrapper, not
            // the original.
            this.checkedTextView.setCheckMarkDrawable(checkMarkDrawable);
        }
    }

    public CheckedTextViewHelper(CheckedTextView checkedTextView) {
        super();
        tintList = null;
        tintMode = null;
        hasTint = false;
        hasTintMode = false;
        this.checkedTextView = checkedTextView;
    }
}
