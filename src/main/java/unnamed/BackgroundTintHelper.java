package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public final class BackgroundTintHelper {
    public int backgroundResId = -1;
    public TintInfo internalBackgroundTint;
    public final DrawableManager drawableManager;
    public TintInfo backgroundTint;
    public TintInfo tmpBackgroundTint;
    public final View view;

    public final void loadFromAttributes(AttributeSet attr, int defStyleAttr) {
        TintTypedArray a = TintTypedArray
                .obtainStyledAttributes(view.getContext(), attr, StringDecoder.backgroundStyleable, defStyleAttr);

        // record the attribute data of the styleable on the view
        ViewCompat.saveAttributes(view, view.getContext(), StringDecoder.backgroundStyleable, attr, a.wrapped,
                defStyleAttr);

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
                PorterDuff.Mode mode = TintModes.parseTintMode(a.getInt(BACKGROUND_BACKGROUNDTINTMODE_ID, -1), null);
                int sdk = Build.VERSION.SDK_INT;
                ViewCompat.Api21Impl.setBackgroundTintMode(target, mode);
                // on API 21 the background has to be refreshed for the tint to show
                if (sdk == 21) {
                    Drawable background = target.getBackground();
                    boolean hasTint = ViewCompat.Api21Impl.getBackgroundTintList(target) != null
                            || ViewCompat.Api21Impl.getBackgroundTintMode(target) != null;
                    if (background != null && hasTint) {
                        if (background.isStateful()) {
                            background.setState(target.getDrawableState());
                        }
                        ViewCompat.Api16Impl.setBackground(target, background);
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
                info.tintList = null;
                info.hasTintList = false;
                info.tintMode = null;
                info.hasTintMode = false;
                final ColorStateList tintList = ViewCompat.Api21Impl.getBackgroundTintList(view);
                if (tintList != null) {
                    info.hasTintList = true;
                    info.tintList = tintList;
                }
                final PorterDuff.Mode mode = ViewCompat.Api21Impl.getBackgroundTintMode(view);
                if (mode != null) {
                    info.hasTintMode = true;
                    info.tintMode = mode;
                }
                if (info.hasTintList || info.hasTintMode) {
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
        backgroundTint.tintList = tintList;
        backgroundTint.hasTintList = true;
        applySupportBackgroundTint();
    }

    /**
     * Return the tint applied to the background drawable, if specified.
     *
     * @return the tint applied to the background drawable, or {@code null} if a
     * tint has not been applied
     */
    public final ColorStateList getSupportBackgroundTintList() {
        return (backgroundTint != null) ? backgroundTint.tintList : null;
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
        backgroundTint.tintMode = tintMode;
        backgroundTint.hasTintMode = true;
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
        return (backgroundTint != null) ? backgroundTint.tintMode : null;
    }

    public final void setInternalBackgroundTint(ColorStateList tintList) {
        if (tintList != null) {
            if (internalBackgroundTint == null) {
                internalBackgroundTint = new TintInfo();
            }
            internalBackgroundTint.tintList = tintList;
            internalBackgroundTint.hasTintList = true;
        } else {
            internalBackgroundTint = null;
        }
        applySupportBackgroundTint();
    }
}
