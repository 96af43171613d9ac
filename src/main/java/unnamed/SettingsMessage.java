/*
 * Message type holding a name and a list of items, with one shared default instance created and
 * registered when the class loads.
 */
package unnamed;

import java.util.List;

public final class SettingsMessage extends GeneratedMessage implements MessageInterface {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField;
    private ItemList items = EmptyList.EMPTY;
    private String name = "";

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessage.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Maps the method code by index: 1 gives byte 1, 3 message info built on the default
        // instance, 4 a new instance, 5 a new builder, 6 the default instance. Any other code,
        // including 2, returns null; for example, code 4 gives index 3.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index == 3) {
                return new SettingsMessage();
            }
            if (index != 4) {
                return index != 5 ? null : DEFAULT_INSTANCE;
            }
            return new MessageBuilder(null);
        }
        byte[] info = {};
        return new RawMessageInfo(DEFAULT_INSTANCE, StringDecoder.h(info, new byte[]{}), new Object[0]);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return this.name;
    }

    public final List getItems() {
        return this.items;
    }
}
