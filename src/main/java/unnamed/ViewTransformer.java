/*
 * Maps a matrix from a view's coordinates to its root's and back.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public interface ViewTransformer {
    void transformToGlobal(View view, Matrix matrix);

    void transformToLocal(View view, Matrix matrix);
}
