package unnamed;

// Reaches the extensions of a message that can carry them.
public final class ExtensionSchema {
    public final boolean hasExtensions(MessageLite message) {
        return message instanceof ExtendableMessage;
    }

    public final ExtensionSetLite getExtensions(Object message) {
        return ((ExtendableMessage) message).extensions;
    }

    public final void clearExtensions(Object message) {
        getExtensions(message).makeImmutable();
    }
}
