/*
 * Moves Main's viewPager to the selected tab's index, so tab clicks drive the pager. Unselect and
 * reselect events change nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.lorbenex.vip.Activities.Main;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final Main main;

    public TabSelectedListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.main.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
