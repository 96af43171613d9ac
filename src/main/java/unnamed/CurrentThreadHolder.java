/*
 * Gives each thread its own blocking event loop, built lazily on the first call from that thread
 * and kept in a thread-local for every later call there.
 */
package unnamed;

import kotlinx.coroutines.BlockingEventLoop;
import kotlinx.coroutines.EventLoop;

public final class CurrentThreadHolder {

    public static final CurrentThreadHolder INSTANCE = null;

    public static final ThreadLocal<EventLoop> perThread = new ThreadLocal<>();

    public static final EventLoop current() {
        EventLoop loop = perThread.get();
        if (loop == null) {
            loop = new BlockingEventLoop(Thread.currentThread());
            perThread.set(loop);
        }
        return loop;
    }
}
