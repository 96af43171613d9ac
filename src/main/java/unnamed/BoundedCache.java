package unnamed;

import androidx.collection.LruCache;

// A cache that keeps at most maxSize entries, dropping the least recently used (androidx's LruCache).
public class BoundedCache<K, V> extends LruCache<K, V> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
