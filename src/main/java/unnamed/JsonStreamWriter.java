/*
 * Walks a value recursively through write; registered encoders receive this writer so they can
 * write nested values the same way. The instanceof checks run in an order that matters: byte
 * arrays are caught before the general array case, so they become one Base64 string rather than a
 * list of numbers. Callers write a value and then call finish, which flushes JsonWriter's buffer
 * into out.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Writes a value as JSON to {@link #out}: strings, numbers, booleans, byte arrays (Base64),
 * arrays, collections and maps directly, other objects with the encoder registered for their
 * class (an object encoder writes them as a JSON object, a value encoder as one value), else with
 * the fallback encoder.
 */
public final class JsonStreamWriter {
    public final Writer out;
    public final JsonWriter json;
    public final Map<Class<?>, ObjectEncoder> objectEncoders;
    public final Map<Class<?>, ObjectEncoder> valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final boolean ignoreNulls;

    public JsonStreamWriter(Writer out, Map<Class<?>, ObjectEncoder> objectEncoders, Map<Class<?>, ObjectEncoder> valueEncoders, ObjectEncoder fallbackEncoder, boolean ignoreNulls) {
        this.out = out;
        this.json = new JsonWriter(out);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    public final JsonStreamWriter write(Object value) throws IOException {
        if (value == null) {
            this.json.nullValue();
        } else if (value instanceof String) {
            this.json.value((String) value);
        } else if (value instanceof Boolean) {
            this.json.value((Boolean) value);
        } else if (value instanceof Number) {
            this.json.value((Number) value);
        } else if (value instanceof Character) {
            this.json.value(value.toString());
        } else if (value instanceof byte[]) {
            this.json.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        } else if (value.getClass().isArray()) {
            this.json.beginArray();
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                write(Array.get(value, i));
            }
            this.json.endArray();
        } else if (value instanceof Collection) {
            this.json.beginArray();
            for (Object item : (Collection) value) {
                write(item);
            }
            this.json.endArray();
        } else if (value instanceof Map) {
            this.json.beginObject();
            for (Object o : ((Map) value).entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                // ignoreNulls only drops map entries; a null inside an array, a collection or at
                // top level is still written as null.
                if (entry.getValue() == null && this.ignoreNulls) {
                    continue;
                }
                // Keys pass through String.valueOf, so an Integer key 7 becomes the name "7".
                this.json.name(String.valueOf(entry.getKey()));
                write(entry.getValue());
            }
            this.json.endObject();
        } else {
            // Encoders are looked up by the exact class, so a subclass does not pick up its
            // superclass's encoder.
            ObjectEncoder objectEncoder = this.objectEncoders.get(value.getClass());
            if (objectEncoder != null) {
                // The object encoder only writes names and values; the braces around them come
                // from here.
                this.json.beginObject();
                objectEncoder.convert(value, this);
                this.json.endObject();
                return this;
            }
            ObjectEncoder valueEncoder = this.valueEncoders.get(value.getClass());
            if (valueEncoder != null) {
                valueEncoder.convert(value, this);
                return this;
            }
            this.fallbackEncoder.convert(value, this);
        }
        return this;
    }

    /**
     * Flushes without closing out.
     */
    public final void finish() throws IOException {
        this.json.flush();
    }
}
