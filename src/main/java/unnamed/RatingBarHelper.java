/*
 * Rewrites a progress bar's drawables so that bitmap images repeat across its width.
 * loadFromAttributes reads the two drawables from the style. It passes the indeterminate one to
 * tileifyIndeterminate and the progress one to tileify. Both walk layer and animation drawables
 * recursively and replace each bitmap with a rounded shape painted by a repeating shader. The
 * first bitmap met is kept in tileBitmap for later measuring.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.appcompat.widget.TintTypedArray;

/**
 * Loads a progress bar's drawables and turns bitmap layers into repeating tiles (the stars of
 * {@link AppRatingBar}); {@link #tileBitmap} keeps the last tile for measuring.
 */
public class RatingBarHelper {
    /**
     * Order matters: index 0 of the styled array is the indeterminate drawable and index 1 the
     * progress drawable, as loadFromAttributes reads them.
     */
    public static final int[] TINT_ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    public final ProgressBar view;
    public Bitmap tileBitmap;

    public RatingBarHelper(ProgressBar view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(view.getContext(), attrs, TINT_ATTRS, defStyleAttr, 0);
        Drawable drawable = a.getDrawableIfKnown(0);
        if (drawable != null) {
            view.setIndeterminateDrawable(tileifyIndeterminate(drawable));
        }
        drawable = a.getDrawableIfKnown(1);
        if (drawable != null) {
            view.setProgressDrawable(tileify(drawable, false));
        }
        // recycle hands the styled array back, so it must come after both reads.
        a.recycle();
    }

    /** Bitmap layers become shapes filled with the repeated bitmap; the progress layers are clipped. */
    public final Drawable tileify(Drawable drawable, boolean clip) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable background = (LayerDrawable) drawable;
            int count = background.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[count];
            for (int i = 0; i < count; i++) {
                int id = background.getId(i);
                // Only layers whose id is progress or secondaryProgress are clipped, so a
                // background layer stays full width while the others follow the level; nested
                // layers are handled by the recursive call.
                outDrawables[i] = tileify(background.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable newBg = new LayerDrawable(outDrawables);
            // The new LayerDrawable starts with default layout, so each layer's id, gravity, size
            // and insets are copied across; without the ids the progress bar could not find its
            // progress layers.
            for (int i = 0; i < count; i++) {
                newBg.setId(i, background.getId(i));
                newBg.setLayerGravity(i, background.getLayerGravity(i));
                newBg.setLayerWidth(i, background.getLayerWidth(i));
                newBg.setLayerHeight(i, background.getLayerHeight(i));
                newBg.setLayerInsetLeft(i, background.getLayerInsetLeft(i));
                newBg.setLayerInsetRight(i, background.getLayerInsetRight(i));
                newBg.setLayerInsetTop(i, background.getLayerInsetTop(i));
                newBg.setLayerInsetBottom(i, background.getLayerInsetBottom(i));
                newBg.setLayerInsetStart(i, background.getLayerInsetStart(i));
                newBg.setLayerInsetEnd(i, background.getLayerInsetEnd(i));
            }
            return newBg;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap tile = bitmapDrawable.getBitmap();
            // Only the first bitmap is kept, so in a drawable with several bitmap layers the later
            // ones do not replace it.
            if (tileBitmap == null) {
                tileBitmap = tile;
            }
            ShapeDrawable shapeDrawable = new ShapeDrawable(drawableShape());
            // REPEAT along x and CLAMP along y lay copies of the bitmap side by side: a 48 px star
            // in a 240 px wide bar shows five stars, with the edge row repeated to fill any extra
            // height.
            BitmapShader shader = new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(shader);
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // A ClipDrawable with LEFT gravity shows a slice from the left whose width follows the
            // level: at level 5000 half the stars show.
            return clip ? new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shapeDrawable;
        }
        return drawable;
    }

    /** Each frame of an animated indeterminate drawable is tiled; the animation is rebuilt. */
    public final Drawable tileifyIndeterminate(Drawable drawable) {
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable background = (AnimationDrawable) drawable;
            int count = background.getNumberOfFrames();
            AnimationDrawable newBg = new AnimationDrawable();
            newBg.setOneShot(background.isOneShot());
            for (int i = 0; i < count; i++) {
                Drawable frame = tileify(background.getFrame(i), true);
                // Level 10000 is the full range of a ClipDrawable, so each clipped frame is drawn
                // whole.
                frame.setLevel(10000);
                newBg.addFrame(frame, background.getDuration(i));
            }
            newBg.setLevel(10000);
            drawable = newBg;
        }
        return drawable;
    }

    public final Shape drawableShape() {
        // Eight radii, an x and y pair for each of the four corners, round every corner by 5 px;
        // with no inset and no inner radii the shape is filled.
        float[] roundedCorners = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        return new RoundRectShape(roundedCorners, null, null);
    }
}
