package unnamed;

import java.io.IOException;

// Builder of a generated message: changes go to a mutable copy (message), build() freezes and hands it out.
public class ProtoMessageBuilder {
    public final GeneratedMessage defaultInstance;
    public GeneratedMessage message;

    public ProtoMessageBuilder(GeneratedMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.message = defaultInstance.newMutableInstance();
    }

    // Before a change: if the message was already built (frozen), go on with a mutable copy of it.
    public final void copyOnWrite() {
        if (!this.message.isMutable) {
            GeneratedMessage copy = this.defaultInstance.newMutableInstance();
            MessageSchema.schemaFor(copy.getClass()).mergeFrom(copy, this.message);
            this.message = copy;
        }
    }

    public final GeneratedMessage buildPartial() {
        if (this.message.isMutable) {
            this.message.makeImmutable();
        }
        return this.message;
    }

    public final GeneratedMessage build() {
        return buildPartial();
    }

    // Takes over the set values of another message of this type.
    public final ProtoMessageBuilder mergeFrom(GeneratedMessage other) {
        copyOnWrite();
        MessageSchema.schemaFor(this.message.getClass()).mergeFrom(this.message, other);
        return this;
    }

    // A second builder holding the values built so far.
    @Override
    public ProtoMessageBuilder clone() {
        ProtoMessageBuilder copy = this.defaultInstance.createBuilder();
        copy.mergeFrom(buildPartial());
        return copy;
    }

    public final ProtoMessageBuilder mergeFrom(byte[] input, int length, ExtensionRegistryLite registry) throws IOException {
        copyOnWrite();
        this.message.schema().mergeFromBytes(this.message, input, 0, length, registry);
        return this;
    }

    // the name some callers give copyOnWrite
    public final void beginEdit() {
        copyOnWrite();
    }
}
