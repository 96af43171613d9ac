package unnamed;

// A refresh that was put off and is run later from the main queue (TaskRunner2 kind 1).
public abstract class PendingRefresh {
    public abstract void refresh();

    public static final void apply(PendingRefresh pending) {
        pending.refresh();
    }
}
