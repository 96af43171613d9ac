package unnamed;

import android.graphics.Path;
import android.view.animation.PathInterpolator;

/** Builds the path interpolators that {@link InterpolatorResolver} reads from a theme. */
public final class InterpolatorFactory {
    public static PathInterpolator cubic(float controlX1, float controlY1, float controlX2, float controlY2) {
        return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }

    public static PathInterpolator path(Path path) {
        return new PathInterpolator(path);
    }
}
