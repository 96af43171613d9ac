/*
 * Detects the image format and reads the EXIF orientation from the first bytes of an image. Each
 * entry point wraps its stream or ByteBuffer in a DataReader, so format detection and the JPEG
 * segment walk read the same big-endian bytes; a ByteBuffer orientation request is first turned
 * into a stream. To read the orientation, the code walks JPEG markers to the APP1 segment, copies
 * it into a pooled array and parses its TIFF header and first IFD in an ExifBuffer to find tag
 * 274. Running out of data raises EndOfDataException, which is caught and answered with -1 or
 * UNKNOWN, like the other failures.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public final class ImageHeaderParserImpl implements ImageHeaderParser {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Prefix that the APP1 segment must start with before it is parsed as EXIF.
     */
    public static final byte[] EXIF_MAGIC_BYTES = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{})));
    /**
     * Indexed by the EXIF format code (1 to 12) when the orientation value is sized.
     */
    public static final int[] BYTES_PER_FORMAT = {};
    /**
     * Only its length is used: the offset inside the segment where the TIFF header starts.
     */
    public static final String EXIF_MARKER = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public final ImageHeaderParser.ImageType getType(InputStream inputStream) throws IOException {
        Preconditions.checkNotNull(inputStream);
        return parseType(new StreamReader(inputStream));
    }

    @Override
    public final ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) throws IOException {
        Preconditions.checkNotNull(byteBuffer);
        return parseType(new ByteBufferReader(byteBuffer));
    }

    /**
     * Returns the EXIF orientation, or -1 when the header is not accepted, no APP1 segment is
     * found or the data ends early.
     */
    @Override
    public final int getOrientation(InputStream inputStream, ArrayPool bufferPool) throws IOException {
        Preconditions.checkNotNull(inputStream);
        StreamReader streamReader = new StreamReader(inputStream);
        Preconditions.checkNotNull(bufferPool);
        try {
            int readUInt16 = streamReader.readUInt16();
            // Passes any value with all the 0xFFD8 bits set, which includes the JPEG start marker,
            // or a TIFF byte-order mark, 'MM' (19789) or 'II' (18761). Anything else is logged and
            // returns -1.
            if ((readUInt16 & 0xffd8) == 65496 || readUInt16 == 19789 || readUInt16 == 18761) {
                int findExifSegmentLength = findExifSegmentLength(streamReader);
                if (findExifSegmentLength != -1) {
                    // The array is borrowed from the pool for the segment length and returned in
                    // finally, even when parsing throws.
                    byte[] bytes = bufferPool.get(findExifSegmentLength, byte[].class);
                    try {
                        return getOrientation(streamReader, bytes, findExifSegmentLength);
                    } finally {
                        bufferPool.put(bytes);
                    }
                } else if (Log.isLoggable(TAG, 3)) {
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return -1;
                } else {
                    return -1;
                }
            } else {
                if (Log.isLoggable(TAG, 3)) {
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + readUInt16);
                }
                return -1;
            }
        } catch (DataReader.EndOfDataException e) {
            return -1;
        }
    }

    @Override
    public final int getOrientation(ByteBuffer byteBuffer, ArrayPool bufferPool) throws IOException {
        // The buffer is adapted to an InputStream, so both overloads share the stream path.
        return getOrientation(ByteBufferUtil.toStream(Preconditions.checkNotNull(byteBuffer)), bufferPool);
    }

    /**
     * Reads exactly length bytes of the APP1 segment into arr and checks the EXIF prefix. It then
     * takes the byte order from the TIFF header and scans the first IFD's 12-byte entries for tag
     * 274. The first entry whose inline value passes every check is returned as a 16-bit value;
     * otherwise the result is -1.
     */
    public final int getOrientation(DataReader dataReader, byte[] arr, int length) throws IOException {
        // The cast limits this overload to a StreamReader. A short read, where the stream ended
        // first, returns -1.
        int bytesRead = ((StreamReader) dataReader).readFully(arr, length);
        if (bytesRead != length) {
            if (Log.isLoggable(TAG, 3)) {
                StringBuilder builder = new StringBuilder();
                StringBuilderUtils.appendDecoded(new byte[]{}, new byte[]{}, builder, length);
                Log.d(TAG, builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(bytesRead).toString());
            }
            return -1;
        }
        // The segment must be longer than the EXIF magic bytes and start with them
        boolean isExifSegmentLength = arr != null && length > EXIF_MAGIC_BYTES.length;
        if (isExifSegmentLength) {
            int j = 0;
            while (true) {
                byte[] magic = EXIF_MAGIC_BYTES;
                if (j >= magic.length) {
                    break;
                }
                if (arr[j] != magic[j]) {
                    isExifSegmentLength = false;
                    break;
                }
                j++;
            }
        }
        if (isExifSegmentLength) {
            ExifBuffer exifBuffer = new ExifBuffer(arr, length);
            // The TIFF header starts right after the EXIF marker, so every TIFF offset below is
            // shifted by this length.
            int length2 = EXIF_MARKER.length();
            short readShort = exifBuffer.readShort(length2);
            ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
            // 18761 ('II') selects little-endian and 19789 ('MM') big-endian; any other mark is
            // logged and parsing goes on big-endian.
            if (readShort != 18761) {
                if (readShort != 19789) {
                    if (Log.isLoggable(TAG, 3)) {
                        Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((int) readShort));
                    }
                } else {
                    byteOrder = ByteOrder.BIG_ENDIAN;
                }
            } else {
                byteOrder = ByteOrder.LITTLE_ENDIAN;
            }
            exifBuffer.byteBuffer.order(byteOrder);
            // The offset of the first IFD sits 4 bytes into the TIFF header and counts from the
            // header's start, so length2 is added. For example, with a marker of length m and a
            // stored offset of 8, the entry count is read at m + 8.
            int readInt = exifBuffer.readInt(length2 + 4) + length2;
            // A count read past the buffer comes back as -1, so the loop below does not run.
            short readShort2 = exifBuffer.readShort(readInt);
            for (int i = 0; i < readShort2; i++) {
                // Entries follow the 2-byte count and take 12 bytes each: tag at +0, format at +2,
                // component count at +4, value at +8. For example, with the IFD at 14, entry 1
                // starts at 14 + 2 + 12 = 28.
                int tagOffset = i * 12 + (readInt + 2);
                short readShort3 = exifBuffer.readShort(tagOffset);
                if (readShort3 == 274) {
                    short readShort4 = exifBuffer.readShort(tagOffset + 2);
                    // Format codes outside 1 to 12 are rejected before they can index
                    // BYTES_PER_FORMAT.
                    if (readShort4 < 1 || readShort4 > 12) {
                        if (Log.isLoggable(TAG, 3)) {
                            StringBuilder builder = new StringBuilder();
                            Log.d(TAG, DecodedAppender.appendToString(new byte[]{}, new byte[]{}, builder, readShort4));
                        }
                    } else {
                        int readInt2 = exifBuffer.readInt(tagOffset + 4);
                        if (readInt2 < 0) {
                            if (Log.isLoggable(TAG, 3)) {
                                Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        } else {
                            if (Log.isLoggable(TAG, 3)) {
                                StringBuilder builder = new StringBuilder();
                                StringBuilderUtils.appendDecoded(new byte[]{}, new byte[]{}, builder, i);
                                StringBuilderUtils.appendDecoded(new byte[]{}, new byte[]{}, builder, readShort3);
                                StringBuilderUtils.appendDecoded(new byte[]{}, new byte[]{}, builder, readShort4);
                                Log.d(TAG, builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(readInt2).toString());
                            }
                            // The count plus the table entry for the format gives the size checked
                            // against the 4-byte inline value slot. A larger value is not inline,
                            // so the entry is skipped.
                            int i2 = readInt2 + BYTES_PER_FORMAT[readShort4];
                            if (i2 > 4) {
                                if (Log.isLoggable(TAG, 3)) {
                                    StringBuilder builder = new StringBuilder();
                                    StringBuilderUtils.appendDecoded(new byte[]{}, new byte[]{}, builder, readShort4);
                                    Log.d(TAG, builder.toString());
                                }
                            } else {
                                int valueOffset = tagOffset + 8;
                                // Both bounds checks keep the final read inside the copied
                                // segment. When a check fails, the loop moves on to the next entry
                                // instead of returning.
                                if (valueOffset < 0 || valueOffset > exifBuffer.byteBuffer.remaining()) {
                                    if (Log.isLoggable(TAG, 3)) {
                                        StringBuilder builder = new StringBuilder();
                                        StringBuilderUtils.appendDecoded(new byte[]{}, new byte[]{}, builder, valueOffset);
                                        Log.d(TAG, DecodedAppender.appendToString(new byte[]{}, new byte[]{}, builder, readShort3));
                                    }
                                } else if (i2 < 0 || i2 + valueOffset > exifBuffer.byteBuffer.remaining()) {
                                    if (Log.isLoggable(TAG, 3)) {
                                        StringBuilder builder = new StringBuilder();
                                        StringBuilderUtils.appendDecoded(new byte[]{}, new byte[]{}, builder, readShort3);
                                        Log.d(TAG, builder.toString());
                                    }
                                } else {
                                    return exifBuffer.readShort(valueOffset);
                                }
                            }
                        }
                    }
                }
            }
        } else if (Log.isLoggable(TAG, 3)) {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    /**
     * Walks JPEG segments from just after the start marker. Each segment must begin with 0xFF, its
     * marker byte decides what happens, and any other segment is skipped by its length. Returns
     * the APP1 (225) payload length with the reader at the payload's first byte, or -1.
     */
    public final int findExifSegmentLength(DataReader dataReader) throws IOException {
        short segmentType;
        int segmentLength;
        long expectedSkip;
        long skipped;
        do {
            short segmentId = dataReader.readByte();
            if (segmentId != 255) {
                if (Log.isLoggable(TAG, 3)) {
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((int) segmentId));
                }
                return -1;
            }
            segmentType = dataReader.readByte();
            // Start of scan (218) means image data follows, so no metadata segment can come after
            // it; end of image (217) also ends the search.
            if (segmentType == 218) {
                return -1;
            }
            if (segmentType == 217) {
                if (Log.isLoggable(TAG, 3)) {
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            }
            // The stored length counts its own two bytes, so 2 is removed to get the payload size;
            // a stored 0x0010 leaves 14 bytes.
            segmentLength = dataReader.readUInt16() - 2;
            if (segmentType == 225) {
                return segmentLength;
            }
            expectedSkip = segmentLength;
            skipped = dataReader.skip(expectedSkip);
        } while (skipped == expectedSkip);
        if (Log.isLoggable(TAG, 3)) {
            StringBuilder builder = new StringBuilder();
            StringBuilderUtils.appendDecoded(new byte[]{}, new byte[]{}, builder, segmentType);
            StringBuilderUtils.appendDecoded(new byte[]{}, new byte[]{}, builder, segmentLength);
            Log.d(TAG, builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(skipped).toString());
        }
        return -1;
    }

    /**
     * Identifies the format by building a big-endian signature one byte at a time. Two bytes are
     * enough for JPEG and three for GIF; four decide PNG or a RIFF container. For RIFF, the 'WEBP'
     * tag and the VP8 chunk type follow.
     */
    public final ImageHeaderParser.ImageType parseType(DataReader dataReader) throws IOException {
        try {
            int readUInt16 = dataReader.readUInt16();
            if (readUInt16 == 65496) {
                return ImageHeaderParser.ImageType.JPEG;
            }
            int readByte = (readUInt16 << 8) | dataReader.readByte();
            if (readByte == 4671814) {
                return ImageHeaderParser.ImageType.GIF;
            }
            int readByte2 = (readByte << 8) | dataReader.readByte();
            if (readByte2 == -1991225785) {
                // Skips the rest of the PNG signature and the IHDR fields up to the color type
                // byte; a color type of 3 or more is reported as PNG_A.
                dataReader.skip(21);
                try {
                    return dataReader.readByte() >= 3 ? ImageHeaderParser.ImageType.PNG_A : ImageHeaderParser.ImageType.PNG;
                } catch (DataReader.EndOfDataException e) {
                    return ImageHeaderParser.ImageType.PNG;
                }
            } else if (readByte2 != 1380533830) {
                return ImageHeaderParser.ImageType.UNKNOWN;
            } else {
                // Skips the 4-byte RIFF size to reach the form type.
                dataReader.skip(4);
                if (((dataReader.readUInt16() << 16) | dataReader.readUInt16()) != 1464156752) {
                    return ImageHeaderParser.ImageType.UNKNOWN;
                }
                int readUInt162 = (dataReader.readUInt16() << 16) | dataReader.readUInt16();
                // The top three bytes must spell 'VP8', and the low byte then picks the variant.
                if ((readUInt162 & -256) != 1448097792) {
                    return ImageHeaderParser.ImageType.UNKNOWN;
                }
                // For 'X' (VP8X) the alpha flag is bit 4 of the byte after the 4-byte chunk size;
                // for 'L' (VP8L) bit 3 of that byte is tested. Any other variant is plain WEBP.
                int i = readUInt162 & 255;
                if (i == 88) {
                    dataReader.skip(4);
                    return (dataReader.readByte() & 16) != 0 ? ImageHeaderParser.ImageType.WEBP_A : ImageHeaderParser.ImageType.WEBP;
                } else if (i != 76) {
                    return ImageHeaderParser.ImageType.WEBP;
                } else {
                    dataReader.skip(4);
                    return (dataReader.readByte() & 8) != 0 ? ImageHeaderParser.ImageType.WEBP_A : ImageHeaderParser.ImageType.WEBP;
                }
            }
        } catch (DataReader.EndOfDataException e) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    /**
     * Reads unsigned bytes from an InputStream and throws EndOfDataException at end of stream, not
     * -1.
     */
    public static final class StreamReader implements DataReader {
        public final InputStream stream;

        public StreamReader(InputStream inputStream) {
            this.stream = inputStream;
        }

        @Override // unnamed.ImageHeaderParserImpl.DataReader
        public final short readByte() throws IOException {
            int read = this.stream.read();
            if (read != -1) {
                return (short) read;
            }
            throw new EndOfDataException();
        }

        @Override // unnamed.ImageHeaderParserImpl.DataReader
        public final int readUInt16() throws IOException {
            // Big-endian: the first byte read becomes the high half. Java evaluates the left
            // operand first, so the order holds.
            return (readByte() << 8) | readByte();
        }

        @Override // unnamed.ImageHeaderParserImpl.DataReader
        public final long skip(long total) throws IOException {
            long step;
            if (total < 0) {
                return 0;
            }
            long remaining = total;
            while (remaining > 0) {
                long skip = this.stream.skip(remaining);
                if (skip > 0) {
                    step = skip;
                } else if (this.stream.read() == -1) {
                    break;
                } else {
                    step = 1;
                }
                remaining -= step;
            }
            return total - remaining;
        }

        /**
         * Reads until i bytes are in or the stream ends and returns the count read. Only a stream
         * that is empty from the start throws, so a partial read returns a smaller count for the
         * caller to check.
         */
        public final int readFully(byte[] buffer, int i) throws IOException {
            int offset = 0;
            int count = 0;
            while (offset < i && (count = this.stream.read(buffer, offset, i - offset)) != -1) {
                offset += count;
            }
            if (offset != 0 || count != -1) {
                return offset;
            }
            throw new EndOfDataException();
        }
    }

    /**
     * Minimal big-endian reader shared by both parsing paths; readByte yields 0 to 255 and throws
     * EndOfDataException when data runs out.
     */
    public interface DataReader {
        short readByte() throws IOException;

        int readUInt16() throws IOException;

        long skip(long count) throws IOException;

        final class EndOfDataException extends IOException {
            public EndOfDataException() {
                super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Bounds-checked view over the copied APP1 segment. Absolute reads past the limit return -1
     * instead of throwing, and the caller sets the byte order once the TIFF header has been read.
     */
    public static final class ExifBuffer {
        public final ByteBuffer byteBuffer;

        public ExifBuffer(byte[] arr, int length) {
            this.byteBuffer = (ByteBuffer) ((Buffer) ByteBuffer.wrap(arr).order(ByteOrder.BIG_ENDIAN)).limit(length);
        }

        public final int readInt(int i) {
            // The position stays at 0, so remaining equals the limit and this checks that 4 bytes
            // fit from offset i.
            if (this.byteBuffer.remaining() - i >= 4) {
                return this.byteBuffer.getInt(i);
            }
            return -1;
        }

        public final short readShort(int i) {
            if (this.byteBuffer.remaining() - i >= 2) {
                return this.byteBuffer.getShort(i);
            }
            return -1;
        }
    }

    /**
     * Reads forward from the buffer's current position and advances it. The constructor sets the
     * caller's buffer to big-endian, and the buffer keeps that order afterwards.
     */
    public static final class ByteBufferReader implements DataReader {
        public final ByteBuffer buffer;

        public ByteBufferReader(ByteBuffer byteBuffer) {
            this.buffer = byteBuffer;
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
        }

        @Override // unnamed.ImageHeaderParserImpl.DataReader
        public final int readUInt16() throws EndOfDataException {
            return (readByte() << 8) | readByte();
        }

        @Override // unnamed.ImageHeaderParserImpl.DataReader
        public final short readByte() throws EndOfDataException {
            if (this.buffer.remaining() >= 1) {
                // Masking with 255 turns the signed byte into a value from 0 to 255.
                return (short) (this.buffer.get() & 255);
            }
            throw new EndOfDataException();
        }

        @Override // unnamed.ImageHeaderParserImpl.DataReader
        public final long skip(long count) {
            // Skips at most what remains, so a short buffer returns a smaller count instead of
            // failing.
            int min = (int) Math.min((long) this.buffer.remaining(), count);
            ByteBuffer byteBuffer = this.buffer;
            ((Buffer) byteBuffer).position(byteBuffer.position() + min);
            return (long) min;
        }
    }
}
