package unnamed;

// Work that DispatchRunnable4 case 2 runs.
public interface PendingWork {
    void execute();
}
