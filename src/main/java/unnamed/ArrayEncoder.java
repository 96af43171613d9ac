/*
 * Fills a caller's array from index 0 up to length bytes, which may be less than the array's size.
 */
package unnamed;

import java.io.IOException;

// A CodedOutputStream into a byte array of known size.
public final class ArrayEncoder extends CodedOutputStream {
    public final byte[] buffer;
    public final int limit;
    public int position;

    public ArrayEncoder(byte[] buffer, int length) {
        this.buffer = buffer;
        this.limit = length;
    }

    @Override
    public final void write(byte value) throws IOException {
        // With a limit of 3, the fourth write throws and position stays at 3.
        if (this.position >= this.limit) {
            throw new IOException("out of space: " + this.limit);
        }
        this.buffer[this.position++] = value;
    }

    @Override
    public final void checkNoSpaceLeft() {
        // Throws when fewer than limit bytes were written.
        if (this.position != this.limit) {
            throw new IllegalStateException("did not write as much data as expected");
        }
    }
}
