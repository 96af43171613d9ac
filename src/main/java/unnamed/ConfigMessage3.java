/*
 * Protobuf-lite style message with four repeated fields: two long-valued lists and two message
 * lists. The static mutators are copy-on-write: each checks whether its list is mutable and, if it
 * is not, replaces it with a mutable copy before adding or removing, so a shared empty list is
 * never changed in place. Clearing a field points it back at the shared empty list. One default
 * instance is built and registered in static initializers, and dynamicMethod answers the runtime's
 * requests for a new instance, a builder, message info or that default.
 */
package unnamed;

import java.util.List;

public final class ConfigMessage3 extends GeneratedMessage implements MessageInterface {
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    private ProtobufList intValues;
    private ProtobufList longValues;
    private ItemList items;
    private ItemList options;

    // Dispatches on the generated-message method code (offset by one).
    @Override
    public final Object dynamicMethod(int i) {
        // Codes map as follows: 1 gives byte 1, 3 gives message info, 4 a new instance, 5 a new
        // builder and 6 the default instance; 2 and any other value give null.
        if (i - 1 != 0) {
            if (i - 1 != 2) {
                if (i - 1 != 3) {
                    if (i - 1 != 4) {
                        if (i - 1 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new EventSetBuilder(null);
                }
                return new ConfigMessage3();
            }
            Object[] objects = {};
            // The message info carries an empty layout string and no field objects.
            return new RawMessageInfo(DEFAULT_INSTANCE,
                    "", objects);
        }
        return (byte) 1;
    }

    public static EventSetBuilder newBuilder() {
        // Builders always start from the shared default instance.
        return (EventSetBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage3 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addAllIntValues(ConfigMessage3 message, Iterable iterable) {
        ProtobufList list = message.intValues;
        if (!((AbstractProtoList) list).isMutable) {
            // A copy is made only on the first write after construction or a clear, because until
            // then the field holds the shared EMPTY list.
            message.intValues = GeneratedMessage.mutableCopyOf(list);
        }
        AbstractMessageLite.addAllToList(iterable, message.intValues);
    }

    public static void clearIntValues(ConfigMessage3 message) {
        // The next addAllIntValues call sees this immutable list and copies it before adding.
        message.intValues = LongArrayList.EMPTY;
    }

    public static void addAllLongValues(ConfigMessage3 message, Iterable iterable) {
        ProtobufList list = message.longValues;
        if (!((AbstractProtoList) list).isMutable) {
            message.longValues = GeneratedMessage.mutableCopyOf(list);
        }
        AbstractMessageLite.addAllToList(iterable, message.longValues);
    }

    public static void clearLongValues(ConfigMessage3 message) {
        message.longValues = LongArrayList.EMPTY;
    }

    public static void addAllItems(ConfigMessage3 message, Iterable iterable) {
        ItemList list = message.items;
        if (!list.isMutable()) {
            list = GeneratedMessage.mutableCopyOf(list);
            message.items = list;
        }
        AbstractMessageLite.addAllToList(iterable, list);
    }

    public static void clearItems(ConfigMessage3 message) {
        message.items = EmptyList.EMPTY;
    }

    public static void removeItem(ConfigMessage3 message, int index) {
        ItemList list = message.items;
        if (!list.isMutable()) {
            list = GeneratedMessage.mutableCopyOf(list);
            message.items = list;
        }
        list.remove(index);
    }

    public static void addAllOptions(ConfigMessage3 message, Iterable iterable) {
        ItemList list = message.options;
        if (!list.isMutable()) {
            list = GeneratedMessage.mutableCopyOf(list);
            message.options = list;
        }
        AbstractMessageLite.addAllToList(iterable, list);
    }

    public static void clearOptions(ConfigMessage3 message) {
        message.options = EmptyList.EMPTY;
    }

    public static void removeOption(ConfigMessage3 message, int index) {
        ItemList list = message.options;
        if (!list.isMutable()) {
            list = GeneratedMessage.mutableCopyOf(list);
            message.options = list;
        }
        list.remove(index);
    }

    public final IndexedValue getItem(int i) {
        // The element is cast, so a stored object of another type throws ClassCastException.
        return (IndexedValue)this.items.get(i);
    }

    public final LongListMessage getOption(int i) {
        return (LongListMessage)this.options.get(i);
    }

    public final List getItemList() {
        return this.items;
    }

    public final List getLongValueList() {
        return this.longValues;
    }

    public final List getOptionList() {
        return this.options;
    }

    public final List getIntValueList() {
        return this.intValues;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final int getLongValueCount() {
        // The count is read from the LongArrayList size field, so this list is expected to be a
        // LongArrayList.
        return ((LongArrayList) this.longValues).size;
    }

    public final int getOptionCount() {
        return this.options.size();
    }

    public final int getIntValueCount() {
        return ((LongArrayList) this.intValues).size;
    }

    static {
        // Static initializers run in textual order, so the instance exists before the later block
        // registers it; reversing them would register null.
        DEFAULT_INSTANCE = new ConfigMessage3();
    }

    public ConfigMessage3() {
        super();
        // All four fields start out as shared empty lists, so a new message allocates no lists
        // until it is written to.
        this.intValues = LongArrayList.EMPTY;
        this.longValues = LongArrayList.EMPTY;
        this.items = EmptyList.EMPTY;
        this.options = EmptyList.EMPTY;
    }

    static {
        GeneratedMessage.registerDefaultInstance(ConfigMessage3.class, ConfigMessage3.DEFAULT_INSTANCE);
    }
}
