package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lorbenex.vip.Activities.Main;

// Main's pages: a ListScreen for each tab that Clock.loadTabs gives, loading that tab's category
public final class PagerAdapter extends FragmentStateAdapter {
    public Main host;

    public PagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        ListScreen screen = new ListScreen();
        Bundle arguments = new Bundle();
        arguments.putString("category", Clock.loadTabs(this.host).get(position).title);
        screen.setArguments(arguments);
        return screen;
    }

    @Override
    public final int getItemCount() {
        return Clock.loadTabs(this.host).size();
    }
}
