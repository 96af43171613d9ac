/*
 * When the pager lands on a page, selects the tab at the same index in Main's tab layout and shows
 * that position's fragment.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.lorbenex.vip.Activities.Main;

public final class TabPageListener extends ViewPager2.OnPageChangeCallback {
    public final Main main;

    public TabPageListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onPageSelected(int position) {
        this.main.tabLayout.selectTab(this.main.tabLayout.getTabAt(position));
        this.main.showFragment(position);
    }
}
