/*
 * Holds one message of a generated-message runtime: a single default instance is built and
 * registered when the class loads, and dynamicMethod answers the runtime's numbered requests for a
 * flag, schema info, new instances and builders. Field presence is kept as bits in bitField0 (1
 * id, 2 name, 8 number filter, 64 last-time flag), while getters return stored values or defaults
 * without looking at those bits. Static setters take the target as $this and change it in place.
 */
package unnamed;

import java.util.List;

// An event filter of an audience: its id, the event name, a number filter on the event's count, the filters on
// its parameters (items) and how it is scoped.
public final class ConfigMessage extends GeneratedMessage implements MessageInterface {
    private static final ConfigMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ConfigMessage();
        GeneratedMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    private int bitField0;

    /**
     * Starts name at the empty string and items at the shared EmptyList.EMPTY, so a fresh message
     * never returns null from getName or the item getters.
     */
    public ConfigMessage() {
        name = "";
        items = EmptyList.EMPTY;
    }

    private ItemList items;
    private String name;
    private ConfigMessage4 config;
    private boolean enabled;
    private boolean hidden;
    private boolean locked;
    private int level;
    private boolean active;

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Requests are numbered from 1, so request 1 reaches case 0 and request 6 returns the
        // default instance; any number outside 1 to 6 yields null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {};
                ConfigMessage defaultInstance = DEFAULT_INSTANCE;
                String info = StringDecoder.decode(new byte[] {}, new byte[] {});
                return new RawMessageInfo(defaultInstance, info, objects);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public String getName() {
        return name;
    }

    public static void setName(ConfigMessage $this, String value) {
        // Bit 2 records that a name was set; the value is stored without a null check.
        $this.bitField0 |= 2;
        $this.name = value;
    }

    public FilterClause getItem(int index) {
        return (FilterClause) items.get(index);
    }

    public static void setEntry(ConfigMessage $this, int value, FilterClause v2) {

        ItemList protobufList = $this.items;
        // items may be an immutable shared list, such as EmptyList.EMPTY from the constructor, so
        // it is swapped for a mutable copy before the first write; later writes reuse that copy.
        if (!protobufList.isMutable()) {
            $this.items = GeneratedMessage.mutableCopy(protobufList);
        }
        $this.items.set(value, v2);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public ConfigMessage4 getNumberFilter() {
        // Without a stored filter this returns the ConfigMessage4 default rather than null;
        // callers that need to know whether one was set check hasNumberFilter.
        return config == null ? ConfigMessage4.getDefaultInstanceCopy() : config;
    }

    public List getItemsList() {
        return items;
    }

    public boolean isSessionScoped() {
        return enabled;
    }

    public boolean isDynamic() {
        return hidden;
    }

    public boolean usesLastTime() {
        return locked;
    }

    public boolean isActive() {
        return active;
    }

    public boolean hasNumberFilter() {
        return (bitField0 & 8) != 0;
    }

    public boolean hasId() {
        return (bitField0 & 1) != 0;
    }

    public boolean hasUsesLastTime() {
        return (bitField0 & 64) != 0;
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getId() {
        return level;
    }
}
