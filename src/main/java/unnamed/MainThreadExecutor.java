/*
 * Posts each runnable to a Handler on the main looper. It runs later on the main thread in posting
 * order, even when execute is called from the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

// Runs work on the main thread.
public final class MainThreadExecutor implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
