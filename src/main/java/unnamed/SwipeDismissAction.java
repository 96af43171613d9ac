/*
 * Handles a click by dismissing the view when the swipe behavior permits it: the view is shifted
 * one full width sideways and made fully transparent, and the return value tells whether this
 * happened.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class SwipeDismissAction implements ClickCallback {
    public final SwipeDirectionBehavior<?> behavior;

    @Override // unnamed.ClickCallback
    public final boolean onClick(View view) {
        if (this.behavior.canSwipeDismissView(view)) {
            WeakHashMap<View, ViewAnimator> animators = ViewCompatBridge.animatorMap;
            boolean rtl = ((ViewCompatBridge.Direction) null).getLayoutDirection(view) == 1;
            int direction = this.behavior.swipeDirection;
            // The view shifts left for direction 0 in a right-to-left layout or direction 1 in a
            // left-to-right one; for example, direction 1 with a 200-pixel LTR view moves it by
            // -200.
            boolean offsetLeft = direction == 0 && rtl;
            if (direction == 1 && !rtl) {
                offsetLeft = true;
            }
            ViewCompatBridge.offsetHorizontally(view, offsetLeft ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            this.behavior.getClass();
            return true;
        }
        return false;
    }

    public SwipeDismissAction(SwipeDirectionBehavior<?> swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }
}
