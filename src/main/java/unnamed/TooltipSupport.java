/*
 * Sets or clears a view's tooltip. API 26 and later use the platform tooltip text, while older
 * releases manage a popup helper and the view's long-press and hover listeners by hand.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipSupport {
    public static void setTooltip(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setTooltipText(view, charSequence);
            return;
        }
        TooltipPopup pending = TooltipPopup.pending;
        // A pending popup anchored to this same view is dropped before the new text takes effect.
        if (pending != null && pending.anchor == view) {
            TooltipPopup.setPending(null);
        }
        // Null or empty text removes the tooltip: an active popup on this view is hidden, and the
        // long-click and hover listeners are detached.
        if (TextUtils.isEmpty(charSequence)) {
            TooltipPopup active = TooltipPopup.active;
            if (active != null && active.anchor == view) {
                active.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // Only the constructor call is needed here. The new popup object is not stored by this
        // method.
        new TooltipPopup(view, charSequence);
    }

    public static final class Api26Impl {
        public static void setTooltipText(View view, CharSequence charSequence) {
            view.setTooltipText(charSequence);
        }
    }
}
