/*
 * Holds configuration values behind getters, with one shared default instance that is created and
 * registered in the static initializer. A bit mask records whether the name, label and mode have
 * been set, so the has-methods can tell an unset field from a default value. dynamicMethod gives
 * the message runtime the default instance, new instances, a builder and a RawMessageInfo, each
 * chosen by operation number.
 */
package unnamed;

import java.util.List;

public final class ConfigMessage2 extends GeneratedMessage
        implements MessageInterface {
    private static final ConfigMessage2 DEFAULT_INSTANCE;

    /**
     * Bit 4 marks the mode, 8 the name and 16 the label as present; this class reads no other
     * bits.
     */
    private int bitFields;
    private int mode;
    private boolean enabled;
    private double ratio;
    private ItemList items = EmptyList.EMPTY;
    private String name = "";
    private String label = "";

    static {
        ConfigMessage2 msg = new ConfigMessage2();
        DEFAULT_INSTANCE = msg;
        GeneratedMessage.registerDefaultInstance(ConfigMessage2.class, msg);
    }

    // Returns the object requested by the given operation number, or null for unsupported ones.
    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                RawMessageInfo info = new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        new Object[]{}
                );
                return info;
            case 4:
                return new ConfigMessage2();
            case 5:
                return new MergedMessageBuilder(3);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List getItemsList() {
        return items;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean hasName() {
        return ((bitFields & 8) != 0);
    }

    public final boolean hasLabel() {
        return ((bitFields & 16) != 0);
    }

    public final boolean hasMode() {
        return ((bitFields & 4) != 0);
    }

    public final int getMode() {
        int mode = BundleUtils.toModeValue(this.mode);
        // When the converted value is 0, this getter reports 1 instead, so it never returns 0.
        return mode == 0 ? 1 : mode;
    }

    public final double getRatio() {
        return ratio;
    }

    public final String getName() {
        return name;
    }

    public final String getLabel() {
        return label;
    }
}
