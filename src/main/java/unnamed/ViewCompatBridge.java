/*
 * Static forwarding calls to View for horizontal offset, clip bounds and layout direction. The
 * animator map has weak keys, so an entry goes once nothing else holds its view; WeakHashMap is
 * not synchronized.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompatBridge {
    // The animators handed out per view
    public static final WeakHashMap<View, ViewAnimator> animatorMap = new WeakHashMap<>();

    public static void offsetHorizontally(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }

    public static final class ClipBoundsAccess {
        public static Rect getClipBounds(View view) {
            return view.getClipBounds();
        }

        public static void setClipBounds(View view, Rect clipBounds) {
            view.setClipBounds(clipBounds);
        }
    }

    public static final class Direction {
        public static int getLayoutDirection(View view) {
            return view.getLayoutDirection();
        }
    }
}
