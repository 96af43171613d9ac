package unnamed;

// The extensions a parser may meet; the messages here declare none, so the registry is only passed along.
public class ExtensionRegistryLite {
    public static volatile ExtensionRegistryLite instance;
    public static final ExtensionRegistryLite empty = new ExtensionRegistryLite();
}
