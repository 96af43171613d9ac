package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

// Threads of the measurement front door's executor: default threads under the front door's name.
public final class ThreadFactoryImpl implements ThreadFactory {
    public final ThreadFactory base = Executors.defaultThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.base.newThread(runnable);
        thread.setName(StringDecoder.decode(new byte[]{}, new byte[]{}) + thread.getName());
        return thread;
    }
}
