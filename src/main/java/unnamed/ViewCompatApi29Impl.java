/*
 * Replaces the base helper's work with direct platform View calls: alpha goes through the
 * transition alpha, bounds are set in one call, and matrix mapping uses the view's own global and
 * local transforms instead of walking the parents.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

// API 29 made these platform methods public
@SuppressLint("NewApi")
public class ViewCompatApi29Impl extends ViewCompatApi23Impl {

    @Override
    public float getAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void applyBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
