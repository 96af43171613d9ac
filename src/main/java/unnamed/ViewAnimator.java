/*
 * Sets a start delay, a listener or a cancel on a view's property animator. Each method first
 * reads the weak reference and does nothing once the view has been collected.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

// Drives a view's property animator; holds the view weakly
public final class ViewAnimator {
    public final WeakReference<View> viewRef;

    public ViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final void setStartDelay(long delay) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setStartDelay(delay);
        }
    }

    public final void setListener(final ViewAnimationListener listener) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        // A null listener clears the animator's listener instead of wrapping null.
        if (listener == null) {
            view.animate().setListener(null);
            return;
        }
        // Adapts the platform start and end callbacks to onStart and onEnd; cancel and repeat
        // callbacks are not forwarded.
        view.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onEnd();
            }
        });
    }

    public final void cancel() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }
}
