/*
 * Keeps the passed array without copying it, while toByteArray hands out a clone. Equality and
 * hash follow the array contents, but only against another LiteralByteString.
 */
package unnamed;

import java.util.Arrays;

// A ByteString over its own array.
public class LiteralByteString extends ByteString {
    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final int size() {
        return this.bytes.length;
    }

    @Override
    public final byte[] toByteArray() {
        return this.bytes.clone();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof LiteralByteString && Arrays.equals(this.bytes, ((LiteralByteString) o).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}
