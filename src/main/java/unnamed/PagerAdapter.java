package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lorbenex.vip.Activities.Main;

import java.util.List;

// Main's pages: a ListScreen for each tab that Clock.loadTabs gives, loading that tab's category
public final class PagerAdapter extends FragmentStateAdapter {
    public Main host;
    private List<TabItem> tabs;

    public PagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        ListScreen screen = new ListScreen();
        Bundle arguments = new Bundle();
        arguments.putString("category", tabs().get(position).title);
        screen.setArguments(arguments);
        return screen;
    }

    @Override
    public final int getItemCount() {
        return tabs().size();
    }

    // Read once: ViewPager2 asks for the count on every layout pass
    private List<TabItem> tabs() {
        if (this.tabs == null) {
            this.tabs = Clock.loadTabs(this.host);
        }
        return this.tabs;
    }
}
