package unnamed;

/** Runs datatransport's work on its event store under a lock. */
public interface StorageGuard {
}
