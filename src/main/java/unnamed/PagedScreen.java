package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

// A paged screen of the app with two views on top, which the source does not hold; only the
// members its dispatchers (TaskRunner2 kinds 13 and 14, DispatchRunnable4 default) use.
public class PagedScreen {
    public static final int instanceCount = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View primaryView;
    public View secondaryView;
    public PageState pageState;
    public int currentPage;

    public final void showPage(int page, boolean z) {
        // Binding the page to the screen's views is not known here.
        this.currentPage = page;
    }

    // Fetching the page again is not known here: shows the current page again.
    public final void onTimeout() {
        showPage(this.currentPage, true);
    }

    public static final class Callback {
        public final PagedScreen outer;

        public Callback(PagedScreen outer) {
            this.outer = outer;
        }
    }
}
