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
            checkMarkDrawable = CompatDrawableHelper.wrap(checkMarkDrawable).mutate();
            if (this.hasTint) {
                ((CompatDrawableHelper.TintHelper) null).applyTint(checkMarkDrawable, tintList);
            }

            if (this.hasTintMode) {
                ((CompatDrawableHelper.TintHelper) null).applyTintMode(checkMarkDrawable, tintMode);
            }

            if (checkMarkDrawable.isStateful()) {
                checkMarkDrawable.setState(this.checkedTextView.getDrawableState());
            }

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
