/*
 * A message with two optional fields, an int index and a long value, each with a presence bit in
 * bitField0 (1 for index, 2 for value). The static setters write a field and its bit together;
 * IndexedValueBuilder reaches them, and dynamicMethod answers the runtime's calls for the default
 * instance, new instances and builders.
 */
package unnamed;

// One entry of a measurement result list: an index and the number kept for it.
public final class IndexedValue extends GeneratedMessage implements MessageInterface {
    private static final IndexedValue DEFAULT_INSTANCE;
    private int bitField0;
    private int index;
    private long value;

    static {
        IndexedValue instance = new IndexedValue();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(IndexedValue.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The runtime asks by number: 1 yields (byte) 1, 3 a RawMessageInfo, 4 a new empty
        // message, 5 a builder, 6 the shared default, anything else null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new IndexedValue();
            case 4:
                return new IndexedValueBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static IndexedValueBuilder newBuilder() {
        return (IndexedValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setIndex(IndexedValue message, int index) {
        // The bit makes hasIndex true even when the index set is 0, which the default 0 alone
        // could not show.
        message.bitField0 |= 1;
        message.index = index;
    }

    public static void setValue(IndexedValue message, long value) {
        message.bitField0 |= 2;
        message.value = value;
    }

    public static IndexedValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasIndex() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean hasValue() {
        return (this.bitField0 & 2) != 0;
    }

    public final long getValue() {
        return this.value;
    }
}
