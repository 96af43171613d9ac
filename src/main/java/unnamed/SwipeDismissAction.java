package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissAction implements ClickCallback {
    public final SwipeDismissBehavior behavior;

    @Override // unnamed.ClickCallback
    public final boolean dismiss(View view) {
        if (this.behavior.s(view)) {
            WeakHashMap<View, PropertyAnimator> animators = ViewHelper.animators;
            boolean rtl = ((ViewHelper.Direction) null).getLayoutDirection(view) == 1;
            int direction = this.behavior.c;
            boolean offsetLeft = direction == 0 && rtl;
            if (direction == 1 && !rtl) {
                offsetLeft = true;
            }
            ViewHelper.offsetHorizontally(view, offsetLeft ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            this.behavior.getClass();
            return true;
        }
        return false;
    }

    public SwipeDismissAction(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }
}
