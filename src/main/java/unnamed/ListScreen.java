package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

// A page of Main's pager (PagerAdapter); the first commit does not hold it: only the members its dispatchers
// (DispatchRunnable case 7, DispatchRunnable4 case 6, TaskRunner2 kind 10) use.
public class ListScreen extends Fragment {
    public static final int mode = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList items = new ArrayList();
    public ItemAdapter adapter;

    public final void showLists(List list, boolean z) {
        ItemAdapter itemAdapter = this.adapter;
        if (itemAdapter != null) {
            itemAdapter.items = list;
        }
    }

    // Fetching the list again is not known here: shows the held items again.
    public final void reload() {
        showLists(this.items, true);
    }

    public static final class LoadCallback {
        public final ListScreen outer;

        public LoadCallback(ListScreen outer) {
            this.outer = outer;
        }
    }
}
