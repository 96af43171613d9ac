package unnamed;

// Work that DispatchRunnable4 case 0 runs.
public interface QueuedTask {
    void runTask();
}
