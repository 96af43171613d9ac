/*
 * Equality uses the four timing fields and the interpolator's class, so two different instances of
 * one interpolator class compare equal.
 */
package unnamed;

import android.animation.TimeInterpolator;

// When and how one property animates: delay, duration, curve and repetition
public final class AnimationSpec {
    public final long delay;
    public final long duration;
    public final TimeInterpolator interpolator;
    public int repeatCount;
    /**
     * repeatCount and repeatMode can change after construction and both feed hashCode, so changing
     * them moves a spec's hash.
     */
    public int repeatMode = 1;

    public AnimationSpec(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnimationSpec)) {
            return false;
        }
        AnimationSpec that = (AnimationSpec) o;
        // A null interpolator on either side throws NullPointerException here.
        return delay == that.delay && duration == that.duration && repeatCount == that.repeatCount
                && repeatMode == that.repeatMode && interpolator.getClass().equals(that.interpolator.getClass());
    }

    @Override
    public final int hashCode() {
        // Each long is folded as Long.hashCode folds it, high 32 bits XOR low; delay 300 gives
        // 300.
        int result = (int) (delay ^ (delay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + interpolator.getClass().hashCode();
        result = 31 * result + repeatCount;
        return 31 * result + repeatMode;
    }
}
