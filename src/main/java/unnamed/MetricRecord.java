/*
 * Message type with a name, description, timestamp, float score, ratio and a list of items;
 * presence of the single-value fields is tracked in a bit mask. Static setters and clearers change
 * an instance in place, keeping bits and values in step. Item mutations first swap a non-mutable
 * list for a mutable copy. dynamicMethod maps an operation number to the default instance, a
 * builder, a new instance, schema info or the byte 1, and the static block registers the default
 * instance.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class MetricRecord extends GeneratedMessage implements MessageInterface {
    private static final MetricRecord DEFAULT_INSTANCE;
    private ItemList bundle;
    private String name;
    /**
     * Presence bits: 1 name, 2 description, 4 timestamp, 8 score, 16 ratio.
     */
    private int bitField0;
    private float pensioners;
    private String description;
    private long timestamp;
    private double ratio;

    public MetricRecord() {
        this.name = "";
        this.description = "";
        this.bundle = EmptyList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int n) {
        // Cases match n minus one: n=1 gives the byte 1, n=3 schema info, n=4 a new instance, n=5
        // a builder, n=6 the default instance, and any other n gives null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 5: {
                return MetricRecord.DEFAULT_INSTANCE;
            }
            case 4: {
                return new EventParamBuilder(null);
            }
            case 3: {
                return new MetricRecord();
            }
            case 2: {
                Object[] arrobject = new Object[]{};
                MetricRecord metricRecord = DEFAULT_INSTANCE;
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                return new RawMessageInfo(metricRecord, string, arrobject);
            }
            case 0: 
        }
        return (byte)1;
    }

    public static EventParamBuilder newBuilder() {
        // Builders start from the registered default instance.
        return (EventParamBuilder)DEFAULT_INSTANCE.newBuilderForType();
    }

    public static MetricRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List getItems() {
        return this.bundle;
    }

    public final boolean hasRatio() {
        return (16 & this.bitField0) != 0;
    }

    public final boolean hasScore() {
        return (8 & this.bitField0) != 0;
    }

    public final boolean hasTimestamp() {
        return (4 & this.bitField0) != 0;
    }

    public final boolean hasName() {
        return (1 & this.bitField0) != 0;
    }

    public final boolean hasDescription() {
        return (2 & this.bitField0) != 0;
    }

    public final double getRatio() {
        return this.ratio;
    }

    public final float getScore() {
        return this.pensioners;
    }

    public final int getItemCount() {
        return this.bundle.size();
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Null is rejected before the presence bit is set, so a failed call leaves the record
     * unchanged.
     */
    public static void setName(MetricRecord metricRecord, String string) {
        Objects.requireNonNull(string);
        metricRecord.bitField0 |= 1;
        metricRecord.name = string;
    }

    public static void setDescription(MetricRecord metricRecord, String string) {
        Objects.requireNonNull(string);
        metricRecord.bitField0 |= 2;
        metricRecord.description = string;
    }

    public static void setTimestamp(MetricRecord metricRecord, long l) {
        metricRecord.bitField0 |= 4;
        metricRecord.timestamp = l;
    }

    public static void setRatio(MetricRecord metricRecord, double d) {
        metricRecord.bitField0 |= 16;
        metricRecord.ratio = d;
    }

    /**
     * The list is copied only when it is not mutable, so the shared EmptyList.EMPTY is never
     * written to; appending then uses addAllToList's null rollback.
     */
    public static void addAllItems(MetricRecord metricRecord, Iterable iterable) {
        ItemList itemList = metricRecord.bundle;
        if (!itemList.isMutable()) {
            metricRecord.bundle = GeneratedMessage.mutableCopyOf(itemList);
        }
        AbstractMessageLite.addAllToList(iterable, metricRecord.bundle);
    }

    public static void addItem(MetricRecord metricRecord, MetricRecord metricRecord2) {
        ItemList itemList = metricRecord.bundle;
        if (!itemList.isMutable()) {
            metricRecord.bundle = GeneratedMessage.mutableCopyOf(itemList);
        }
        metricRecord.bundle.add(metricRecord2);
    }

    /**
     * Resets to the shared empty list; the repeated field has no presence bit.
     */
    public static void clearItems(MetricRecord metricRecord) {
        metricRecord.bundle = EmptyList.EMPTY;
    }

    public static void clearDescription(MetricRecord metricRecord) {
        // -3 is ~2 and clears only the description bit; bitField0 7 becomes 5.
        metricRecord.bitField0 = -3 & metricRecord.bitField0;
        metricRecord.description = DEFAULT_INSTANCE.description;
    }

    public static void clearTimestamp(MetricRecord metricRecord) {
        // -5 is ~4, so bitField0 7 becomes 3.
        metricRecord.bitField0 = -5 & metricRecord.bitField0;
        metricRecord.timestamp = 0L;
    }

    public static void clearRatio(MetricRecord metricRecord) {
        // -17 is ~16, so bitField0 31 becomes 15.
        metricRecord.bitField0 = -17 & metricRecord.bitField0;
        metricRecord.ratio = 0.0;
    }

    static {
        // The default is built before registration, so the registered instance is fully
        // constructed.
        DEFAULT_INSTANCE = new MetricRecord();
        GeneratedMessage.registerDefaultInstance(MetricRecord.class, DEFAULT_INSTANCE);
    }
}
