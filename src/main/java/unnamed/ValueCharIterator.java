package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Walks the character positions of a string (the keys a for-in loop binds)
public final class ValueCharIterator implements Iterator {
    public int index;
    public final StringValue source;

    public ValueCharIterator(StringValue source) {
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        return index < source.value.length();
    }

    @Override
    public final Object next() {
        if (index >= source.value.length()) {
            throw new NoSuchElementException();
        }
        return new NumberValue((double) index++);
    }
}
