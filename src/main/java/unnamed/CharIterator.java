/*
 * Walks the string held by a StringValue one UTF-16 char at a time, returning each char wrapped in
 * a new one-character StringValue.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharIterator implements Iterator {
    public int index;
    public final StringValue source;

    public CharIterator(StringValue source) {
        this.source = source;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return index < this.source.value.length();
    }

    @Override
    public final Object next() {
        int i = this.index;
        StringValue stringValue = this.source;
        if (i >= stringValue.value.length()) {
            throw new NoSuchElementException();
        }
        String strValue = stringValue.value;
        // The index advances only after the bounds check, so a call that throws leaves it
        // unchanged.
        this.index = i + 1;
        return new StringValue(String.valueOf(strValue.charAt(i)));
    }
}
