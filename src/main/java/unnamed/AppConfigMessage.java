/*
 * Holds a message of seven string fields plus a bit-field int, with one shared default instance
 * built and registered with GeneratedMessage when the class loads. The base class drives the
 * message through dynamicMethod, which maps an integer operation code to an object: a constant, a
 * schema description, a fresh instance, a parser or the shared default.
 */
package unnamed;

public final class AppConfigMessage extends GeneratedMessage implements MessageInterface {
    private static final AppConfigMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String color_ = "";
    private String iconUrl_ = "";
    private String imageUrl_ = "";
    private String linkUrl_ = "";
    private String subtitle_ = "";
    private String summary_ = "";
    private String title_ = "";

    static {
        AppConfigMessage defaultInstance = new AppConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(AppConfigMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int pars) {
        // Subtracting one makes the codes start at 1: code 1 gives byte 1, 2 gives null, 3 a
        // RawMessageInfo holding eight decoded entries, 4 a new empty message, 5 a parser, 6 the
        // shared default; 0, 7 and higher fall to default and return null.
        switch (pars - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{})};
                String info = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new AppConfigMessage();
            case 4:
                return new MessageParser(null, null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static AppConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
