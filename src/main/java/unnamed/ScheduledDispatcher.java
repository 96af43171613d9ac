/*
 * Event loop base whose subclasses supply their thread; delayed tasks go to the shared
 * DefaultExecutor rather than to this loop.
 */
package unnamed;

import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.EventLoopImplBase;

public abstract class ScheduledDispatcher extends EventLoop {
    public abstract Thread getThread();

    public void scheduleDelayed(long time, EventLoopImplBase.DelayedTask task) {
        DefaultExecutor.INSTANCE.schedule(time, task);
    }
}
