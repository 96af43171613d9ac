package unnamed;

// Loads a value (the work of a TaskWrapper or of a task that DispatchRunnable case 4 completes).
public interface ValueLoader<T> {
    T load();
}
