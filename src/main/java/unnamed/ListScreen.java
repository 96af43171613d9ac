/*
 * A list page built in code: a RecyclerView wrapped in a SwipeRefreshLayout, fed by one
 * ItemAdapter. It loads Constants2.base plus the page's category through ResponseLoader, and
 * LoadCallback moves each result onto its own thread. That thread's work ends in showLists, which
 * swaps the adapter's items and stops the spinner. A pull-down refresh and the first view creation
 * both go through reload.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbenex.vip.Activities.Main;

import java.util.ArrayList;
import java.util.List;

// A page of Main's pager (PagerAdapter): loads its tab's list, newest first (DispatchRunnable case 7),
// and shows it (DispatchRunnable4 case 6); pulling down reloads it (TaskWrapper's default case).
public class ListScreen extends Fragment {
    public static final int mode = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList items = new ArrayList();
    public ItemAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Read from the "category" argument in onCreateView. It stays "" when the argument is absent,
     * so the request URL is then Constants2.base alone.
     */
    public String category = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without an arguments bundle.
        this.category = requireArguments().getString("category", "");
        this.adapter = new ItemAdapter();
        // The host activity must be Main, or this cast throws ClassCastException.
        this.adapter.host = (Main) requireActivity();
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(this.adapter);
        this.refreshLayout = new SwipeRefreshLayout(inflater.getContext());
        this.refreshLayout.addView(list);
        this.refreshLayout.setOnRefreshListener(new TaskWrapper(this, 0));
        // reload runs only after refreshLayout is assigned, since it calls setRefreshing on it at
        // once.
        reload();
        return this.refreshLayout;
    }

    public final void showLists(List list, boolean z) {
        ItemAdapter itemAdapter = this.adapter;
        if (itemAdapter != null) {
            // The adapter takes the passed list itself, so later changes to that list show up
            // after the next notify.
            itemAdapter.items = list;
            itemAdapter.notifyDataSetChanged();
        }
        // Ends the spinner that reload started, whether or not an adapter was there.
        this.refreshLayout.setRefreshing(false);
    }

    public final void reload() {
        this.refreshLayout.setRefreshing(true);
        new ResponseLoader(requireContext()).load(Constants2.base + this.category, new LoadCallback(this), true);
    }

    public static final class LoadCallback implements Callback {
        public final ListScreen outer;

        public LoadCallback(ListScreen outer) {
            this.outer = outer;
        }

        @Override
        public final void onResult(List list) {
            // A plain new Thread per result keeps that work off the thread that called back.
            new Thread(new DispatchRunnable(this, list, 7)).start();
        }

        @Override
        public final void onError(String error) {
            // On failure only the spinner stops; the items already shown stay as they were.
            this.outer.refreshLayout.setRefreshing(false);
        }
    }
}
