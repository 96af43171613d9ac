/*
 * add picks an encoding from the value's runtime class, and the emit methods write a key (field
 * number shifted left three, ORed with the wire type) and then the payload. A nested object is
 * encoded by its registered encoder into its own buffer through a new Sink that shares the same
 * encoder map, so its length is known before it is written. Every write goes straight to out as it
 * happens.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes fields in the protobuf wire format to {@link #out}: the field number comes from the
 * field's {@link ProtoField}; strings, byte arrays and nested objects (with the encoder registered
 * for their class) are length-delimited, ints and booleans varints (zigzag or fixed 32-bit as the
 * field asks). With {@code skipDefault}, empty strings and zeros are left out.
 */
public final class Sink implements ObjectEncoderContext {
    public final OutputStream out;
    public final Map<Class<?>, ObjectEncoder> objectEncoders;

    public Sink(OutputStream out, Map<Class<?>, ObjectEncoder> objectEncoders) {
        this.out = out;
        this.objectEncoders = objectEncoders;
    }

    /**
     * A null value writes nothing. Boolean false and Integer zero are skipped because skipDefault
     * is true, and true is written as varint 1.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        if (value == null) {
            return this;
        }
        if (value instanceof String) {
            return emitString(field, (String) value, true);
        }
        if (value instanceof Boolean) {
            return emitInt(field, ((Boolean) value) ? 1 : 0, true);
        }
        if (value instanceof Integer) {
            return emitInt(field, (Integer) value, true);
        }
        if (value instanceof byte[]) {
            return emitBytes(field, (byte[]) value, true);
        }
        // The lookup is by exact class, so an encoder registered for a superclass or interface is
        // not found and the call throws.
        ObjectEncoder encoder = this.objectEncoders.get(value.getClass());
        if (encoder == null) {
            throw new JsonEncodeException("No encoder for " + value.getClass().getCanonicalName());
        }
        // The length prefix comes before the content, so the nested message is fully encoded into
        // memory first.
        ByteArrayOutputStream nested = new ByteArrayOutputStream();
        encoder.convert(value, new Sink(nested, this.objectEncoders));
        // skipDefault is false here, so a nested object that writes no fields still emits its key
        // and a zero length.
        return emitBytes(field, nested.toByteArray(), false);
    }

    public final Sink emitString(FieldDescriptor field, String value, boolean skipDefault) throws IOException {
        return emitBytes(field, value.getBytes(StandardCharsets.UTF_8), skipDefault);
    }

    /**
     * Wire type 2. For example, tag 3 with 5 bytes writes key (3<<3)|2 = 26, then 5, then the five
     * bytes.
     */
    public final Sink emitBytes(FieldDescriptor field, byte[] value, boolean skipDefault) throws IOException {
        if (skipDefault && value.length == 0) {
            return this;
        }
        writeVarint((tagOf(field).tag() << 3) | 2);
        writeVarint(value.length);
        this.out.write(value);
        return this;
    }

    public final Sink emitInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        ProtoField proto = tagOf(field);
        switch (proto.intEncoding()) {
            case SIGNED:
                writeVarint(proto.tag() << 3);
                // Zigzag maps -1 to 1, 1 to 2 and -2 to 3. The mask keeps the result unsigned
                // 32-bit, so the long varint is at most five bytes.
                writeVarint(((value << 1) ^ (value >> 31)) & 0xFFFFFFFFL);
                break;
            case FIXED:
                // Wire type 5, then four bytes with the lowest first; 1 becomes 01 00 00 00.
                writeVarint((proto.tag() << 3) | 5);
                for (int i = 0; i < 4; i++) {
                    this.out.write((value >>> (8 * i)) & 0xFF);
                }
                break;
            // The int widens to a sign-extended long, so a negative value takes ten varint bytes.
            default:
                writeVarint(proto.tag() << 3);
                writeVarint(value);
                break;
        }
        return this;
    }

    /**
     * Writes seven bits at a time, the lowest group first, with the high bit set on every byte but
     * the last; 300 gives 0xAC 0x02. The unsigned shift lets negative values end after ten bytes.
     */
    public final void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            this.out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        this.out.write((int) value);
    }

    /**
     * Throws when the descriptor's properties lack a ProtoField entry, so every encoded field
     * needs one.
     */
    public static ProtoField tagOf(FieldDescriptor field) {
        ProtoField proto = (ProtoField) field.properties.get(ProtoField.class);
        if (proto == null) {
            throw new JsonEncodeException("Field has no ProtoField: " + field.name);
        }
        return proto;
    }
}
