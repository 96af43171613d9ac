/*
 * Keeps raw elements in list, where a ByteString stays until get decodes it as UTF-8 and stores
 * the String back in its place. Every change goes through ensureMutable first, and add and remove
 * bump modCount while set, which keeps the size, does not. getUnderlyingElements exposes the raw
 * elements, undecoded, while getUnmodifiableView reads through get.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

// LazyStringList on an ArrayList: ByteString elements are turned into Strings when read.
public final class LazyStringArrayList extends AbstractProtoList implements LazyStringList, RandomAccess {
    public final ArrayList list;

    public LazyStringArrayList(int capacity) {
        this.list = new ArrayList(capacity);
    }

    @Override
    public final List getUnderlyingElements() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final void add(ByteString element) {
        ensureMutable();
        this.list.add(element);
        ++this.modCount;
    }

    @Override
    public final List getUnmodifiableView() {
        return Collections.unmodifiableList(this);
    }

    @Override
    public final Object get(int index) {
        Object element = this.list.get(index);
        if (element instanceof ByteString) {
            String text = new String(((ByteString) element).toByteArray(), StandardCharsets.UTF_8);
            // The decoded String replaces the ByteString, so later reads skip decoding; this write
            // bypasses ensureMutable and modCount.
            this.list.set(index, text);
            return text;
        }
        return element;
    }

    @Override
    public final void add(int index, Object element) {
        ensureMutable();
        this.list.add(index, element);
        ++this.modCount;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureMutable();
        return this.list.set(index, element);
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        Object removed = this.list.remove(index);
        ++this.modCount;
        return removed;
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final ItemList mutableCopyWithCapacity(int capacity) {
        // Capacity is only an initial size hint; elements are copied as they are, undecoded
        // ByteStrings included.
        LazyStringArrayList copy = new LazyStringArrayList(capacity);
        copy.list.addAll(this.list);
        return copy;
    }
}
