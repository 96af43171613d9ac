/*
 * A list of proto elements backed by a plain List; each change first calls ensureMutable and then
 * bumps modCount. The shared EMPTY instance is frozen once in the static block.
 * mutableCopyWithCapacity gives a new, separate list that can be changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

// The list of a repeated message or string field; EMPTY is the shared frozen empty one.
public final class EmptyList extends AbstractProtoList implements ProtobufList, RandomAccess {
    public static final EmptyList EMPTY;
    public final List elements;

    static {
        EMPTY = new EmptyList(new ArrayList(0));
        EMPTY.makeImmutable();
    }

    /**
     * Wraps the list as given, without copying it, so changes go straight into that list.
     */
    public EmptyList(List elements) {
        this.elements = elements;
    }

    @Override
    public final ItemList mutableCopyWithCapacity(int capacity) {
        // The capacity may not be smaller than the current size. With 3 elements, a capacity of 2
        // throws, and 10 gives room for 10 holding those 3.
        if (capacity < this.elements.size()) {
            throw new IllegalArgumentException();
        }
        ArrayList copy = new ArrayList(capacity);
        copy.addAll(this.elements);
        return new EmptyList(copy);
    }

    @Override
    public final void add(int index, Object element) {
        ensureMutable();
        this.elements.add(index, element);
        // modCount lets iterators opened before this change notice it.
        ++this.modCount;
    }

    @Override
    public final Object get(int index) {
        return this.elements.get(index);
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        Object removed = this.elements.remove(index);
        ++this.modCount;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureMutable();
        Object old = this.elements.set(index, element);
        ++this.modCount;
        return old;
    }

    @Override
    public final int size() {
        return this.elements.size();
    }
}
