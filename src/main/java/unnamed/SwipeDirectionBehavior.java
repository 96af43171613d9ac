package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/** A {@link SwipeDismissBehavior} that keeps the swipe direction it is given, for its dismiss action to read. */
public class SwipeDirectionBehavior<V extends View> extends SwipeDismissBehavior<V> {
    public int swipeDirection = SWIPE_DIRECTION_ANY;

    @Override
    public void setSwipeDirection(int direction) {
        super.setSwipeDirection(direction);
        this.swipeDirection = direction;
    }
}
