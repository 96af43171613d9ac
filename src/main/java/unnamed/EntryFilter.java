package unnamed;

// Says whether an entry is to be passed over.
public interface EntryFilter {
    boolean shouldSkip(Entry entry);
}
