/*
 * Stores unknown message fields as parallel tag and value lists in arrival order, until
 * makeImmutable freezes them. getSerializedSize and writeTo walk the lists in that same order
 * through Writer. The shared EMPTY instance is frozen when the class loads, so storing into it
 * throws. Equality and hashing compare byte arrays by content and other values with equals.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Fields a message's parser did not know, kept as read (tag, raw value) so they are written back unchanged.
public final class UnknownFields {
    public static final UnknownFields EMPTY = new UnknownFields();
    public final List<Integer> tags = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();
    public boolean isMutable = true;

    static {
        EMPTY.isMutable = false;
    }

    public static UnknownFields create() {
        return new UnknownFields();
    }

    public final void storeField(int tag, Object value) {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
        // Tag and value are appended together, so index i in both lists is one field; repeated
        // tags are all kept in order.
        this.tags.add(tag);
        this.values.add(value);
    }

    public final void makeImmutable() {
        this.isMutable = false;
    }

    public final int getSerializedSize() {
        int size = 0;
        for (int i = 0; i < this.tags.size(); i++) {
            size += Writer.rawSize(this.tags.get(i), this.values.get(i));
        }
        return size;
    }

    public final void writeTo(Writer writer) throws IOException {
        for (int i = 0; i < this.tags.size(); i++) {
            writer.writeRaw(this.tags.get(i), this.values.get(i));
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof UnknownFields)) {
            return false;
        }
        UnknownFields other = (UnknownFields) o;
        if (!this.tags.equals(other.tags)) {
            return false;
        }
        // The tag lists already matched, so the values are compared position by position.
        for (int i = 0; i < this.values.size(); i++) {
            Object a = this.values.get(i);
            Object b = other.values.get(i);
            // byte[] only has identity equals, so arrays are compared with Arrays.equals, and a
            // byte[] against a non-array is unequal.
            if (a instanceof byte[] ? !(b instanceof byte[] && Arrays.equals((byte[]) a, (byte[]) b)) : !a.equals(b)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes arrays by content to agree with equals; example: one field with value byte[]{1}
        // adds Arrays.hashCode of 32 to tags.hashCode() times 31.
        int hash = this.tags.hashCode();
        for (Object value : this.values) {
            hash = hash * 31 + (value instanceof byte[] ? Arrays.hashCode((byte[]) value) : value.hashCode());
        }
        return hash;
    }
}
