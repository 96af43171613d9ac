package unnamed;

import android.os.Handler;
import android.os.Looper;

// A screen of the app that waits before going on, which the source does not hold; only the
// members its dispatchers (TaskRunner2 kind 11, DispatchRunnable4 case 7) use.
public class DelayedScreen {
    public static final int instanceCount = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void onTimeout() {
        // What the screen does once its wait is over is not known here.
    }
}
