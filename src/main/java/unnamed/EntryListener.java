package unnamed;

// Told of each entry state and of a failure; returns true when it is done and may be dropped.
public interface EntryListener {
    boolean onEntry(Entry entry);

    boolean onError(Exception ex);
}
