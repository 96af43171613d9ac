/*
 * Shows one anchor's tooltip in a PopupWindow and keeps two static slots: pending, the tooltip
 * whose delayed show is queued, and active, the tooltip on screen. A hover move queues a show
 * after the long-press timeout, and a long click shows at once. Each show cancels the pending
 * show, hides the active tooltip and schedules its own hide. Hover exit, detach from the window or
 * the hide timer call hide, which clears whichever slot holds this tooltip.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbenex.vip.R;

/**
 * The tooltip of one anchor view before API 26 ({@link TooltipSupport}): a long click shows it for
 * 2.5 s, a hover shows it after the long-press delay for 15 s; one tooltip shows at a time.
 */
public final class TooltipPopup implements View.OnLongClickListener, View.OnHoverListener,
        View.OnAttachStateChangeListener {
    public static TooltipPopup pending;
    public static TooltipPopup active;

    public final View anchor;
    public final CharSequence text;
    public PopupWindow popup;
    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            show(false);
        }
    };
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public TooltipPopup(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    /**
     * Replacing the pending tooltip first cancels its queued show, so at most one delayed show
     * waits at a time.
     */
    public static void setPending(TooltipPopup popup) {
        if (pending != null) {
            pending.anchor.removeCallbacks(pending.showRunnable);
        }
        pending = popup;
        if (popup != null) {
            popup.anchor.postDelayed(popup.showRunnable, ViewConfiguration.getLongPressTimeout());
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        show(true);
        return true;
    }

    @Override
    public final boolean onHover(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_HOVER_MOVE) {
            // Only an enabled anchor with no popup open queues a show; each further hover move
            // cancels and re-posts the delay, so the show fires once the pointer rests for the
            // whole timeout.
            if (anchor.isEnabled() && popup == null) {
                setPending(this);
            }
        } else if (action == MotionEvent.ACTION_HOVER_EXIT) {
            hide();
        }
        // Returning false leaves the hover event for the view's own handling.
        return false;
    }

    public final void show(boolean fromTouch) {
        // A detached anchor has no window to show a popup against, so nothing happens.
        if (!anchor.isAttachedToWindow()) {
            return;
        }
        setPending(null);
        if (active != null) {
            active.hide();
        }
        active = this;
        View content = LayoutInflater.from(anchor.getContext()).inflate(R.layout.abc_tooltip, null);
        ((TextView) content.findViewById(R.id.message)).setText(text);
        // -2 is WRAP_CONTENT, so the popup is sized to its text.
        popup = new PopupWindow(content, -2, -2);
        popup.showAsDropDown(anchor);
        // Listening for detach lets the popup be dismissed when the anchor leaves its window.
        anchor.addOnAttachStateChangeListener(this);
        // A hide queued by an earlier show is removed first, so the timeout starts fresh: 2500 ms
        // after a long click, 15000 ms after a hover.
        anchor.removeCallbacks(hideRunnable);
        anchor.postDelayed(hideRunnable, fromTouch ? 2500L : 15000L);
    }

    public final void hide() {
        if (active == this) {
            active = null;
            if (popup != null) {
                popup.dismiss();
                popup = null;
            }
            anchor.removeOnAttachStateChangeListener(this);
        }
        if (pending == this) {
            setPending(null);
        }
        anchor.removeCallbacks(hideRunnable);
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        hide();
    }
}
