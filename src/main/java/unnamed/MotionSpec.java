/*
 * Holds per-property animation timing and property values taken from ObjectAnimators, keyed by
 * property name. fromResource inflates an animator resource and passes either a set's children or
 * the single animator to fromAnimators. fromAnimators records each animator's delay, duration,
 * mapped interpolator, repeat count and repeat mode. getTiming looks timings up by property name,
 * and equality and hashing compare timings only.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

public final class MotionSpec {
    /**
     * When two animators target the same property, the later one overwrites the earlier one in
     * both maps.
     */
    public final ArrayMap<String, AnimationSpec> timings;
    public final ArrayMap<String, PropertyValuesHolder[]> propertyValues;
    public static final String TAG;




    public MotionSpec() {
        super();
        this.timings = new ArrayMap<String, AnimationSpec>();
        this.propertyValues = new ArrayMap<String, PropertyValuesHolder[]>();
    }

    public static MotionSpec fromAnimators(List<Animator> animators) {
        MotionSpec motionSpec = new MotionSpec();
        int num = animators.size();
        for (int ii = 0; ii < num; ii++) {
            Animator animator = animators.get(ii);
            if ((animator instanceof ObjectAnimator)) {
                String propertyName = ((ObjectAnimator) animator).getPropertyName();
                // Map platform interpolators to the shared instances
                TimeInterpolator interpolator = ((Animator) animator).getInterpolator();
                // Null and AccelerateDecelerate map to the default instance, and subclasses of the
                // matched types map as well; any other interpolator type is kept as it is.
                if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null) {
                    interpolator = InterpolatorUtil.DEFAULT_INTERPOLATOR;
                } else if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = InterpolatorUtil.ACCELERATE_INTERPOLATOR;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = InterpolatorUtil.DECELERATE_INTERPOLATOR;
                }
                AnimationSpec spec = new AnimationSpec(((Animator) animator).getStartDelay(), ((Animator) animator).getDuration(), interpolator);
                // Repeat settings are set after construction because the AnimationSpec constructor
                // takes only delay, duration and interpolator.
                spec.repeatCount = ((ObjectAnimator) animator).getRepeatCount();
                spec.repeatMode = ((ObjectAnimator) animator).getRepeatMode();
                motionSpec.timings.put(propertyName, spec);
                motionSpec.propertyValues.put(propertyName, ((ObjectAnimator) animator).getValues());
            } else {
                // A single non-ObjectAnimator aborts the whole conversion; fromResource catches
                // this and returns null.
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + animator);
            }
        }
        return motionSpec;
    }

    public final AnimationSpec getTiming(String propertyName) {
        // Throws both for an unknown property and for a key mapped to null.
        if (this.timings.getOrDefault(propertyName, null) != null) {
            return this.timings.getOrDefault(propertyName, null);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final String toString() {
        char lSlash = '\n';
        // The result starts with a newline, followed by the class name, the identity hash in hex,
        // and the timings map.
        return DecodedAppender.appendDecoded(new byte[]{-10, 19}, new byte[]{-117, 25}, new StringBuilder().append(lSlash + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.timings)).toString();
    }

    public static MotionSpec fromResource(Context context, int id) {
        try {
            Animator ani = AnimatorInflater.loadAnimator(context, id);
            if ((ani instanceof AnimatorSet)) {
                // Only the set's direct children are passed on, so a nested AnimatorSet reaches
                // fromAnimators and is rejected there.
                return fromAnimators(((AnimatorSet) ani).getChildAnimations());
            }
            if (ani != null) {
                ArrayList<Animator> anis = new ArrayList<Animator>();
                anis.add(ani);
                return fromAnimators(anis);
            }
        } catch (Exception e) {
            // Any failure, including a missing resource, is logged with the resource id in hex and
            // leads to the null return below.
            Log.w(MotionSpec.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(id), e);
        }
        // Also reached when inflation yields null.
        return null;
    }

    @Override
    public final boolean equals(Object object) {
        boolean res = true;
        if (this == object) {
            return res;
        }
        if (!(object instanceof MotionSpec)) {
            return false;
        }
        // propertyValues is ignored, so two specs with equal timings but different values compare
        // equal, which is consistent with hashCode.
        res = this.timings.equals(((MotionSpec) object).timings);
        return res;
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    static {
        TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
