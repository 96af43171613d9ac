package unnamed;

public final class StateMonitor {

    // Told when a task is complete.
    public interface Listener {
        void onComplete(PendingResult task);
    }
}
