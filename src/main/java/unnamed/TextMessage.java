/*
 * A generated message type with an int of flags and two strings that start empty. One shared
 * default instance is built eagerly and registered with GeneratedMessage in the static block, and
 * dynamicMethod serves numbered requests for instances and message info.
 */
package unnamed;

public final class TextMessage extends GeneratedMessage implements MessageInterface {
    private static final TextMessage DEFAULT_INSTANCE = new TextMessage();
    private int flags;
    private String label = "";
    private String path = "";

    public static TextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The code is shifted down by one. So 1 gives the byte 1, 3 gives message info with three
        // decoded strings, 4 a new instance, 5 a MessageParser and 6 the default instance, while
        // any other code gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})});
            case 3:
                return new TextMessage();
            case 4:
                return new MessageParser((ParcelUtils) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        GeneratedMessage.registerDefaultInstance(TextMessage.class, DEFAULT_INSTANCE);
    }
}
