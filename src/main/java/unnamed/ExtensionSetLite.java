/*
 * put keeps every array key smaller than every overflow key, so entrySet, which lists the array
 * entries and then the overflow entries, yields all entries in ascending key order.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

// A message's extensions by key, kept sorted: the first maxArraySize entries in an array, the rest in
// the overflow map. makeImmutable freezes it.
public class ExtensionSetLite extends AbstractMap<Comparable, Object> {
    public final int maxArraySize;
    public final List<Map.Entry<Comparable, Object>> entries = new ArrayList<>();
    /**
     * Stays the shared empty map until the first spill, when put replaces it with a TreeMap.
     */
    public Map<Comparable, Object> overflow = Collections.emptyMap();
    public boolean immutable;

    public ExtensionSetLite(int maxArraySize) {
        this.maxArraySize = maxArraySize;
    }

    public final int getNumArrayEntries() {
        return this.entries.size();
    }

    public final Map.Entry<Comparable, Object> getArrayEntryAt(int index) {
        return this.entries.get(index);
    }

    /**
     * Only the overflow map is wrapped; the array list is not, and put refuses edits once the flag
     * is set.
     */
    public void makeImmutable() {
        if (!this.immutable) {
            this.overflow = this.overflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflow);
            this.immutable = true;
        }
    }

    @Override
    public final Object put(Comparable key, Object value) {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
        // Linear scan for the first key not below the new one: with keys [2, 5] and key 4 it stops
        // at index 1.
        int index = 0;
        while (index < this.entries.size() && this.entries.get(index).getKey().compareTo(key) < 0) {
            index++;
        }
        if (index < this.entries.size() && this.entries.get(index).getKey().compareTo(key) == 0) {
            return this.entries.get(index).setValue(value);
        }
        // Reaching here means the array is full and holds only smaller keys, so the key belongs in
        // overflow.
        if (index >= this.maxArraySize) {
            if (this.overflow.isEmpty()) {
                this.overflow = new TreeMap<>();
            }
            return this.overflow.put(key, value);
        }
        this.entries.add(index, new AbstractMap.SimpleEntry<>(key, value));
        // Inserting into a full array spills its largest key: with maxArraySize 2, keys [1, 3] and
        // key 2, the list becomes [1, 2, 3] and 3 moves to overflow.
        if (this.entries.size() > this.maxArraySize) {
            Map.Entry<Comparable, Object> last = this.entries.remove(this.maxArraySize);
            if (this.overflow.isEmpty()) {
                this.overflow = new TreeMap<>();
            }
            this.overflow.put(last.getKey(), last.getValue());
        }
        return null;
    }

    @Override
    public final Set<Map.Entry<Comparable, Object>> entrySet() {
        Set<Map.Entry<Comparable, Object>> all = new LinkedHashSet<>(this.entries);
        all.addAll(this.overflow.entrySet());
        return Collections.unmodifiableSet(all);
    }
}
