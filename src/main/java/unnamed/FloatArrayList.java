/*
 * Growable list of primitive floats backed by an array, where only the first size slots are live
 * and capacity can exceed size. Boxed Float values pass through the List methods and are unboxed
 * into the array, and every mutating method calls ensureMutable first. Index checks go through
 * checkIndexInRange, which builds its message with outOfBoundsMessage.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class FloatArrayList extends AbstractProtoList implements RandomAccess, ProtobufList {
    public float[] array;
    public int size;

    @Override
    public final boolean addAll(final Collection collection) {
        this.ensureMutable();
        final Charset charset = HashUtils.charset;
        Objects.requireNonNull(collection);
        // Another FloatArrayList is copied with one arraycopy; any other collection goes to the
        // superclass.
        if (collection instanceof FloatArrayList) {
            final FloatArrayList list = (FloatArrayList)collection;
            final int size = list.size;
            if (size == 0) {
                return false;
            }
            final int size2 = this.size;
            // Written as a subtraction so the sum cannot overflow: with size2 at Integer.MAX_VALUE
            // minus 5 and 10 incoming, it throws instead of wrapping negative.
            if (Integer.MAX_VALUE - size2 < size) {
                throw new OutOfMemoryError();
            }
            final int n = size2 + size;
            float[] array = this.array;
            // Grows to exactly the combined size, with no spare capacity.
            if (n > array.length) {
                this.array = Arrays.copyOf(array, n);
            }
            System.arraycopy(list.array, 0, this.array, this.size, list.size);
            this.size = n;
            ++this.modCount;
            return true;
        }
        return super.addAll(collection);
    }

    public final String outOfBoundsMessage(final int n) {
        final int size = this.size;
        final StringBuilder sb = new StringBuilder();
        ReflectionUtils.appendDecodedInt(new byte[]{}, new byte[]{}, sb, n);
        return DecodedAppender.appendToString(new byte[]{}, new byte[]{}, sb, size);
    }

    public FloatArrayList() {
        this(new float[10], 0);
    }

    /**
     * The given array is used directly as storage; size must not exceed its length.
     */
    public FloatArrayList(final float[] array, final int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(final int n, final Object o) {
        // Unboxing happens before the mutability check, so a null or non-Float argument fails with
        // NullPointerException or ClassCastException first.
        final float floatValue = (float)o;
        this.ensureMutable();
        if (n >= 0) {
            final int size = this.size;
            // n equal to size is allowed and appends.
            if (n <= size) {
                final float[] array = this.array;
                if (size < array.length) {
                    System.arraycopy(array, n, array, n + 1, size - n);
                }
                else {
                    // A full array grows by half plus one, leaving a gap at n while copying: size
                    // 10 inserting at 4 copies slots 0 to 3, then 4 to 9 into 5 to 10 of a 16-slot
                    // array.
                    final float[] array2 = new float[size * 3 / 2 + 1];
                    System.arraycopy(array, 0, array2, 0, n);
                    System.arraycopy(this.array, n, array2, n + 1, this.size - n);
                    this.array = array2;
                }
                this.array[n] = floatValue;
                ++this.size;
                ++this.modCount;
                return;
            }
        }
        throw new IndexOutOfBoundsException(this.outOfBoundsMessage(n));
    }

    @Override
    public final boolean add(final Object o) {
        this.addFloat((float)o);
        return true;
    }

    @Override
    public final boolean contains(final Object o) {
        return this.indexOf(o) != -1;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FloatArrayList)) {
            return super.equals(o);
        }
        final FloatArrayList list = (FloatArrayList)o;
        if (this.size != list.size) {
            return false;
        }
        final float[] array = list.array;
        for (int i = 0; i < this.size; ++i) {
            // Compares bit patterns, so NaN equals NaN and 0.0f differs from -0.0f, consistent
            // with hashCode.
            if (Float.floatToIntBits(this.array[i]) != Float.floatToIntBits(array[i])) {
                return false;
            }
        }
        return true;
    }

    public final void addFloat(final float n) {
        this.ensureMutable();
        final int size = this.size;
        final float[] array = this.array;
        if (size == array.length) {
            // The plus one lets a zero-capacity array grow: 0 * 3 / 2 + 1 gives 1.
            final float[] array2 = new float[size * 3 / 2 + 1];
            System.arraycopy(array, 0, array2, 0, size);
            this.array = array2;
        }
        this.array[this.size++] = n;
    }

    @Override
    public final Object get(final int n) {
        this.checkIndexInRange(n);
        return this.array[n];
    }

    @Override
    public final ItemList mutableCopyWithCapacity(final int n) {
        // The requested capacity must hold the current elements; extra slots are zero-filled by
        // Arrays.copyOf.
        if (n < this.size) {
            throw new IllegalArgumentException();
        }
        return new FloatArrayList(Arrays.copyOf(this.array, n), this.size);
    }

    @Override
    public final int hashCode() {
        int n = 1;
        for (int i = 0; i < this.size; ++i) {
            // Each step adds the float's bits, as Float.hashCode does, giving the same result as
            // List.hashCode for equal boxed contents.
            n = n * 31 + Float.floatToIntBits(this.array[i]);
        }
        return n;
    }

    @Override
    public final int indexOf(final Object o) {
        if (!(o instanceof Float)) {
            return -1;
        }
        final float floatValue = (float)o;
        for (int size = this.size, i = 0; i < size; ++i) {
            // Uses ==, unlike equals: NaN is never found and 0.0f matches -0.0f.
            if (this.array[i] == floatValue) {
                return i;
            }
        }
        return -1;
    }

    public final void checkIndexInRange(final int n) {
        if (n < 0 || n >= this.size) {
            throw new IndexOutOfBoundsException(this.outOfBoundsMessage(n));
        }
    }

    @Override
    public final Object remove(final int n) {
        this.ensureMutable();
        this.checkIndexInRange(n);
        final float[] array = this.array;
        final float n2 = array[n];
        final int size = this.size;
        if (n < size - 1) {
            // Removing the last element needs no shift; its old value stays beyond size until a
            // later add overwrites it.
            System.arraycopy(array, n + 1, array, n, size - n - 1);
        }
        --this.size;
        ++this.modCount;
        return n2;
    }

    @Override
    public final void removeRange(final int n, final int n2) {
        this.ensureMutable();
        if (n2 < n) {
            throw new IndexOutOfBoundsException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final float[] array = this.array;
        // Removes the half-open range n to n2: with size 5, removeRange(1, 3) moves elements 3 and
        // 4 into slots 1 and 2 and leaves size 3.
        System.arraycopy(array, n2, array, n, this.size - n2);
        this.size -= n2 - n;
        ++this.modCount;
    }

    @Override
    public final Object set(final int n, final Object o) {
        final float floatValue = (float)o;
        this.ensureMutable();
        this.checkIndexInRange(n);
        final float[] array = this.array;
        final float n2 = array[n];
        // Replacing a value is not structural, so modCount is unchanged.
        array[n] = floatValue;
        return n2;
    }

    @Override
    public final int size() {
        return this.size;
    }

    static {
        new FloatArrayList(new float[0], 0).isMutable = false;
    }
}
