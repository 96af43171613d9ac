/*
 * Builds an ImageView holding a picture of a view, sized and positioned so it lines up with where
 * the view appears inside a given group. A matrix maps the view's bounds into the group's
 * coordinates. The snapshot is drawn through that matrix, shifted to the origin and scaled down to
 * at most 1048576 pixels. A view that is not attached is lent to the group's overlay for drawing
 * and then returned to its old parent at its old index.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ViewSnapshot {

    public static final boolean ALLOW_DETACHED = true;
    public static final boolean ALLOW_OVERLAY = true;
    public static final boolean USE_PICTURE = (Build.VERSION.SDK_INT >= 28);

    public static View createSnapshot(ViewGroup viewGroup, View view, View view2) {
        Matrix matrix = new Matrix();
        // The matrix starts with the third view's scroll negated, then passes through the shared
        // transformer for the view and then for the group.
        matrix.setTranslate((float) (-view2.getScrollX()), (float) (-view2.getScrollY()));
        ViewTransformer transformer = ViewCompatHelper.impl;
        transformer.transformToGlobal(view, matrix);
        transformer.transformToLocal(viewGroup, matrix);
        RectF rectF = new RectF(0.0f, 0.0f, (float) view.getWidth(), (float) view.getHeight());
        matrix.mapRect(rectF);
        // The rounded mapped bounds become the ImageView's layout box, placing it over the view's
        // position in the group.
        int round = Math.round(rectF.left);
        int round2 = Math.round(rectF.top);
        int round3 = Math.round(rectF.right);
        int round4 = Math.round(rectF.bottom);
        ImageView imageView = new ImageView(view.getContext());
        // CENTER_CROP scales a downsized bitmap back up to fill the exact layout box.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap createViewBitmap = createViewBitmap(view, matrix, rectF, viewGroup);
        if (createViewBitmap != null) {
            imageView.setImageBitmap(createViewBitmap);
        }
        // Measuring and laying out directly gives the ImageView its final size and position
        // without a parent layout pass.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(round3 - round, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(round4 - round2, View.MeasureSpec.EXACTLY));
        imageView.layout(round, round2, round3, round4);
        return imageView;
    }

    private static Bitmap createViewBitmap(View view, Matrix matrix, RectF rectF, ViewGroup viewGroup) {
        Bitmap bitmap;
        ViewGroup parent;
        int indexOfChild;
        boolean groupAttached = false;
        boolean detached = ALLOW_DETACHED && !view.isAttachedToWindow();
        if (ALLOW_DETACHED && viewGroup.isAttachedToWindow()) {
            groupAttached = true;
        }
        // An attached view is drawn where it is. A detached view can be drawn only when the group
        // is attached, by moving it into the group's overlay; otherwise no bitmap is produced.
        if (!ALLOW_OVERLAY || !detached) {
            parent = null;
            indexOfChild = 0;
        } else if (groupAttached) {
            parent = (ViewGroup) view.getParent();
            indexOfChild = parent.indexOfChild(view);
            viewGroup.getOverlay().add(view);
        } else {
            return null;
        }
        int round = Math.round(rectF.width());
        int round2 = Math.round(rectF.height());
        // A zero or negative rounded size yields no bitmap, and the ImageView is returned without
        // an image.
        if (round <= 0 || round2 <= 0) {
            bitmap = null;
        } else {
            // The scale keeps the pixel count at or below 1048576. For example, 2048 by 1024
            // (2097152 pixels) gives 0.5 and a 1024 by 512 bitmap, while smaller views keep a
            // scale of 1.
            float min = Math.min(1.0f, 1048576.0f / ((float) (round * round2)));
            int round3 = Math.round(((float) round) * min);
            int round4 = Math.round(((float) round2) * min);
            // Translating by the mapped top-left moves the view to the bitmap origin before
            // scaling, which matches the rounded bitmap size.
            matrix.postTranslate(-rectF.left, -rectF.top);
            matrix.postScale(min, min);
            // From API 28 the view is recorded into a Picture that is turned into a bitmap.
            // Earlier releases draw straight into an ARGB_8888 bitmap.
            if (USE_PICTURE) {
                Picture picture = new Picture();
                Canvas beginRecording = picture.beginRecording(round3, round4);
                beginRecording.concat(matrix);
                view.draw(beginRecording);
                picture.endRecording();
                bitmap = Bitmap.createBitmap(picture);
            } else {
                Bitmap createBitmap = Bitmap.createBitmap(round3, round4, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                canvas.concat(matrix);
                view.draw(canvas);
                bitmap = createBitmap;
            }
        }
        // This runs only for a detached view that reached this point, which always had parent set
        // above. The view leaves the overlay and returns to its original index in that parent.
        if (ALLOW_OVERLAY && detached) {
            viewGroup.getOverlay().remove(view);
            parent.addView(view, indexOfChild);
        }
        return bitmap;
    }
}
