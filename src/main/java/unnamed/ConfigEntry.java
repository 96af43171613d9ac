/*
 * Holds a message with a name, start and end milliseconds, an int of flags and a list of
 * MetricRecord items. Presence is tracked as bits in bitField0_. The static mutators take the
 * target instance as an argument. The item list is copy-on-write: each mutator swaps in a mutable
 * copy before changing it. One shared default instance is created and registered at class load and
 * serves as the template for builders, which are EventBatch objects.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ConfigEntry extends GeneratedMessage implements MessageInterface {
    /**
     * Returned by getDefaultInstance and by dynamicMethod op 6.
     */
    private static final ConfigEntry DEFAULT_INSTANCE;
    /**
     * Bit 1 marks the name, 2 the start time and 4 the end time. Bit 8 is only read, by
     * hasFlagEight.
     */
    private int bitField0_;
    private long endMillis_;
    private int flags_;
    /**
     * Starts as the shared EmptyList.EMPTY, which ensureItemsMutable replaces before any write.
     */
    private ItemList items_ = EmptyList.EMPTY;
    private String name_ = "";
    private long startMillis_;

    /**
     * Reassigns the field rather than clearing in place, so a list obtained earlier from
     * getItemList is left unchanged.
     */
    public static void clearItems(ConfigEntry configEntry) {
        configEntry.items_ = EmptyList.EMPTY;
    }

    /**
     * Switches on op − 1. Op 1 gives byte 1, op 3 the message info, op 4 a new instance, op 5 a
     * new EventBatch and op 6 the default instance. Op 2 and any other value give null. Example:
     * op 5 maps to case 4, which returns new EventBatch(null).
     */
    @Override
    public final Object dynamicMethod(int op) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[0];
                ConfigEntry defaultInstance = DEFAULT_INSTANCE;
                String info = StringDecoder.decode(new byte[0], new byte[0]);
                return new RawMessageInfo(defaultInstance, info, objects);
            case 3:
                return new ConfigEntry();
            case 4:
                return new EventBatch(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * The cast assumes createBuilder yields an EventBatch.
     */
    public static EventBatch newBuilder() {
        return (EventBatch) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The index must be valid for the current list. The copy-on-write step runs before the write.
     */
    public static void setItem(ConfigEntry configEntry, int index, MetricRecord metricRecord) {
        configEntry.ensureItemsMutable();
        configEntry.items_.set(index, metricRecord);
    }

    public static void addItem(ConfigEntry configEntry, MetricRecord value) {
        configEntry.ensureItemsMutable();
        configEntry.items_.add(value);
    }

    public static void addAllItems(ConfigEntry configEntry, Iterable it) {
        configEntry.ensureItemsMutable();
        AbstractMessageLite.addAllToList(it, configEntry.items_);
    }

    public static void removeItem(ConfigEntry configEntry, int index) {
        configEntry.ensureItemsMutable();
        configEntry.items_.remove(index);
    }

    /**
     * A null name throws before bit 1 is set, so presence and value change together.
     */
    public static void setName(ConfigEntry configEntry, String name) {
        Objects.requireNonNull(name);
        configEntry.bitField0_ |= 1;
        configEntry.name_ = name;
    }

    public static void setStartMillis(ConfigEntry configEntry, long startMillis) {
        configEntry.bitField0_ |= 2;
        configEntry.startMillis_ = startMillis;
    }

    public static void setEndMillis(ConfigEntry configEntry, long endMillis) {
        configEntry.bitField0_ |= 4;
        configEntry.endMillis_ = endMillis;
    }

    public final MetricRecord getItem(int index) {
        return (MetricRecord) this.items_.get(index);
    }

    public final String getName() {
        return this.name_;
    }

    public final List getItemList() {
        return this.items_;
    }

    public final boolean hasFlagEight() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasEndMillis() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasStartMillis() {
        return (this.bitField0_ & 2) != 0;
    }

    /**
     * Example: the first addItem on an entry still holding EMPTY replaces it with a mutable copy.
     * Later writes reuse that copy.
     */
    public final void ensureItemsMutable() {
        ItemList old = this.items_;
        if (!old.isMutable()) {
            this.items_ = GeneratedMessage.mutableCopy(old);
        }
    }

    public final int getFlags() {
        return this.flags_;
    }

    public final int getItemCount() {
        return this.items_.size();
    }

    public final long getEndMillis() {
        return this.endMillis_;
    }

    public final long getStartMillis() {
        return this.startMillis_;
    }

    static {
        // Created and registered during class initialization, so DEFAULT_INSTANCE is set before
        // any static method reads it.
        ConfigEntry configEntry = new ConfigEntry();
        DEFAULT_INSTANCE = configEntry;
        GeneratedMessage.registerDefaultInstance(ConfigEntry.class, configEntry);
    }

    // the name some callers give getStartMillis
    public final long getTimestamp() {
        return getStartMillis();
    }

    // the name some callers give getItem
    public final MetricRecord getParam(int index) {
        return getItem(index);
    }

    // the names some callers give the item list's members
    public final List getParamsList() {
        return getItemList();
    }

    /**
     * Gives the size of the same list that getParamsList returns.
     */
    public final int getParamCount() {
        return getItemCount();
    }
}
