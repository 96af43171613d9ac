package unnamed;

public abstract class TimedTask implements Runnable {
    public long timeMillis;
    public TaskContext owner;

    public TimedTask() {
        DefaultTaskContext context = TaskDefaults.DEFAULT_CONTEXT;
        this.timeMillis = 0L;
        this.owner = context;
    }

    public TimedTask(long timeMillis, TaskContext owner) {
        this.timeMillis = timeMillis;
        this.owner = owner;
    }
}
