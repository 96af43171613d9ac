/*
 * Common behaviour of generated protobuf-lite messages: each class registers one frozen default
 * instance in a shared map. Every other operation (size, writing, equality, hashing, freezing) is
 * handed to the schema found for the concrete class. Size and hash are cached only once the
 * message is immutable, because a mutable message may still change.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

// Base of the generated protobuf-lite messages. Each answers dynamicMethod(n) with:
// 1 its memoized isInitialized, 3 its RawMessageInfo, 4 a new mutable instance, 5 a new builder, 6 its default instance.
public abstract class GeneratedMessage extends AbstractMessageLite {
    public static final ConcurrentHashMap<Class, GeneratedMessage> defaultInstanceMap = new ConcurrentHashMap<>();
    public UnknownFields unknownFields = UnknownFields.EMPTY;
    public boolean isMutable = true;
    /**
     * -1 marks the size as not yet computed.
     */
    public int memoizedSerializedSize = -1;

    public abstract Object dynamicMethod(int method);

    public static void registerDefaultInstance(Class messageClass, GeneratedMessage defaultInstance) {
        // Frozen before it is published, so no caller can change a shared default instance.
        defaultInstance.makeImmutable();
        defaultInstanceMap.put(messageClass, defaultInstance);
    }

    public static GeneratedMessage defaultInstanceOf(Class messageClass) {
        GeneratedMessage instance = defaultInstanceMap.get(messageClass);
        if (instance == null) {
            try {
                // A miss can mean the class has not been initialized yet. Loading it with
                // initialization runs its static block, which registers the instance, and then the
                // map is read again. Null can still come back if the class registers nothing.
                Class.forName(messageClass.getName(), true, messageClass.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            instance = defaultInstanceMap.get(messageClass);
        }
        return instance;
    }

    public static <T extends ItemList> T mutableCopy(T list) {
        int size = list.size();
        // Empty lists get capacity 10 and others twice their size: a list of 3 is copied with
        // capacity 6.
        return (T) list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    public final Schema schema() {
        return MessageSchema.schemaFor(getClass());
    }

    public final GeneratedMessage newMutableInstance() {
        return (GeneratedMessage) dynamicMethod(4);
    }

    public final ProtoMessageBuilder createBuilder() {
        return (ProtoMessageBuilder) dynamicMethod(5);
    }

    // A builder that starts from this message's values.
    public final ProtoMessageBuilder toBuilder() {
        ProtoMessageBuilder builder = createBuilder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final ProtoMessageBuilder newBuilderForType() {
        return createBuilder();
    }

    @Override
    public final GeneratedMessage getDefaultInstanceForType() {
        return (GeneratedMessage) dynamicMethod(6);
    }

    public final void makeImmutable() {
        schema().makeImmutable(this);
    }

    @Override
    public final int getSerializedSize() {
        if (this.isMutable || this.memoizedSerializedSize == -1) {
            int size = schema().getSerializedSize(this);
            // Mutable messages recompute on every call and cache nothing.
            if (this.isMutable) {
                return size;
            }
            this.memoizedSerializedSize = size;
        }
        return this.memoizedSerializedSize;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        schema().writeTo(this, new Writer(output));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Different classes never compare equal, even with the same field values.
        return o != null && getClass() == o.getClass() && schema().equals(this, o);
    }

    @Override
    public final int hashCode() {
        if (this.isMutable) {
            return schema().hashCode(this);
        }
        if (this.memoizedHash == 0) {
            this.memoizedHash = schema().hashCode(this);
        }
        return this.memoizedHash;
    }

    // the name some callers give mutableCopy
    public static <T extends ItemList> T mutableCopyOf(T list) {
        return mutableCopy(list);
    }
}
