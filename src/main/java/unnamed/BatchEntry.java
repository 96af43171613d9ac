/*
 * Holds an audience's id and its lists of event filters and user property filters. The message is
 * changed only through static mutators that BatchEntryBuilder calls. Each list starts as the
 * shared EmptyList.EMPTY and is swapped for a mutable copy on its first set. Whether the id was
 * set is tracked in bitField0. The one default instance is made and registered in the static
 * block.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

// An audience of the app's measurement config: its id, the event filters (events) and the user property
// filters (userProperties) that decide who belongs to it.
public final class BatchEntry extends GeneratedMessage implements MessageInterface {
    private static final BatchEntry DEFAULT_INSTANCE;
    /**
     * Bit 1 records whether setId was called, since id reads 0 both when it was never set and when
     * it was set to 0.
     */
    private int bitField0;
    private int id;
    private ItemList events = EmptyList.EMPTY;
    private ItemList userProperties = EmptyList.EMPTY;

    static {
        BatchEntry instance = new BatchEntry();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(BatchEntry.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method codes are shifted down by one: code 1 returns the byte 1, and codes 3 to 6 return
        // the message info, a new instance, a new builder and the default instance. Any other code
        // returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
            case 3:
                return new BatchEntry();
            case 4:
                return new BatchEntryBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static BatchEntryBuilder newBuilder() {
        return (BatchEntryBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static BatchEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getId() {
        return this.id;
    }

    public final boolean hasId() {
        return (this.bitField0 & 1) != 0;
    }

    public static void setId(BatchEntry message, int value) {
        message.bitField0 |= 1;
        message.id = value;
    }

    public final List<ConfigMessage> getEventsList() {
        return (List<ConfigMessage>) this.events;
    }

    public final int getEventCount() {
        return this.events.size();
    }

    public final ConfigMessage getEvent(int index) {
        return (ConfigMessage) this.events.get(index);
    }

    public static void setEvent(BatchEntry message, int index, ConfigMessage value) {
        Objects.requireNonNull(value);
        // The list is copied first when it is not mutable, so the shared EmptyList.EMPTY or any
        // other immutable list is never changed in place.
        if (!message.events.isMutable()) {
            message.events = GeneratedMessage.mutableCopy(message.events);
        }
        message.events.set(index, value);
    }

    public final List<UserPropertyEntry> getUserPropertiesList() {
        return (List<UserPropertyEntry>) this.userProperties;
    }

    public final int getUserPropertyCount() {
        return this.userProperties.size();
    }

    public final UserPropertyEntry getUserProperty(int index) {
        return (UserPropertyEntry) this.userProperties.get(index);
    }

    public static void setUserProperty(BatchEntry message, int index, UserPropertyEntry value) {
        Objects.requireNonNull(value);
        if (!message.userProperties.isMutable()) {
            message.userProperties = GeneratedMessage.mutableCopy(message.userProperties);
        }
        message.userProperties.set(index, value);
    }

}
