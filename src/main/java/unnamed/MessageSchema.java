/*
 * Serializes, parses, merges and compares generated messages by reflection. The constructor
 * gathers the instance fields and, for list fields, an element class inferred from the message's
 * own methods; schemaFor caches one schema per class so that nested messages reuse theirs.
 * forEachRaw turns each non-default value into a tag and a raw value, which getSerializedSize and
 * writeTo feed to Writer. mergeFromBytes maps each tag's field number back to an index and hands
 * the value to readField, and keeps anything it cannot place as an unknown field. Nested messages
 * that decode or mergeNested build are frozen with makeImmutable before being returned.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// Schema of a generated message class. The field table RawMessageInfo carries is a hidden string here,
// so the fields are taken from the class itself: each instance field, in declaration order, is field 1, 2, ...
// (the presence bits included), written when it differs from its default.
public final class MessageSchema implements Schema {
    /**
     * One schema per message class, shared by all callers; a class seen for the first time is
     * built and then stored.
     */
    private static final ConcurrentHashMap<Class, MessageSchema> schemas = new ConcurrentHashMap<>();
    public final Class messageClass;
    public final Field[] fields;
    public final Class[] elementTypes;

    public static MessageSchema schemaFor(Class messageClass) {
        MessageSchema schema = schemas.get(messageClass);
        if (schema == null) {
            schema = new MessageSchema(messageClass);
            schemas.put(messageClass, schema);
        }
        return schema;
    }

    public MessageSchema(Class messageClass) {
        this.messageClass = messageClass;
        List<Field> list = new ArrayList<>();
        for (Field field : messageClass.getDeclaredFields()) {
            // Static fields are skipped; setAccessible here is what lets get and set reach private
            // fields later.
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                list.add(field);
            }
        }
        this.fields = list.toArray(new Field[0]);
        // elementTypes lines up with fields by index and stays null for non-list fields; readField
        // consults it only for length-delimited list elements.
        this.elementTypes = new Class[this.fields.length];
        for (int i = 0; i < this.fields.length; i++) {
            if (List.class.isAssignableFrom(this.fields[i].getType())) {
                this.elementTypes[i] = elementType(this.fields[i]);
            }
        }
    }

    // The type a repeated field holds, as the class's own add/set/get methods of one element name it.
    private Class elementType(Field field) {
        Set<Class> candidates = new LinkedHashSet<>();
        // Turns the field name into a singular: underscores are dropped, then 'entries_' gives
        // 'entry' and 'items_' gives 'item'; a name with neither ending is used whole.
        String singular = field.getName().replace("_", "");
        singular = singular.endsWith("ies") ? singular.substring(0, singular.length() - 3) + "y"
                : singular.endsWith("s") ? singular.substring(0, singular.length() - 1) : singular;
        Class named = null;
        for (Method method : this.messageClass.getDeclaredMethods()) {
            Class[] params = method.getParameterTypes();
            Class type = null;
            // Two method shapes reveal the element type: static add or set helpers whose first
            // parameter is the message and whose last is the element, and instance methods taking
            // one int index whose return type is the element.
            if (Modifier.isStatic(method.getModifiers()) && params.length >= 2 && params[0] == this.messageClass
                    && (method.getName().startsWith("add") || method.getName().startsWith("set"))) {
                type = params[params.length - 1];
            } else if (!Modifier.isStatic(method.getModifiers()) && params.length == 1 && params[0] == int.class) {
                type = method.getReturnType();
            }
            // Only String and message types are kept as candidates, since decode can turn bytes
            // into nothing else.
            if (type != null && (type == String.class || GeneratedMessage.class.isAssignableFrom(type))) {
                candidates.add(type);
                if (method.getName().toLowerCase().contains(singular.toLowerCase())) {
                    named = type;
                }
            }
        }
        // With one candidate it is taken outright; otherwise the last method whose name contains
        // the singular decides, and with no such match the message class itself is returned.
        if (candidates.size() == 1) {
            return candidates.iterator().next();
        }
        return named != null ? named : this.messageClass;
    }

    private Object get(Field field, Object message) {
        try {
            return field.get(message);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(Field field, Object message, Object value) {
        try {
            field.set(message, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isDefault(Object value) {
        if (value == null) {
            return true;
        } else if (value instanceof Number) {
            // Floats and doubles are default only when all their bits are zero, so -0.0 counts as
            // set and is written, while 0.0 is skipped.
            return value instanceof Float ? Float.floatToIntBits((Float) value) == 0
                    : value instanceof Double ? Double.doubleToLongBits((Double) value) == 0 : ((Number) value).longValue() == 0;
        } else if (value instanceof Boolean) {
            return !(Boolean) value;
        } else if (value instanceof String) {
            return ((String) value).isEmpty();
        } else if (value instanceof List) {
            return ((List) value).isEmpty();
        }
        // Any other object, such as a nested message, is never default, so a present message field
        // is always written even when its own fields are empty.
        return false;
    }

    private static int wireType(Object value) {
        if (value instanceof Float) {
            return CodedOutputStream.WIRETYPE_FIXED32;
        } else if (value instanceof Double) {
            return CodedOutputStream.WIRETYPE_FIXED64;
        } else if (value instanceof String || value instanceof GeneratedMessage) {
            return CodedOutputStream.WIRETYPE_LENGTH_DELIMITED;
        }
        return CodedOutputStream.WIRETYPE_VARINT;
    }

    // The raw wire value of one (non-list) value.
    private static Object rawValue(Object value) {
        if (value instanceof Float) {
            return Float.floatToIntBits((Float) value);
        } else if (value instanceof Double) {
            return Double.doubleToLongBits((Double) value);
        } else if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        } else if (value instanceof String) {
            return ((String) value).getBytes(StandardCharsets.UTF_8);
        } else if (value instanceof GeneratedMessage) {
            return ((GeneratedMessage) value).toByteArray();
        }
        // Int values widen to long here, so a negative int becomes a negative long before Writer
        // encodes it.
        return ((Number) value).longValue();
    }

    private interface FieldVisitor {
        void visit(int tag, Object raw) throws IOException;
    }

    private void forEachRaw(Object message, FieldVisitor visitor) throws IOException {
        for (int i = 0; i < this.fields.length; i++) {
            Object value = get(this.fields[i], message);
            if (isDefault(value)) {
                continue;
            }
            // A repeated field emits one entry per element, all under the same tag; a scalar is
            // wrapped so that both take the same path.
            Iterable values = value instanceof List ? (List) value : java.util.Collections.singletonList(value);
            for (Object element : values) {
                // The field number is the index plus one: the third field (index 2) holding a
                // String gives (3 << 3) | 2 = 26.
                visitor.visit(((i + 1) << 3) | wireType(element), rawValue(element));
            }
        }
    }

    @Override
    public final Object newInstance() {
        return GeneratedMessage.defaultInstanceOf(this.messageClass).newMutableInstance();
    }

    @Override
    public final boolean equals(Object message, Object other) {
        for (Field field : this.fields) {
            // Lists and nested messages compare through their own equals, so two messages are
            // equal only when every field and the unknown fields match.
            if (!Objects.equals(get(field, message), get(field, other))) {
                return false;
            }
        }
        return ((GeneratedMessage) message).unknownFields.equals(((GeneratedMessage) other).unknownFields);
    }

    @Override
    public final int hashCode(Object message) {
        int hash = this.messageClass.hashCode();
        for (Field field : this.fields) {
            // Mixes the class hash with each field in order using 53, then the unknown fields
            // using 29, so messages that are equal by equals get equal hashes.
            hash = hash * 53 + Objects.hashCode(get(field, message));
        }
        return hash * 29 + ((GeneratedMessage) message).unknownFields.hashCode();
    }

    @Override
    public final void mergeFrom(Object message, Object other) {
        for (Field field : this.fields) {
            Object value = get(field, other);
            // Default values in other are skipped, so a merge never clears a field: a zero or
            // empty value on the other side leaves this side's value unchanged.
            if (isDefault(value)) {
                continue;
            }
            if (value instanceof List) {
                ItemList mine = (ItemList) get(field, message);
                if (!mine.isMutable()) {
                    // A list shared with an immutable message is copied before adding, and the
                    // copy is stored back so the shared original stays untouched.
                    mine = GeneratedMessage.mutableCopy(mine);
                    set(field, message, mine);
                }
                mine.addAll((List) value);
            } else if (field.getName().startsWith("bitField")) {
                set(field, message, (Integer) get(field, message) | (Integer) value);
            } else {
                set(field, message, mergeNested(get(field, message), value));
            }
        }
        GeneratedMessage target = (GeneratedMessage) message;
        UnknownFields unknown = ((GeneratedMessage) other).unknownFields;
        for (int i = 0; i < unknown.tags.size(); i++) {
            // UnknownFields.EMPTY is shared, so a private store is created on first write instead
            // of writing into it; when other has no unknown tags, nothing is created.
            if (target.unknownFields == UnknownFields.EMPTY) {
                target.unknownFields = UnknownFields.create();
            }
            target.unknownFields.storeField(unknown.tags.get(i), unknown.values.get(i));
        }
    }

    @Override
    public final int getSerializedSize(Object message) {
        // Starts from the unknown fields' size, then adds each known entry's size; the one-element
        // array lets the lambda update the total.
        final int[] size = {((GeneratedMessage) message).unknownFields.getSerializedSize()};
        try {
            forEachRaw(message, (tag, raw) -> size[0] += Writer.rawSize(tag, raw));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return size[0];
    }

    @Override
    public final boolean isInitialized(Object message) {
        return true;
    }

    @Override
    public final void mergeFromBytes(Object message, byte[] bytes, int offset, int limit, ExtensionRegistryLite registry) throws IOException {
        GeneratedMessage target = (GeneratedMessage) message;
        CodedInputStream input = new CodedInputStream(bytes, offset, limit);
        while (!input.isAtEnd()) {
            int tag = input.readTag();
            // Tag 26 gives field number 3, index 2 and wire type 2.
            int index = (tag >>> 3) - 1;
            Object raw = input.readValue(tag & 7);
            // Field numbers past the last field, and values that readField rejects, are kept
            // verbatim as unknown fields so that writeTo can emit them again.
            if (index >= this.fields.length || !readField(target, index, tag & 7, raw, registry)) {
                if (target.unknownFields == UnknownFields.EMPTY) {
                    target.unknownFields = UnknownFields.create();
                }
                target.unknownFields.storeField(tag, raw);
            }
        }
    }

    // Sets the field from its raw wire value; false when the wire type does not fit the field.
    private boolean readField(GeneratedMessage message, int index, int wireType, Object raw, ExtensionRegistryLite registry) throws IOException {
        Field field = this.fields[index];
        Class type = field.getType();
        if (List.class.isAssignableFrom(type)) {
            // A repeated field gains one element per occurrence; the list is copied first when it
            // belongs to an immutable message, as in mergeFrom.
            ItemList list = (ItemList) get(field, message);
            if (!list.isMutable()) {
                list = GeneratedMessage.mutableCopy(list);
                set(field, message, list);
            }
            // Varint elements are added as read, fixed32 and fixed64 become float and double, and
            // length-delimited bytes are decoded with the element type found in the constructor.
            Object element = wireType == CodedOutputStream.WIRETYPE_VARINT ? raw
                    : wireType == CodedOutputStream.WIRETYPE_FIXED32 ? (Object) Float.intBitsToFloat((Integer) raw)
                    : wireType == CodedOutputStream.WIRETYPE_FIXED64 ? (Object) Double.longBitsToDouble((Long) raw)
                    : decode(this.elementTypes[index], (byte[]) raw, registry);
            list.add(element);
            return true;
        }
        int expected = type == float.class ? CodedOutputStream.WIRETYPE_FIXED32
                : type == double.class ? CodedOutputStream.WIRETYPE_FIXED64
                : type == String.class || GeneratedMessage.class.isAssignableFrom(type) ? CodedOutputStream.WIRETYPE_LENGTH_DELIMITED
                : CodedOutputStream.WIRETYPE_VARINT;
        // A wrong wire type, or a non-primitive field read as varint or fixed, is rejected, so
        // mergeFromBytes stores it as unknown.
        if (wireType != expected || !(type.isPrimitive() || expected == CodedOutputStream.WIRETYPE_LENGTH_DELIMITED)) {
            return false;
        }
        Object value;
        if (type == float.class) {
            value = Float.intBitsToFloat((Integer) raw);
        } else if (type == double.class) {
            value = Double.longBitsToDouble((Long) raw);
        } else if (type == int.class) {
            // Varints arrive as Long and are truncated to int, so 4294967297 becomes 1.
            value = (int) (long) (Long) raw;
        } else if (type == boolean.class) {
            value = (Long) raw != 0;
        } else if (type == long.class) {
            value = raw;
        } else {
            // A nested message that is already set is merged with the decoded one rather than
            // replaced; a String replaces the old value.
            value = mergeNested(get(field, message), decode(type, (byte[]) raw, registry));
        }
        set(field, message, value);
        return true;
    }

    // A message field set on both sides is merged field by field; any other value replaces the old one.
    private static Object mergeNested(Object mine, Object value) {
        if (!(value instanceof GeneratedMessage) || mine == null) {
            return value;
        }
        // The new instance receives mine first and value second, so value's non-default fields win
        // while the fields it leaves default keep mine's values.
        GeneratedMessage merged = GeneratedMessage.defaultInstanceOf(value.getClass()).newMutableInstance();
        Schema schema = schemaFor(value.getClass());
        schema.mergeFrom(merged, mine);
        schema.mergeFrom(merged, value);
        schema.makeImmutable(merged);
        return merged;
    }

    private static Object decode(Class type, byte[] bytes, ExtensionRegistryLite registry) throws IOException {
        if (type == String.class) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        GeneratedMessage nested = GeneratedMessage.defaultInstanceOf(type).newMutableInstance();
        Schema schema = schemaFor(type);
        // Parsing recurses through the nested type's own cached schema with the same registry.
        schema.mergeFromBytes(nested, bytes, 0, bytes.length, registry);
        schema.makeImmutable(nested);
        return nested;
    }

    @Override
    public final void writeTo(Object message, Writer writer) throws IOException {
        // Known fields go out in declaration order and unknown fields after them, so re-serialized
        // bytes can order fields differently from the input.
        forEachRaw(message, writer::writeRaw);
        ((GeneratedMessage) message).unknownFields.writeTo(writer);
    }

    @Override
    public final void makeImmutable(Object message) {
        GeneratedMessage target = (GeneratedMessage) message;
        // Freezes this message, its unknown fields and every ItemList field; nested message values
        // are left as they are.
        target.isMutable = false;
        target.unknownFields.makeImmutable();
        for (Field field : this.fields) {
            Object value = get(field, message);
            if (value instanceof ItemList) {
                ((ItemList) value).makeImmutable();
            }
        }
    }
}
