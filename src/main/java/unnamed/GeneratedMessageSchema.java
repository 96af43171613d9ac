/*
 * Implements Schema for a message kind whose fields are reached through a FieldCodec, with
 * extensions handled by an ExtensionSchema. Whether extensions are present is read once, from the
 * default instance, at construction. That flag then picks the path in equals, hashCode, mergeFrom
 * and getSerializedSize; without extensions, those four work only on the codec's field value. New
 * instances come from the default instance, and makeImmutable passes the message to both the
 * codec's clear and the extension schema's clearExtensions.
 */
package unnamed;

public final class GeneratedMessageSchema implements Schema {
    public final FieldCodec fieldCodec;
    public final boolean hasExtensions;
    public final ExtensionSchema extensionSchema;
    public final MessageLite defaultInstance;

    public GeneratedMessageSchema(FieldCodec fieldCodec, ExtensionSchema extensionSchema, MessageLite messageLite) {
        this.fieldCodec = fieldCodec;
        // Read once, so it reflects the default instance and not each message passed in later.
        this.hasExtensions = extensionSchema.hasExtensions(messageLite);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = messageLite;
    }

    @Override
    public final Object newInstance() {
        // A generated message makes a mutable instance directly; any other default goes through
        // its builder, which must be a ProtoMessageBuilder or the cast fails.
        if (this.defaultInstance instanceof GeneratedMessage) {
            return ((GeneratedMessage) this.defaultInstance).newMutableInstance();
        }
        return ((ProtoMessageBuilder) this.defaultInstance.newBuilderForType()).build();
    }

    @Override
    public final boolean equals(Object obj, Object obj2) {
        if (!this.fieldCodec.getField(obj).equals(this.fieldCodec.getField(obj2))) {
            return false;
        }
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(obj);
            this.extensionSchema.getExtensions(obj2);
            throw null;
        }
        return true;
    }

    @Override
    public final int hashCode(Object obj) {
        int hashCode = this.fieldCodec.getField(obj).hashCode();
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(obj);
            throw null;
        }
        return hashCode;
    }

    @Override
    public final void mergeFrom(Object obj, Object obj2) {
        FieldCodec fieldCodec = this.fieldCodec;
        Class cls = Classes.GENERATED_CLASS;
        // The merged value is written back into obj; obj2 is only read.
        fieldCodec.setField(obj, fieldCodec.merge(fieldCodec.getField(obj), fieldCodec.getField(obj2)));
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(obj2);
            throw null;
        }
    }

    @Override
    public final int getSerializedSize(Object obj) {
        FieldCodec fieldCodec = this.fieldCodec;
        int serializedSize = fieldCodec.getSerializedSize(fieldCodec.getField(obj));
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(obj);
            throw null;
        }
        return serializedSize;
    }

    @Override
    public final boolean isInitialized(Object obj) {
        this.extensionSchema.getExtensions(obj);
        throw null;
    }

    @Override
    public final void mergeFromBytes(Object obj, byte[] bArr, int i, int i2, ExtensionRegistryLite extensionRegistryLite) {
        GeneratedMessage generatedMessage = (GeneratedMessage) obj;
        // The shared EMPTY marker is swapped for a new UnknownFields, so this message holds a set
        // of its own rather than the shared one.
        if (generatedMessage.unknownFields == UnknownFields.EMPTY) {
            generatedMessage.unknownFields = UnknownFields.create();
        }
        ExtendableMessage extendableMessage = (ExtendableMessage) obj;
        throw null;
    }

    @Override
    public final void writeTo(Object obj, Writer writer) {
        this.extensionSchema.getExtensions(obj);
        throw null;
    }

    @Override
    public final void makeImmutable(Object obj) {
        this.fieldCodec.clear(obj);
        this.extensionSchema.clearExtensions(obj);
    }
}
