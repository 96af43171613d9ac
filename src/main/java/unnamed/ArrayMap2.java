package unnamed;

import androidx.collection.ArrayMap;

// A small array-backed map: androidx's ArrayMap under the project's name (put, getOrDefault, clear,
// equals/hashCode/toString are the ones its users call).
public class ArrayMap2<K, V> extends ArrayMap<K, V> {
    public ArrayMap2() {
        super();
    }

    public ArrayMap2(int capacity) {
        super(capacity);
    }
}
