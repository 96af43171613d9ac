package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

// Makes the font loading thread: named "fonts-androidx", run at background process priority.
public final class FontThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(final Runnable runnable) {
        return new Thread(new Runnable() {
            @Override
            public final void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
            }
        }, "fonts-androidx");
    }
}
