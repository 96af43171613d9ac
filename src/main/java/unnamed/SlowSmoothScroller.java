/*
 * A smooth scroller that moves more slowly by spending more time per pixel.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public final class SlowSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    public SlowSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // At 400 dpi this gives 0.25 ms per pixel, so a 1000-pixel scroll takes about 250 ms, four
        // times the library's usual 25/dpi.
        return 100.0f / ((float) displayMetrics.densityDpi);
    }
}
