package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// A screen of the app with two option views over a list, which the source does not hold;
// only the members its dispatchers (DispatchRunnable4 cases 8 and 9, TaskRunner2 kind 12) use.
public class OptionsScreen {
    public static final int mode = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList items = new ArrayList();
    public View firstOption;
    public View secondOption;
    public SelectionState selection;

    public final void showLists(List list, boolean z) {
        // Binding the list to the screen's views is not known here.
    }

    // Fetching the list again is not known here: shows the held items again.
    public final void reload() {
        showLists(this.items, true);
    }

    public static final class Callback {
        public final OptionsScreen outer;

        public Callback(OptionsScreen outer) {
            this.outer = outer;
        }
    }
}
