/*
 * Builds KeyValueProto messages, each builder starting from the message's default instance.
 */
package unnamed;

// Builder of KeyValueProto.
public final class KeyValueBuilder extends ProtoMessageBuilder {
    public KeyValueBuilder() {
        super(KeyValueProto.getDefaultInstance());
    }
}
