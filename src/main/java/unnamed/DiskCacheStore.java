package unnamed;

// The disk cache's parts its copies name: the factory a sized cache config is, and the write task a cache key is.
public interface DiskCacheStore {
    interface Factory {
    }

    interface WriteTask {
    }
}
