/*
 * Serves as the base for runnable tasks that carry a time in milliseconds and the task context
 * that owns them. The no-argument form uses time zero and the non-blocking context.
 */
package unnamed;

import kotlinx.coroutines.scheduling.NonBlockingContext;
import kotlinx.coroutines.scheduling.TaskContext;

public abstract class TimedTask implements Runnable {
    public long timeMillis;
    public TaskContext owner;

    public TimedTask() {
        NonBlockingContext context = NonBlockingContext.INSTANCE;
        this.timeMillis = 0L;
        this.owner = context;
    }

    public TimedTask(long timeMillis, TaskContext owner) {
        this.timeMillis = timeMillis;
        this.owner = owner;
    }
}
