package unnamed;

// Classes the protobuf runtime checks messages against.
public final class Classes {
    public static final Class GENERATED_CLASS = GeneratedMessage.class;
}
