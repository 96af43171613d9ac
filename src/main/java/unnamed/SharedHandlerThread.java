package unnamed;

import android.os.HandlerThread;
import android.os.Process;

// The background thread the Play services API client manager handles its messages on; started once, on first use.
public final class SharedHandlerThread {
    public static HandlerThread thread;

    public static synchronized HandlerThread get() {
        if (thread == null) {
            thread = new HandlerThread(SharedHandlerThread.class.getSimpleName(), Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
        }
        return thread;
    }
}
