/*
 * Shared interpolator instances, plus two helpers that map a value from one range onto another: a
 * clamped float mapping and a rounded int mapping.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class InterpolatorUtil {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final androidx.interpolator.view.animation.FastOutSlowInInterpolator DEFAULT_INTERPOLATOR = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    public static final androidx.interpolator.view.animation.FastOutLinearInInterpolator ACCELERATE_INTERPOLATOR = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
    public static final androidx.interpolator.view.animation.LinearOutSlowInInterpolator OVERSHOOT_INTERPOLATOR = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Outside [start2, end2] the matching end point is returned. Inside, the value becomes a
     * fraction of that range (start2=10, end2=20, value=15 gives 0.5), which ArgUtil.interpolate
     * then combines with start and end.
     */
    public static float clampedLerp(float start, float end, float start2, float end2, float value) {
        if (value < start2) {
            return start;
        }
        if (value > end2) {
            return end;
        }
        return ArgUtil.interpolate(end, start, (value - start2) / (end2 - start2), start);
    }

    /**
     * Scales the span, rounds it, then adds start: start=10, end=20, value=0.25 gives
     * round(2.5)=3, so 13.
     */
    public static int lerpInt(int start, int end, float value) {
        return Math.round(value * (end - start)) + start;
    }
}
