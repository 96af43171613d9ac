package unnamed;

// Schedules every piece of work its store holds (TaskWrapper kind 4).
public final class PendingWorkScheduler {
    public Store store;
    public Scheduler scheduler;

    public interface Store {
        Iterable<WorkItem> loadAll();
    }

    public interface Scheduler {
        void schedule(WorkItem item, int attempt);
    }
}
