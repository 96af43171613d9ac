/*
 * Exposes an androidx ArraySet through the key-value collection interface, treating each set
 * element as both key and value. Index reads, lookups, removals and clears go straight to the set,
 * and put adds only the key. The two map-only operations, toMap and setValueAt, throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Map;

public final class ArrayMapAdapter extends KeyValueCollections<Object, Object> {

    public ArrayMapAdapter(androidx.collection.ArraySet backing) {
        super();
        this.backing = backing;
    }

    @Override
    public final Map<Object, Object> toMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public final int size2() {
        return backing.size();
    }

    @Override
    public final Object get(int index, int offset) {
        // The offset argument is not used, so the element at index is returned whether a key or a
        // value is asked for.
        return backing.valueAt(index);
    }

    @Override
    public final int indexOfKey(Object key) {
        return this.backing.indexOf(key);
    }


    @Override
    public final void put(Object key, Object value) {
        this.backing.add(key);
    }

    @Override
    public final void removeAt(int index) {
        backing.removeAt(index);
    }


    @Override
    public final int indexOfValue(Object value) {
        return this.backing.indexOf(value);
    }

    @Override
    public final void clear2() {
        backing.clear();
    }

    @Override
    public final Object setValueAt(int index, Object newValue) {
        throw new UnsupportedOperationException("not a map");
    }

    public final androidx.collection.ArraySet backing;
}
