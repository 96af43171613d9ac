/*
 * Message holding a name and a value string, both starting empty. A static block creates the
 * single default instance and registers it with GeneratedMessage when the class loads.
 * dynamicMethod then answers numbered requests for that instance, a fresh message, a builder or
 * the field layout info.
 */
package unnamed;

public final class KeyValueProto extends GeneratedMessage implements MessageInterface {
    private int bitField0;
    private String name;
    private String value;
    private static final KeyValueProto DEFAULT_INSTANCE;

    public static KeyValueProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Operation ids are 1-based.
    @Override
    public final Object dynamicMethod(int method) {

        // After the shift, id 1 returns the flag 1, id 3 the layout info built on the default
        // instance, id 4 a new empty message, id 5 a builder and id 6 the default instance; id 2
        // and any other id return null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = new Object[]{EncodedText.decode(new byte[]{}, new byte[]{})
                        , EncodedText.decode(new byte[]{}, new byte[]{})
                        , EncodedText.decode(new byte[]{}, new byte[]{})
                };
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        EncodedText.decode(new byte[]{}, new byte[]{}),
                        objects);
            case 3:
                return new KeyValueProto();
            case 4:
                return new KeyValueBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }

    }

    static {
        KeyValueProto instance = new KeyValueProto();
        DEFAULT_INSTANCE = instance;
        // DEFAULT_INSTANCE is assigned before registration, so it is already non-null if
        // registration asks for it.
        GeneratedMessage.registerDefaultInstance(KeyValueProto.class, instance);
    }

    public KeyValueProto() {
        this.name = "";
        this.value = "";
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }


}
