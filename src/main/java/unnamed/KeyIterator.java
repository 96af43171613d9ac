/*
 * Iterates strings from one of two sources, chosen by the constructor: the keys of a
 * BundleWrapper's map, or the elements of a LazyStringList. Both modes forward hasNext and next to
 * the same delegate iterator. The modes differ only in the message of the exception that remove
 * throws.
 */
package unnamed;

import java.util.Iterator;

public final class KeyIterator implements Iterator {
    // 0 walks a string list, 1 walks the keys of a map
    public final int mode;
    public final Iterable source;
    public final Iterator delegate;

    public KeyIterator(BundleWrapper bundleWrapper) {
        this.mode = 1;
        this.source = bundleWrapper;
        this.delegate = bundleWrapper.map.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.delegate.hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                // Elements are cast to String, so an entry that is not a string throws
                // ClassCastException.
                return (String) this.delegate.next();
            default:
                return nextKey();
        }
    }

    @Override
    public final void remove() {
        // Removal is refused in both modes, so the wrapped map or list cannot be changed through
        // this iterator.
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public KeyIterator(LazyStringList lazyStringList) {
        this.mode = 0;
        this.source = lazyStringList;
        this.delegate = lazyStringList.iterator();
    }

    public final String nextKey() {
        return (String) this.delegate.next();
    }
}
