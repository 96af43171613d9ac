package unnamed;

public abstract class ScheduledDispatcher extends AbstractDispatcher {
    public abstract Thread getThread();

    public void scheduleDelayed(long time, TaskQueueDispatcher.ScheduledTask task) {
        FallbackExecutor.INSTANCE.schedule(time, task);
    }
}
