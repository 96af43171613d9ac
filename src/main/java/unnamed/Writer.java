/*
 * writeRaw emits a field's tag as a varint and then its value in the form the tag's wire type
 * names; rawSize counts the bytes that same call writes, so the two must change together.
 */
package unnamed;

import java.io.IOException;

// Writes one field at a time (tag and value) to a CodedOutputStream for a Schema.
public final class Writer {
    public final CodedOutputStream output;

    public Writer(CodedOutputStream output) {
        this.output = output;
    }

    // value as kept by UnknownFields / CodedInputStream.readValue: Long, Integer or byte[]
    public final void writeRaw(int tag, Object value) throws IOException {
        this.output.writeVarint(tag);
        // The wire type is the tag's low three bits; any type other than varint, fixed64 or
        // fixed32 falls to the default, so value must then be a byte[].
        switch (tag & 7) {
            case CodedOutputStream.WIRETYPE_VARINT:
                this.output.writeVarint((Long) value);
                break;
            case CodedOutputStream.WIRETYPE_FIXED64:
                this.output.writeFixed64((Long) value);
                break;
            case CodedOutputStream.WIRETYPE_FIXED32:
                this.output.writeFixed32((Integer) value);
                break;
            default:
                this.output.writeBytes((byte[]) value);
        }
    }

    public static int rawSize(int tag, Object value) {
        int size = CodedOutputStream.computeVarintSize(tag);
        switch (tag & 7) {
            case CodedOutputStream.WIRETYPE_VARINT:
                return size + CodedOutputStream.computeVarintSize((Long) value);
            case CodedOutputStream.WIRETYPE_FIXED64:
                return size + 8;
            case CodedOutputStream.WIRETYPE_FIXED32:
                return size + 4;
            default:
                // Length-delimited: a varint length then the bytes, e.g. 3 bytes under a one-byte
                // tag take 1 + 1 + 3 = 5.
                int length = ((byte[]) value).length;
                return size + CodedOutputStream.computeVarintSize(length) + length;
        }
    }
}
