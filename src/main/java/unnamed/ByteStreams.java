/*
 * Reads a whole InputStream into one byte array, and caps how many bytes a stream hands out.
 * readStream fills a queue of chunks that grow in size, then hands the queue and the total byte
 * count to takeBytes, which joins the chunks into one array of exactly that length.
 * LimitedInputStream wraps another stream and counts down a remaining budget on every read and
 * skip; mark saves that budget and reset restores it.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

public final class ByteStreams {

    /**
     * Joins chunks from the head of the queue into one array of length size, removing each chunk
     * as it goes; if the first chunk already has that length, it is returned as is with no copy.
     * Example: size 300 with chunks of 128 and 512 copies 128 bytes, then 172 bytes of the second
     * chunk at offset 128. If size is below the first chunk's length, the result is that chunk cut
     * short. The queue must hold enough bytes, or remove throws.
     */
    public static byte[] takeBytes(Queue<byte[]> queue, int size) {
        if (queue.isEmpty()) {
            return new byte[0];
        }
        byte[] bArr = queue.remove();
        if (bArr.length == size) {
            return bArr;
        }
        int length = size - bArr.length;
        byte[] copyOf = Arrays.copyOf(bArr, size);
        while (length > 0) {
            byte[] bArr2 = queue.remove();
            size = Math.min(length, bArr2.length);
            System.arraycopy(bArr2, 0, copyOf, copyOf.length - length, size);
            length -= size;
        }
        return copyOf;
    }

    public static byte[] readStream(InputStream inputStream) throws IOException {
        ArrayDeque arrayDeque = new ArrayDeque(20);
        // highestOneBit(0) is 0, so the first chunk is clamped up to 128 bytes.
        int highestOneBit = Integer.highestOneBit(0) * 2;
        int i = 0;
        int min = Math.min(8192, Math.max(128, highestOneBit));
        // 2147483639 is the cap on the total; each chunk is trimmed so the running sum never
        // passes it.
        while (i < 2147483639) {
            int min2 = Math.min(min, 2147483639 - i);
            byte[] obj = new byte[min2];
            // The chunk is queued before it is filled, so a short read at end of stream still
            // leaves its bytes where takeBytes copies them, and only the first i bytes overall are
            // kept.
            arrayDeque.add(obj);
            int i2 = 0;
            while (i2 < min2) {
                int read = inputStream.read(obj, i2, min2 - i2);
                if (read == -1) {
                    return takeBytes(arrayDeque, i);
                }
                i2 += read;
                i += read;
            }
            // Chunks grow fourfold below 4096 and double from there on: 128, 512, 2048, 8192,
            // 16384 and so on. The long product and the clamps keep the size from wrapping past
            // the int range.
            long j = ((long) min) * ((long) (min < 4096 ? 4 : 2));
            if (j > 2147483647L) {
                min = Integer.MAX_VALUE;
            } else {
                if (!(j < -2147483648L)) {
                    min = (int) j;
                } else {
                    min = Integer.MIN_VALUE;
                }
            }
        }
        // At the cap, one more read decides the outcome: further data means the result cannot fit,
        // so an error is thrown rather than returning a truncated array.
        if (!(inputStream.read() == -1)) {
            throw new OutOfMemoryError(StringDecoder.decode(new byte[0], new byte[0]));
        }
        return takeBytes(arrayDeque, 2147483639);
    }

    /** Stream wrapper that lets at most a fixed number of bytes through. */
    public static final class LimitedInputStream extends FilterInputStream {
        /**
         * -1 means no mark has been set, and reset rejects that state.
         */
        public long markedRemaining = -1L;
        /**
         * The budget starts at 1048577 bytes.
         */
        public long remaining = 1048577L;

        public LimitedInputStream(InputStream stream) {
            super(stream);
        }

        @Override
        public final int available() throws IOException {
            return (int) Math.min(in.available(), remaining);
        }

        @Override
        public final synchronized void mark(int readLimit) {
            in.mark(readLimit);
            markedRemaining = remaining;
        }

        @Override
        public final int read() throws IOException {
            if (remaining == 0L) {
                return -1;
            }
            int read = in.read();
            if (read != -1) {
                remaining -= 1L;
            }
            return read;
        }

        @Override
        public final int read(byte[] buffer, int offset, int length) throws IOException {
            long left = this.remaining;
            if (left == 0L) {
                return -1;
            }
            // Never asks the inner stream for more than the budget, so one call cannot overrun it.
            int toRead = (int) Math.min(length, left);
            int read = in.read(buffer, offset, toRead);
            if (read != -1) {
                this.remaining -= (long) read;
            }
            return read;
        }

        @Override
        public final synchronized void reset() throws IOException {
            if (!in.markSupported()) {
                throw new IOException(StringDecoder.decode(new byte[0], new byte[0]));
            }
            if (markedRemaining == -1L) {
                throw new IOException(StringDecoder.decode(new byte[0], new byte[0]));
            }
            in.reset();
            remaining = markedRemaining;
        }

        @Override
        public final long skip(long count) throws IOException {
            long min = Math.min(count, this.remaining);
            long skipped = in.skip(min);
            this.remaining -= skipped;
            return skipped;
        }
    }
}
