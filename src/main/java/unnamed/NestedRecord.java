/*
 * A generated-style message holding one audience's filter results. Each static setter writes one
 * field and, for key, extraValues and value, sets a presence bit in bitField0 that the matching
 * has-method reads. NestedRecordBuilder reaches these setters through its own message. The static
 * block makes one shared default instance and registers it by class, and dynamicMethod answers the
 * runtime's numbered requests from that instance.
 */
package unnamed;

import java.util.Objects;

// The filter results of one audience in a bundle: the audience id (key), whether the app just joined it (value),
// and the result data now (values) and before this bundle (extraValues).
public final class NestedRecord extends GeneratedMessage implements MessageInterface {
    private static final NestedRecord DEFAULT_INSTANCE;
    /**
     * Presence bits are 1 for key, 2 for extraValues and 4 for value; setValues sets no bit.
     */
    private int bitField0;
    private int key;
    private ConfigMessage3 values;
    private ConfigMessage3 extraValues;
    private boolean value;

    static {
        NestedRecord instance = new NestedRecord();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(NestedRecord.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Requests are numbered from 1, so method 4 lands on case 3 and makes a new empty message,
        // and method 1 answers the byte 1. Method 2, or any number outside 1 to 6, gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
            case 3:
                return new NestedRecord();
            case 4:
                return new NestedRecordBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static NestedRecordBuilder newBuilder() {
        return (NestedRecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NestedRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getKey() {
        return this.key;
    }

    public final boolean hasKey() {
        return (this.bitField0 & 1) != 0;
    }

    public static void setKey(NestedRecord message, int value) {
        message.bitField0 |= 1;
        message.key = value;
    }

    public final ConfigMessage3 getValues() {
        // Never returns null: an unset field reads as ConfigMessage3's default instance, as
        // getExtraValues does below.
        return this.values == null ? ConfigMessage3.getDefaultInstance() : this.values;
    }

    public static void setValues(NestedRecord message, ConfigMessage3 value) {
        Objects.requireNonNull(value);
        message.values = value;
    }

    public final ConfigMessage3 getExtraValues() {
        return this.extraValues == null ? ConfigMessage3.getDefaultInstance() : this.extraValues;
    }

    public final boolean hasExtraValues() {
        return (this.bitField0 & 2) != 0;
    }

    public static void setExtraValues(NestedRecord message, ConfigMessage3 value) {
        Objects.requireNonNull(value);
        message.bitField0 |= 2;
        message.extraValues = value;
    }

    public final boolean getValue() {
        return this.value;
    }

    public final boolean hasValue() {
        return (this.bitField0 & 4) != 0;
    }

    public static void setValue(NestedRecord message, boolean value) {
        message.bitField0 |= 4;
        message.value = value;
    }

}
