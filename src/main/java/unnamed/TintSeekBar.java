/*
 * SeekBar that passes thumb state handling and tick-mark drawing to a TintHelper. The helper is
 * configured from the same attribute set and the default seekBarStyle attribute. Construction
 * checks for an AppCompat theme before it creates the helper.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.lorbenex.vip.R;

public final class TintSeekBar extends SeekBar {
    public final TintHelper tintHelper;

    public TintSeekBar(final Context context, final AttributeSet set) {
        super(context, set, R.attr.seekBarStyle);
        androidx.appcompat.widget.ThemeUtils.checkAppCompatTheme(this, this.getContext());
        this.tintHelper = new TintHelper(this);
        this.tintHelper.loadFromAttributes(set, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        final Drawable thumb = this.tintHelper.thumb;
        // Drawable.setState returns true only when the drawable's appearance changed, so state
        // updates that change nothing skip the invalidation.
        if (thumb != null && thumb.isStateful() && thumb.setState(this.tintHelper.view.getDrawableState())) {
            this.tintHelper.view.invalidateDrawable(thumb);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // Ends any running thumb state transition at once, just as the superclass call does for
        // the framework's own drawables.
        if (this.tintHelper.thumb != null) {
            tintHelper.thumb.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Tick marks are drawn after the superclass pass, so they appear on top of it.
        this.tintHelper.drawTickMarks(canvas);
    }
}
