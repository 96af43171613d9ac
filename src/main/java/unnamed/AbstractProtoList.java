/*
 * Adds a one-way flag to AbstractList: after makeImmutable, add, both addAll overloads, clear and
 * remove(Object) throw UnsupportedOperationException before changing anything.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;

// Base of the runtime's lists: every change first checks the list is not frozen.
public abstract class AbstractProtoList extends AbstractList implements ItemList {
    /**
     * Starts true; nothing here sets it back once it is cleared.
     */
    public boolean isMutable = true;

    public final void ensureMutable() {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean isMutable() {
        return this.isMutable;
    }

    @Override
    public final void makeImmutable() {
        this.isMutable = false;
    }

    @Override
    public boolean add(Object o) {
        ensureMutable();
        // AbstractList.add calls add(size(), o), so a subclass supplies the storage.
        return super.add(o);
    }

    @Override
    public boolean addAll(Collection collection) {
        ensureMutable();
        return super.addAll(collection);
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        ensureMutable();
        return super.addAll(index, collection);
    }

    @Override
    public void clear() {
        ensureMutable();
        // AbstractList.clear removes through removeRange, which calls remove(int) on each element.
        super.clear();
    }

    @Override
    public boolean remove(Object o) {
        ensureMutable();
        return super.remove(o);
    }
}
