/*
 * Gives per-view helpers for alpha, bounds, layer type and coordinate mapping through plain View
 * calls, as the base the API-specific subclasses override. Both mapping methods recurse to the
 * topmost View parent first, so the matrix is built from the root down.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public class ViewCompatBaseImpl implements ViewTransformer {

    public float getAlpha(View view) {
        return view.getAlpha();
    }

    public void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public void applyBounds(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    public void setLayerType(View view, int layerType) {
        // No paint is passed, so the layer uses default paint settings.
        view.setLayerType(layerType, null);
    }

    // Maps the view's coordinates to the window's, walking up through the parents
    @Override
    public void transformToGlobal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View vp = (View) parent;
            transformToGlobal(vp, matrix);
            // Pre-operations apply to points before what the matrix already holds, so a point goes
            // through the view's matrix, then its left/top offset, then minus the parent's scroll,
            // then the parent's chain.
            matrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix vm = view.getMatrix();
        if (!vm.isIdentity()) {
            matrix.preConcat(vm);
        }
    }

    // The inverse of transformToGlobal
    @Override
    public void transformToLocal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View vp = (View) parent;
            transformToLocal(vp, matrix);
            // Post-operations apply after the existing matrix, giving the reverse order: parent's
            // chain, plus scroll, minus left/top, then the inverted view matrix.
            matrix.postTranslate(vp.getScrollX(), vp.getScrollY());
        }
        matrix.postTranslate(-view.getLeft(), -view.getTop());
        Matrix vm = view.getMatrix();
        if (!vm.isIdentity()) {
            Matrix inverted = new Matrix();
            // A matrix that cannot be inverted is skipped, leaving that level's transform out.
            if (vm.invert(inverted)) {
                matrix.postConcat(inverted);
            }
        }
    }
}
