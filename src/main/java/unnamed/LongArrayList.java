/*
 * Keeps the first size slots of a long array as the list's elements; the array may be longer than
 * size. Callers use getLong and addLong to avoid boxing, while the List methods box and unbox.
 * Every change first calls ensureMutable. Structural changes bump modCount.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

// A repeated long field's list, on a primitive array.
public final class LongArrayList extends AbstractProtoList implements RandomAccess, ProtobufList {
    /**
     * One instance is shared by all callers, so it is made immutable before use.
     */
    public static final LongArrayList EMPTY;
    public long[] array;
    public int size;

    static {
        EMPTY = new LongArrayList(new long[0], 0);
        EMPTY.makeImmutable();
    }

    public LongArrayList(long[] array, int size) {
        this.array = array;
        this.size = size;
    }

    public final long getLong(int index) {
        // Bounds are checked against size, not the array length, so spare capacity is never
        // readable.
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return this.array[index];
    }

    public final void addLong(long value) {
        ensureMutable();
        if (this.size == this.array.length) {
            // Grows by half plus one: 0 becomes 1, 10 becomes 16. The +1 lets a zero-length array
            // grow.
            this.array = Arrays.copyOf(this.array, this.size * 3 / 2 + 1);
        }
        this.array[this.size++] = value;
        ++this.modCount;
    }

    @Override
    public final void add(int index, Object element) {
        ensureMutable();
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        if (this.size == this.array.length) {
            this.array = Arrays.copyOf(this.array, this.size * 3 / 2 + 1);
        }
        // Shifts index..size-1 one slot right to open a gap at index.
        System.arraycopy(this.array, index, this.array, index + 1, this.size - index);
        // Unboxing throws ClassCastException for a non-Long element and NullPointerException for
        // null.
        this.array[index] = (Long) element;
        ++this.size;
        ++this.modCount;
    }

    @Override
    public final Object get(int index) {
        return getLong(index);
    }

    @Override
    public final Object set(int index, Object element) {
        ensureMutable();
        long old = getLong(index);
        // Replacing a value leaves the structure alone, so modCount is not bumped.
        this.array[index] = (Long) element;
        return old;
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        long old = getLong(index);
        // Shifts the tail left over the removed slot.
        System.arraycopy(this.array, index + 1, this.array, index, this.size - index - 1);
        --this.size;
        ++this.modCount;
        return old;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final ItemList mutableCopyWithCapacity(int capacity) {
        // The new capacity must hold every element. The copy has its own array, so changes to it
        // do not touch this list.
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new LongArrayList(Arrays.copyOf(this.array, capacity), this.size);
    }
}
