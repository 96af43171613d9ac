package unnamed;

// The message MergedMessageBuilder's no-argument case builds. Nothing in the tree reads its fields,
// so it declares none: all it is read from stays in its unknown fields and is written back unchanged.
public final class GenericMessage extends GeneratedMessage implements MessageInterface {
    private static final GenericMessage DEFAULT_INSTANCE;

    static {
        GenericMessage instance = new GenericMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(GenericMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new GenericMessage();
            case 4:
                return new MergedMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static GenericMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
