/*
 * Recursively checks whether a view or any view beneath it is in the middle of a LayoutTransition
 * layout change. It also holds a shared zero-margin layout params object and a reference to a
 * LinearLayoutManager.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LayoutTransitionChecker {
    /**
     * -1 is MATCH_PARENT for both width and height; the margins are zeroed in the static block.
     */
    public static final ViewGroup.MarginLayoutParams zeroMargins = new ViewGroup.MarginLayoutParams(-1, -1);
    public LinearLayoutManager layoutManager;

    public LayoutTransitionChecker(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    static {
        zeroMargins.setMargins(0, 0, 0, 0);
    }

    /**
     * Returns true as soon as the view's own transition is changing layout or any child, checked
     * in order, returns true; non-ViewGroups and groups with no changing descendant give false.
     * For a group with two children whose second is a group with a changing transition, the loop
     * stops at index 1 and returns true.
     */
    public static boolean isLayoutChanging(View view) {
        boolean bl;
        block6 : {
            block5 : {
                if (!(view instanceof ViewGroup)) break block5;
                ViewGroup viewGroup = (ViewGroup)view;
                LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
                bl = true;
                if (layoutTransition != null && layoutTransition.isChangingLayout()) break block6;
                int n = 0;
                int n2 = viewGroup.getChildCount();
                do {
                    block8 : {
                        block7 : {
                            if (n >= n2) break block7;
                            if (!LayoutTransitionChecker.isLayoutChanging(viewGroup.getChildAt(n))) break block8;
                            break block6;
                        }
                        break block5;
                    }
                    ++n;
                } while (true);
            }
            bl = false;
        }
        return bl;
    }
}
