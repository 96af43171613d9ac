/*
 * Holds a message with one optional int and a repeated long list, built on the generated-message
 * runtime. A single registered default instance backs builders, schema info and
 * getDefaultInstance. Static helpers mutate fields directly, with a presence bit marking whether
 * the int was set.
 */
package unnamed;

import java.util.List;

public final class LongListMessage extends GeneratedMessage implements MessageInterface {
    private final static LongListMessage DEFAULT_INSTANCE;
    /**
     * Bit 0 records whether intValue was explicitly set, so a zero value can be told apart from an
     * unset one.
     */
    private int bitField0;
    private int intValue;
    /**
     * Starts as the shared empty list and is swapped for a mutable copy before the first write.
     */
    private ProtobufList values = LongArrayList.EMPTY;

    static {
        LongListMessage longListMessage = new LongListMessage();
        DEFAULT_INSTANCE = longListMessage;
        // Registration lets the runtime find this instance by class when it needs a prototype.
        GeneratedMessage.registerDefaultInstance(LongListMessage.class, longListMessage);
    }

    public static void addAllValues(LongListMessage longListMessage, Iterable iterable) {
        ProtobufList values = longListMessage.values;
        // Copy-on-write: appending to the shared immutable EMPTY list directly would change every
        // instance that still points at it.
        if (!((AbstractProtoList) values).isMutable) {
            longListMessage.values = GeneratedMessage.mutableCopy(values);
        }
        AbstractMessageLite.addAllToList(iterable, longListMessage.values);
    }

    @Override
    public final Object dynamicMethod(int obj) {
        // The runtime passes a one-based selector; for example 4 becomes case 3 and yields a fresh
        // instance, while unmatched selectors return null.
        switch (obj - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // These decoded strings and the default instance make up the schema the runtime
                // uses to read and write fields.
                Object[] objects = {ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{})};
                LongListMessage defaultInstance = DEFAULT_INSTANCE;
                String decoded_str = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                return new RawMessageInfo(defaultInstance, decoded_str, objects);
            case 3:
                return new LongListMessage();
            case 4:
                return new LongListMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static LongListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setIntValue(LongListMessage longListMessage, int i) {
        longListMessage.bitField0 |= 1;
        longListMessage.intValue = i;
    }

    public static LongListMessageBuilder newBuilder() {
        return (LongListMessageBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public final List getValuesList() {
        return this.values;
    }

    public final boolean hasIntValue() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getValuesCount() {
        // Relies on values always being a LongArrayList so the primitive size can be read without
        // boxing.
        return ((LongArrayList) this.values).size;
    }

    public final int getIntValue() {
        return this.intValue;
    }

    public final long getValues(int i) {
        return ((LongArrayList) this.values).getLong(i);
    }
}
