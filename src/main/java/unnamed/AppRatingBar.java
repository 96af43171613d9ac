/*
 * A rating bar that takes its style from the rating bar theme attribute and has a helper load its
 * attributes in the constructor. Once the helper holds a star tile bitmap, onMeasure sizes the
 * width to fit one tile per star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.lorbenex.vip.R;

final public class AppRatingBar extends RatingBar {

    public AppRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ratingBarStyle);

        androidx.appcompat.widget.ThemeUtils.checkAppCompatTheme(this, getContext());
        helper = new RatingBarHelper(this);
        helper.loadFromAttributes(attrs, R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Bitmap tileBitmap = helper.tileBitmap;
        if (tileBitmap != null) {
            // The requested width is tile width times star count. For example, a 24-pixel tile and
            // 5 stars ask for 120, which resolveSizeAndState caps under an AT_MOST spec. The
            // height keeps the value the superclass computed.
            setMeasuredDimension(
                    View.resolveSizeAndState(
                            tileBitmap.getWidth() * getNumStars(),
                            widthMeasureSpec, 0),
                    getMeasuredHeight()
            );
        }
    }

    public final RatingBarHelper helper;
}
