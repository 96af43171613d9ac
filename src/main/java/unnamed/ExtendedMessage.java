/*
 * A generated message type with an int of flags, a nested AppConfigMessage and two strings that
 * start empty. One shared default instance is built eagerly and registered with GeneratedMessage
 * in the static block. dynamicMethod serves numbered requests for that instance, new instances and
 * message info.
 */
package unnamed;

public final class ExtendedMessage extends GeneratedMessage implements MessageInterface {
    private static final ExtendedMessage DEFAULT_INSTANCE = new ExtendedMessage();
    private int flags;
    private AppConfigMessage extra;
    private String label = "";
    private String path = "";

    public static ExtendedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The code is shifted down by one before dispatch. So 1 gives the byte 1, 3 gives message
        // info, 4 a new instance, 5 a MergedMessageBuilder and 6 the default instance, while 2 and
        // any other code give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The message info holds the default instance, one decoded string and an array of
                // four more.
                return new RawMessageInfo(DEFAULT_INSTANCE, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})});
            case 3:
                return new ExtendedMessage();
            case 4:
                return new MergedMessageBuilder((ArrayFunctions) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        GeneratedMessage.registerDefaultInstance(ExtendedMessage.class, DEFAULT_INSTANCE);
    }
}
