/*
 * Extends the rating-bar helper for a SeekBar. It reads the thumb, tick-mark drawable and
 * tick-mark tint attributes, and keeps the tick mark in the thumb field. It wraps and tints that
 * drawable when a tint list or mode was given, and draws it at every step of the bar.
 * loadFromAttributes sets the tint flags that applyTickMarkTint checks; setTickMark can be called
 * later and reapplies the stored tint to the new drawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.lorbenex.vip.R;

/**
 * The seek bar side of {@link RatingBarHelper} for {@link TintSeekBar}: its thumb, and a tick-mark
 * drawable ({@link #thumb}) tinted as the attributes say and drawn at each step of the bar.
 */
public final class TintHelper extends RatingBarHelper {
    public final SeekBar view;
    public Drawable thumb;
    public ColorStateList tickMarkTintList;
    public PorterDuff.Mode tickMarkTintMode;
    public boolean hasTickMarkTint;
    public boolean hasTickMarkTintMode;

    public TintHelper(SeekBar view) {
        super(view);
        this.view = view;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(attrs, defStyleAttr);
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(view.getContext(), attrs, R.styleable.AppCompatSeekBar, defStyleAttr, 0);
        // A null result leaves the seek bar's current thumb unchanged.
        Drawable drawable = a.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
        if (drawable != null) {
            view.setThumb(drawable);
        }
        // The tick mark is set before the tint attributes are read, so the applyTickMarkTint
        // inside setTickMark sees no tint flags yet on a fresh helper; the call after recycle
        // applies them.
        setTickMark(a.getDrawable(R.styleable.AppCompatSeekBar_tickMark));
        if (a.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
            // A mode value the parser does not recognise, including the -1 default, keeps the
            // current tickMarkTintMode, which starts as null.
            tickMarkTintMode = DrawableUtils.parseTintMode(a.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1), tickMarkTintMode);
            hasTickMarkTintMode = true;
        }
        if (a.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
            tickMarkTintList = a.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
            hasTickMarkTint = true;
        }
        a.recycle();
        applyTickMarkTint();
    }

    public final void setTickMark(Drawable tickMark) {
        // The old drawable stops calling back into this view before it is replaced, so it no
        // longer asks this view to redraw.
        if (thumb != null) {
            thumb.setCallback(null);
        }
        thumb = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(view);
            // The new drawable takes the view's layout direction and, if stateful, its current
            // drawable state, so it matches the view from its first draw.
            DrawableCompat.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(view));
            if (tickMark.isStateful()) {
                tickMark.setState(view.getDrawableState());
            }
            applyTickMarkTint();
        }
        // Redraws even when the tick mark is cleared to null, so the old marks disappear.
        view.invalidate();
    }

    public final void applyTickMarkTint() {
        if (thumb != null && (hasTickMarkTint || hasTickMarkTintMode)) {
            // mutate keeps the tint from reaching other users of the same drawable resource; wrap
            // lets DrawableCompat apply the tint on older API levels.
            thumb = DrawableCompat.wrap(thumb.mutate());
            if (hasTickMarkTint) {
                DrawableCompat.setTintList(thumb, tickMarkTintList);
            }
            if (hasTickMarkTintMode) {
                DrawableCompat.setTintMode(thumb, tickMarkTintMode);
            }
            // Tinting by a colour state list needs the drawable's state to match the view's, so
            // the state is copied across after tinting.
            if (thumb.isStateful()) {
                thumb.setState(view.getDrawableState());
            }
        }
    }

    /** Draws the tick mark at each of the bar's max + 1 steps, spaced over its inner width. */
    public final void drawTickMarks(Canvas canvas) {
        if (thumb != null) {
            int count = view.getMax();
            // Bars with max 0 or 1 get no tick marks.
            if (count > 1) {
                int w = thumb.getIntrinsicWidth();
                int h = thumb.getIntrinsicHeight();
                // A negative intrinsic size (no fixed size) gives a 2 by 2 box; bounds are centred
                // on the origin so each translation places the mark's centre.
                int halfW = w >= 0 ? w / 2 : 1;
                int halfH = h >= 0 ? h / 2 : 1;
                thumb.setBounds(-halfW, -halfH, halfW, halfH);
                // Example: max 10 on a 220 px bar with 10 px padding each side gives an inner
                // width of 200 split into 10 gaps of 20 px, and the loop draws 11 marks from the
                // left padding edge to the right one.
                float spacing = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / (float) count;
                // Saving and restoring the canvas keeps the translations from shifting anything
                // drawn after the tick marks.
                int saveCount = canvas.save();
                canvas.translate(view.getPaddingLeft(), view.getHeight() / 2f);
                for (int i = 0; i <= count; i++) {
                    thumb.draw(canvas);
                    canvas.translate(spacing, 0);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }
}
