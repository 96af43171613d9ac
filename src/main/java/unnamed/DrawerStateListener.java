package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

// Keeps the drawer's content in front of the screen while it is open
public final class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    @Override
    public final void onDrawerOpened(View drawerView) {
        drawerView.bringToFront();
        drawerView.requestFocus();
    }
}
