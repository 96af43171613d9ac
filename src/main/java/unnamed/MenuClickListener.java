/*
 * Handles a popup menu click by opening Main's list named by the item's title, with the item's
 * order as the second argument, and always consumes the click.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lorbenex.vip.Activities.Main;

public final class MenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final Main activity;

    public MenuClickListener(Main activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.activity.openList(String.valueOf(item.getTitle()), item.getOrder());
        return true;
    }
}
