/*
 * Abstract base that builds live Set and Collection views over a key/value store addressed by
 * index. Subclasses supply the storage operations: get reads column 0 for a key or column 1 for a
 * value at an index, alongside size2, the indexOf lookups, put, removeAt, setValueAt, clear2 and
 * toMap. The view classes call straight back into these methods, so changes made through a view
 * reach the store. The iterators track positions by index and step back after each removal.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class KeyValueCollections<K, V> {

	/**
	 * Iterator over one column that returns get(position, column) for positions from 0 up to the
	 * size seen at construction.
	 */
	public final class ColumnIterator<T> implements Iterator<T> {

		public final int column;
		public int size;
		public int position;
		public boolean canRemove = false;

		public ColumnIterator(final int column) {
			this.column = column;
			// Size is read once and lowered only by this iterator's own remove, so entries added
			// elsewhere during iteration are not visited.
			size = size2();
		}

		@Override
		public final boolean hasNext() {
			return position < size;
		}

		@SuppressWarnings("unchecked")
		@Override
		public final T next() {
			if (!hasNext()) throw new NoSuchElementException();
			final Object result = get(position, column);
			position++;
			canRemove = true;
			return (T) result;
		}

		@Override
		public final void remove() {
			if (!canRemove) throw new IllegalStateException();
			// Stepping position back makes the next call return the entry that moved into the
			// removed slot, which relies on removeAt shifting later entries down. After next
			// returned index 2, position is 3; remove deletes index 2 and sets position to 2.
			final int position = --this.position;
			size--;
			canRemove = false;
			removeAt(position);
		}
	}

	// Iterates the entries and serves as the current entry itself.
	public final class EntryIterator implements Iterator, Map.Entry<K, V> {

		public int index;
		public int lastIndex;
		public boolean entryValid = false;

		public EntryIterator() {
			// index starts before the first entry and lastIndex is the last valid index, so an
			// empty store gives lastIndex -1 and hasNext is false at once.
			lastIndex = size2() - 1;
			index = -1;
		}

		@Override
		public final boolean equals(Object o) {
			// Entry methods are valid only between next and remove, because one object stands for
			// every entry in turn.
			if (!entryValid) throw new IllegalStateException("This container does not support retaining Map.Entry objects");
			if (!(o instanceof Map.Entry)) return false;
			final Map.Entry<?, ?> me = (Map.Entry<?, ?>) o;
			return ObjectsCompat.equalsSafe(me.getKey(), get(index, 0)) && ObjectsCompat.equalsSafe(me.getValue(), get(index, 1));
		}

		@SuppressWarnings("unchecked")
		@Override
		public final K getKey() {
			if (!entryValid) throw new IllegalStateException("This container does not support retaining Map.Entry objects");
			return (K) get(index, 0);
		}

		@SuppressWarnings("unchecked")
		@Override
		public final V getValue() {
			if (!entryValid) throw new IllegalStateException("This container does not support retaining Map.Entry objects");
			return (V) get(index, 1);
		}

		@Override
		public final boolean hasNext() {
			return index < lastIndex;
		}

		@Override
		public final int hashCode() {
			if (!entryValid) throw new IllegalStateException("This container does not support retaining Map.Entry objects");
			final Object key = get(index, 0), value = get(index, 1);
			// Follows the Map.Entry hash rule: key hash XOR value hash, with null counting as 0.
			return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
		}

		@Override
		public final Object next() {
			if (!hasNext()) throw new NoSuchElementException();
			index++;
			entryValid = true;
			// Because next returns this, an entry kept by the caller turns into the following
			// entry on every later next call.
			return this;
		}

		@Override
		public final void remove() {
			if (!entryValid) throw new IllegalStateException();
			// Lowering both indexes after removal makes the next call land on the entry shifted
			// into this slot and keeps the end bound on the new last entry.
			removeAt(index);
			index--;
			lastIndex--;
			entryValid = false;
		}

		@Override
		public final V setValue(V value) {
			if (!entryValid) throw new IllegalStateException("This container does not support retaining Map.Entry objects");
			return setValueAt(index, value);
		}

		@Override
		public final String toString() {
			return getKey() + "=" + getValue();
		}
	}

	/**
	 * Entry view in which lookups, iteration, addAll and clear reach the store, while single add,
	 * the remove methods and toArray throw.
	 */
	public final class EntrySet implements Set<Map.Entry<K, V>> {

		public EntrySet() {}

		@Override
		public final boolean add(Map.Entry<K, V> e) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final boolean addAll(Collection<? extends Map.Entry<K, V>> c) {
			// A change is reported only when size2 differs afterward, so entries that merely
			// replace the values of existing keys return false.
			int size = size2();
			for (final Map.Entry<K, V> e : c)
				put(e.getKey(), e.getValue());
			return size != size2();
		}

		@Override
		public final void clear() {
			clear2();
		}

		@Override
		public final boolean contains(final Object o) {
			if (!(o instanceof Map.Entry)) return false;
			final Map.Entry<?, ?> e = (Map.Entry) o;
			// An entry is contained when its key is found and the value stored at that index
			// equals its value, nulls included.
			final int index = indexOfKey(e.getKey());
			if (index < 0) return false;
			return ObjectsCompat.equalsSafe(get(index, 1), e.getValue());
		}

		@Override
		public final boolean containsAll(final Collection<?> c) {
			for (final Object o : c)
				if (!contains(o)) return false;
			return true;
		}

		@Override
		public final boolean equals(final Object o) {
			return setEquals(this, o);
		}

		@Override
		public final int hashCode() {
			int hash = 0;
			// Sums the entry hashes as the Set contract requires, so the result matches any equal
			// Set of entries.
			for (int i = size2() - 1; i >= 0; i--) {
				final Object key = get(i, 0), value = get(i, 1);
				hash += (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
			}
			return hash;
		}

		@Override
		public final boolean isEmpty() {
			return size2() == 0;
		}

		@Override
		public final Iterator<Map.Entry<K, V>> iterator() {
			return new EntryIterator();
		}

		@Override
		public final boolean remove(final Object o) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final boolean removeAll(Collection<?> c) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final boolean retainAll(Collection<?> c) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final int size() {
			return size2();
		}

		@Override
		public final Object[] toArray() {
			throw new UnsupportedOperationException();
		}

		@Override
		public final <T> T[] toArray(T[] a) {
			throw new UnsupportedOperationException();
		}
	}

	public final class KeySet implements Set<K> {

		public KeySet() {}

		@Override
		public final boolean add(K k) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final boolean addAll(Collection<? extends K> c) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final void clear() {
			clear2();
		}

		@Override
		public final boolean contains(final Object o) {
			return indexOfKey(o) >= 0;
		}

		@Override
		public final boolean containsAll(final Collection<?> c) {
			final Map<K, V> m = toMap();
			for (final Object o : c)
				if (!m.containsKey(o)) return false;
			return true;
		}

		@Override
		public final boolean equals(final Object o) {
			return setEquals(this, o);
		}

		@Override
		public final int hashCode() {
			int hash = 0;
			for (int i = size2() - 1; i >= 0; i--) {
				final Object k = get(i, 0);
				hash += k == null ? 0 : k.hashCode();
			}
			return hash;
		}

		@Override
		public final boolean isEmpty() {
			return size2() == 0;
		}

		@Override
		public final Iterator<K> iterator() {
			return new ColumnIterator<>(0);
		}

		@Override
		public final boolean remove(final Object o) {
			final int index = indexOfKey(o);
			if (index >= 0) {
				removeAt(index);
				return true;
			}
			return false;
		}

		@Override
		public final boolean removeAll(Collection<?> c) {
			// removeAll and retainAll act on the map returned by toMap and report whether that
			// map's size changed.
			final Map<K, V> m = toMap();
			final int oldSize = m.size();
			for (final Object key : c)
				m.remove(key);
			return oldSize != m.size();
		}

		@Override
		public final boolean retainAll(Collection<?> c) {
			return retainKeys(toMap(), c);
		}

		@Override
		public final int size() {
			return size2();
		}

		@Override
		public final Object[] toArray() {
			final Object[] result = new Object[size()];
			for (int i = 0; i < result.length; i++)
				result[i] = get(i, 0);
			return result;
		}

		@Override
		public final <T> T[] toArray(final T[] a) {
			return toArrayColumn(a, 0);
		}
	}

	/**
	 * Value view over column 1. Values may repeat, so contains and remove act on whichever index
	 * indexOfValue returns.
	 */
	public final class ValuesCollection implements Collection<V> {

		public ValuesCollection() {}

		@Override
		public final boolean add(V v) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final boolean addAll(Collection<? extends V> c) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final void clear() {
			clear2();
		}

		@Override
		public final boolean contains(final Object o) {
			return indexOfValue(o) >= 0;
		}

		@Override
		public final boolean containsAll(final Collection<?> c) {
			for (final Object o : c)
				if (!contains(o)) return false;
			return true;
		}

		@Override
		public final boolean isEmpty() {
			return size2() == 0;
		}

		@Override
		public final Iterator<V> iterator() {
			return new ColumnIterator<>(1);
		}

		@Override
		public final boolean remove(final Object o) {
			final int index = indexOfValue(o);
			if (index >= 0) {
				removeAt(index);
				return true;
			}
			return false;
		}

		@Override
		public final boolean removeAll(Collection<?> c) {
			int size = size2();
			boolean removed = false;
			// After removeAt(i), both i and size are lowered so the value that moved into slot i
			// is checked next. With values a, b, b and c holding b, index 1 is removed twice and
			// the loop ends with size 1.
			for (int i = 0; i < size; i++) {
				final Object value = get(i, 1);
				if (c.contains(value)) {
					removeAt(i);
					i--;
					size--;
					removed = true;
				}
			}
			return removed;
		}

		@Override
		public final boolean retainAll(Collection<?> c) {
			int size = size2();
			boolean removed = false;
			// Uses the same index stepping as removeAll, but removes the values that c does not
			// contain.
			for (int i = 0; i < size; i++) {
				final Object value = get(i, 1);
				if (!c.contains(value)) {
					removeAt(i);
					i--;
					size--;
					removed = true;
				}
			}
			return removed;
		}

		@Override
		public final int size() {
			return size2();
		}

		@Override
		public final Object[] toArray() {
			final Object[] result = new Object[size()];
			for (int i = 0; i < result.length; i++)
				result[i] = get(i, 1);
			return result;
		}

		@Override
		public final <T> T[] toArray(final T[] a) {
			return toArrayColumn(a, 1);
		}
	}

	/**
	 * Two sets are equal when they are the same object, or when the other is a Set of equal size
	 * whose elements this set fully contains. A NullPointerException or ClassCastException from
	 * containsAll counts as unequal.
	 */
	public static <T> boolean setEquals(Set<T> thisSet, Object o) {
		if (thisSet == o) return true;
		if (o instanceof Set) {
			final Set<?> s2 = (Set<?>) o;
			try {
				return thisSet.size() == s2.size() && thisSet.containsAll(s2);
			} catch (NullPointerException | ClassCastException ex) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Removes, through the key set iterator, each key that c lacks, and returns true when the
	 * map's size changed.
	 */
	public static <K, V> boolean retainKeys(final Map<K, V> map, Collection<?> c) {
		final int initial = map.size();
		final Iterator<K> iter = map.keySet().iterator();
		while (iter.hasNext()) {
			if (!c.contains(iter.next())) iter.remove();
		}
		return initial != map.size();
	}

	public abstract void clear2();

	/**
	 * Column 0 selects the key and column 1 the value; every view and iterator here uses only
	 * these two columns.
	 */
	public abstract Object get(int index, int column);

	public EntrySet entrySetView;
	public KeySet keySetView;
	public ValuesCollection valuesView;

	public abstract Map<K, V> toMap();

	public abstract int size2();

	public abstract int indexOfKey(Object key);

	public abstract int indexOfValue(Object value);

	public abstract void put(K key, V value);

	public abstract void removeAt(int position);
	public abstract V setValueAt(int index, V value);

	/**
	 * Follows the Collection.toArray(T[]) rule: an array that is too small is replaced by a new
	 * one of the same component type and length size. Otherwise a is filled and the slot just past
	 * the last element is set to null. With a of length 5 and 3 entries, r is a, r[3] becomes null
	 * and r[4] is left as it was.
	 */
	public final <T> T[] toArrayColumn(final T[] a, final int column) {
		final int size = size2();
		final T[] r;
		if (a.length < size) r = (T[]) Array.newInstance(a.getClass().getComponentType(), size);
		else r = a;
		for (int i = 0; i < size; i++)
			r[i] = (T) get(i, column);
		if (r.length > size) r[size] = null;
		return r;
	}
}
