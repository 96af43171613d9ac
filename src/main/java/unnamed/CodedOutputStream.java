/*
 * Encodes protobuf wire-format values onto a byte sink that subclasses provide through
 * write(byte); every writer here comes down to calls of that one method. A tag puts the field
 * number above three low wire-type bits. A varint emits seven bits per byte with a continuation
 * bit. Fixed types emit four or eight bytes, low byte first. Byte arrays are preceded by their
 * length as a varint.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Logger;

// Writes the protobuf wire format: tags, varints, fixed-width numbers and length-delimited bytes.
public abstract class CodedOutputStream {
    public static final Logger logger = Logger.getLogger(CodedOutputStream.class.getName());

    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_FIXED64 = 1;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    public static final int WIRETYPE_FIXED32 = 5;

    public abstract void write(byte value) throws IOException;

    public abstract void checkNoSpaceLeft();

    /**
     * Counts seven-bit groups. For example, 300 has bits above 0x7F, shifts to 2 and stops, giving
     * 2. A negative long keeps bits until all sixty-four are shifted out, so it takes ten bytes.
     */
    public static int computeVarintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            ++size;
        }
        return size;
    }

    public static int computeTagSize(int fieldNumber) {
        // The shift leaves the low three bits for the wire type, which never changes the byte
        // count, so only the field number is measured.
        return computeVarintSize(fieldNumber << 3);
    }

    /**
     * Low group first: 300 is written as 0xAC (its low bits 0x2C plus the continuation bit 0x80),
     * then 0x02.
     */
    public final void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            write((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        write((byte) value);
    }

    public final void writeTag(int fieldNumber, int wireType) throws IOException {
        writeVarint((fieldNumber << 3) | wireType);
    }

    /**
     * Writes the least significant byte first; each cast keeps the low eight bits of the shifted
     * value.
     */
    public final void writeFixed32(int value) throws IOException {
        for (int i = 0; i < 4; i++) {
            write((byte) (value >> (8 * i)));
        }
    }

    public final void writeFixed64(long value) throws IOException {
        for (int i = 0; i < 8; i++) {
            write((byte) (value >> (8 * i)));
        }
    }

    /**
     * Length prefix, then the raw bytes, so an empty array is written as the single byte 0.
     */
    public final void writeBytes(byte[] bytes) throws IOException {
        writeVarint(bytes.length);
        for (byte b : bytes) {
            write(b);
        }
    }
}
