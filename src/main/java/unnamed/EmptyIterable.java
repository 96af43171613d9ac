/*
 * Gives an Iterable whose every iterator is Kotlin's shared empty iterator instance.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;

public final class EmptyIterable implements Iterable {
    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
