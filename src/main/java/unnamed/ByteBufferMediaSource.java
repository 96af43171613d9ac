/*
 * Serves reads from a ByteBuffer: readAt moves the buffer's position to the requested offset and
 * copies what remains, up to size bytes.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/** Lets a {@link android.media.MediaMetadataRetriever} read a video held in a {@link ByteBuffer}. */
public final class ByteBufferMediaSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final int readAt(long position, byte[] out, int offset, int size) {
        // At or past the limit, -1 tells the reader that the data has ended.
        if (position >= this.buffer.limit()) {
            return -1;
        }
        this.buffer.position((int) position);
        // Example: with a limit of 100, a position of 90 and a size of 32, 10 bytes are copied.
        int count = Math.min(size, this.buffer.remaining());
        this.buffer.get(out, offset, count);
        return count;
    }

    @Override
    public final long getSize() {
        return this.buffer.limit();
    }

    @Override
    public final void close() {
    }
}
