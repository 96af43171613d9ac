package unnamed;

// A generated message that may carry extensions, kept by extension key.
public abstract class ExtendableMessage extends GeneratedMessage {
    public ExtensionSetLite extensions = new UnmodifiableExtensionMap(16);
}
