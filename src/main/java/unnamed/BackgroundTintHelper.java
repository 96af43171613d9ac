package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

public final class BackgroundTintHelper {
    public int backgroundResId = -1;
    public TintInfo internalBackgroundTint;
    public final DrawableManager drawableManager;
    public TintInfo backgroundTint;
    public TintInfo tmpBackgroundTint;
    public final View view;

    public final void loadFromAttributes(AttributeSet attr, int defStyleAttr) {
        TintTypedArray a = TintTypedArray
                .obtainStyledAttributes(view.getContext(), attr, StringDecoder.backgroundStyleable, defStyleAttr, 0);

        // record the attribute data of the styleable on the view
        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), StringDecoder.backgroundStyleable, attr, a.getWrappedTypeArray(),
                defStyleAttr, 0);

        try {
            if (a.hasValue(0)) {
                backgroundResId = a.getResourceId(0, -1);
                ColorStateList tint = drawableManager.getTintList(view.getContext(), backgroundResId);
                if (tint != null)
                    setInternalBackgroundTint(tint);
            }
            if (a.hasValue(1)) {
                ViewCompat.setBackgroundTintList(view, a.getColorStateList(1));
            }
            if (a.hasValue(BACKGROUND_BACKGROUNDTINTMODE_ID)) {
                View target = view;
                PorterDuff.Mode mode = DrawableUtils.parseTintMode(a.getInt(BACKGROUND_BACKGROUNDTINTMODE_ID, -1), null);
                int sdk = Build.VERSION.SDK_INT;
                target.setBackgroundTintMode(mode);
                // on API 21 the background has to be refreshed for the tint to show
                if (sdk == 21) {
                    Drawable background = target.getBackground();
                    boolean hasTint = ViewCompat.getBackgroundTintList(target) != null
                            || ViewCompat.getBackgroundTintMode(target) != null;
                    if (background != null && hasTint) {
                        if (background.isStateful()) {
                            background.setState(target.getDrawableState());
                        }
                        ViewCompat.setBackground(target, background);
                    }
                }
            }
        } finally {
            a.recycle();
        }
    }

    public BackgroundTintHelper(View view) {
        this.view = view;
        drawableManager = DrawableManager.get();
    }

    private static final int BACKGROUND_BACKGROUNDTINTMODE_ID = 2;

    public final void applySupportBackgroundTint() {
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            boolean useFrmLollipop = android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP ?
                    (internalBackgroundTint != null) : android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP;
            if (useFrmLollipop) {
                if (tmpBackgroundTint == null) {
                    tmpBackgroundTint = new TintInfo();
                }
                final TintInfo info = tmpBackgroundTint;
                info.mTintList = null;
                info.mHasTintList = false;
                info.mTintMode = null;
                info.mHasTintMode = false;
                final ColorStateList tintList = ViewCompat.getBackgroundTintList(view);
                if (tintList != null) {
                    info.mHasTintList = true;
                    info.mTintList = tintList;
                }
                final PorterDuff.Mode mode = ViewCompat.getBackgroundTintMode(view);
                if (mode != null) {
                    info.mHasTintMode = true;
                    info.mTintMode = mode;
                }
                if (info.mHasTintList || info.mHasTintMode) {
                    DrawableManager.applyTint(drawable, info, view.getDrawableState());
                    // Once we've set the tint, return...
                    return;
                }
            }

            if (backgroundTint != null) {
                DrawableManager.applyTint(drawable, backgroundTint, view.getDrawableState());
            } else if (internalBackgroundTint != null) {
                DrawableManager.applyTint(drawable, internalBackgroundTint, view.getDrawableState());
            }
        }
    }

    public final void setBackgroundResource(int resId) {
        backgroundResId = resId;
        // Update the default background tint list
        setInternalBackgroundTint(drawableManager != null
                ? drawableManager.getTintList(view.getContext(), resId)
                : null);
        applySupportBackgroundTint();
    }

    public final void resetBackgroundResource() {
        backgroundResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }

    /**
     * Applies a tint to the background drawable. Does not modify the current tint
     * mode.
     *
     * @param tintList the tint list to apply to the background drawable
     */
    public final void setSupportBackgroundTintList(ColorStateList tintList) {
        if (backgroundTint == null) {
            backgroundTint = new TintInfo();
        }
        backgroundTint.mTintList = tintList;
        backgroundTint.mHasTintList = true;
        applySupportBackgroundTint();
    }

    /**
     * Return the tint applied to the background drawable, if specified.
     *
     * @return the tint applied to the background drawable, or {@code null} if a
     * tint has not been applied
     */
    public final ColorStateList getSupportBackgroundTintList() {
        return (backgroundTint != null) ? backgroundTint.mTintList : null;
    }

    /**
     * Specifies the blending mode used to apply the tint to the background
     * drawable.
     *
     * @param tintMode the blending mode used to apply the tint
     */
    public final void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (backgroundTint == null) {
            backgroundTint = new TintInfo();
        }
        backgroundTint.mTintMode = tintMode;
        backgroundTint.mHasTintMode = true;
        applySupportBackgroundTint();
    }

    /**
     * Return the blending mode used to apply the tint to the background
     * drawable, if specified.
     *
     * @return the blending mode used to apply the tint to the background
     * drawable
     */
    public final PorterDuff.Mode getSupportBackgroundTintMode() {
        return (backgroundTint != null) ? backgroundTint.mTintMode : null;
    }

    public final void setInternalBackgroundTint(ColorStateList tintList) {
        if (tintList != null) {
            if (internalBackgroundTint == null) {
                internalBackgroundTint = new TintInfo();
            }
            internalBackgroundTint.mTintList = tintList;
            internalBackgroundTint.mHasTintList = true;
        } else {
            internalBackgroundTint = null;
        }
        applySupportBackgroundTint();
    }
}
