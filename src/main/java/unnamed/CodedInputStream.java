/*
 * Reads from a byte array through a moving position and an exclusive end limit; each read advances
 * position. A caller reads a tag with readTag, then passes its low three bits to readValue, which
 * picks the matching reader. Single bytes go through readByte's bounds check and length-prefixed
 * data through readBytes' length check, so a read past limit fails with MalformedDataException.
 * limit must not exceed buffer.length, because the constructor does not check it.
 */
package unnamed;

// Reads the protobuf wire format from a byte range; bad or cut-off data ends in MalformedDataException.
public final class CodedInputStream {
    public final byte[] buffer;
    public int position;
    public final int limit;

    public CodedInputStream(byte[] buffer, int offset, int limit) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = limit;
    }

    public final boolean isAtEnd() {
        return this.position >= this.limit;
    }

    public final int readTag() throws MalformedDataException {
        int tag = (int) readVarint();
        // The field number is the tag without its three wire-type bits, and 0 is not a valid field
        // number.
        if ((tag >>> 3) == 0) {
            throw new MalformedDataException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    public final long readVarint() throws MalformedDataException {
        long result = 0;
        // Takes at most ten bytes, 7 bits each from the lowest up: the bytes 0xAC 0x02 give 0x2C +
        // (2 << 7) = 300.
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new MalformedDataException("CodedInputStream encountered a malformed varint.");
    }

    public final int readFixed32() throws MalformedDataException {
        int result = 0;
        for (int i = 0; i < 4; i++) {
            // Little-endian: the bytes 01 00 00 00 give 1.
            result |= (readByte() & 0xFF) << (8 * i);
        }
        return result;
    }

    public final long readFixed64() throws MalformedDataException {
        long result = 0;
        for (int i = 0; i < 8; i++) {
            result |= (long) (readByte() & 0xFF) << (8 * i);
        }
        return result;
    }

    public final byte[] readBytes() throws MalformedDataException {
        long length = readVarint();
        // A length whose varint decodes negative, or one longer than the bytes left, is rejected
        // before any copy.
        if (length < 0 || length > this.limit - this.position) {
            throw new MalformedDataException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        byte[] bytes = new byte[(int) length];
        System.arraycopy(this.buffer, this.position, bytes, 0, bytes.length);
        this.position += bytes.length;
        return bytes;
    }

    public final byte readByte() throws MalformedDataException {
        if (this.position >= this.limit) {
            throw new MalformedDataException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        return this.buffer[this.position++];
    }

    // The raw value of a field of the given wire type, as read.
    public final Object readValue(int wireType) throws MalformedDataException {
        switch (wireType) {
            case CodedOutputStream.WIRETYPE_VARINT:
                return readVarint();
            case CodedOutputStream.WIRETYPE_FIXED64:
                return readFixed64();
            case CodedOutputStream.WIRETYPE_LENGTH_DELIMITED:
                return readBytes();
            case CodedOutputStream.WIRETYPE_FIXED32:
                return readFixed32();
            default:
                throw new MalformedDataException("Protocol message tag had invalid wire type.");
        }
    }
}
