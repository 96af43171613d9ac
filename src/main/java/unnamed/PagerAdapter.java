package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lorbenex.vip.Activities.Main;

// Main's pages: one per tab that Clock.loadTabs gives
public final class PagerAdapter extends FragmentStateAdapter {
    public Main host;

    public PagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        return new ListScreen();
    }

    @Override
    public final int getItemCount() {
        return Clock.loadTabs(this.host).size();
    }
}
