package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {
    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return EmptyMapHolder.EMPTY_ITERATOR;
    }
}
