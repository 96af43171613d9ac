/*
 * Message type with start and end times, source and target strings, a weight and a float field,
 * with field presence kept in a bit mask. Static setters and clearers change an instance in place,
 * setting or dropping the bit together with the value. dynamicMethod maps an operation number to
 * the default instance, a builder, a new instance, schema info or the byte 1, and the static block
 * registers the default instance.
 */
package unnamed;

import java.util.Objects;

public final class SpanRecord extends GeneratedMessage implements MessageInterface {
    /**
     * Created in the field initializer, so it exists before the static block registers it.
     */
    private static final SpanRecord DEFAULT_INSTANCE = new SpanRecord();
    private long startTime;
    private String topk;
    private long endTime;
    private float pensioners;
    private String source;
    private double paid;
    /**
     * Presence bits: 1 start time, 2 source, 4 target, 8 end time, 32 weight.
     */
    private int bitField0;

    public SpanRecord() {
        this.source = "";
        this.topk = "";
    }

    @Override
    public final Object dynamicMethod(int n) {
        // Dispatch on n minus one as in similar messages: n=3 builds RawMessageInfo from seven
        // decoded strings plus one more, n=6 returns the default instance, and n=2 or any unlisted
        // n gives null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new EventItemBuilder(null);
            }
            case 3: {
                return new SpanRecord();
            }
            case 2: {
                Object[] arrobject = new Object[]{StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})};
                SpanRecord spanRecord = DEFAULT_INSTANCE;
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                return new RawMessageInfo(spanRecord, string, arrobject);
            }
            case 0: 
        }
        return (byte)1;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getTarget() {
        return this.topk;
    }

    public final boolean hasWeight() {
        return (32 & this.bitField0) != 0;
    }

    public final boolean hasEndTime() {
        return (8 & this.bitField0) != 0;
    }

    public final boolean hasStartTime() {
        return (1 & this.bitField0) != 0;
    }

    public final boolean hasTarget() {
        return (4 & this.bitField0) != 0;
    }

    public final double getWeight() {
        return this.paid;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public static SpanRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EventItemBuilder newBuilder() {
        return (EventItemBuilder)DEFAULT_INSTANCE.newBuilderForType();
    }

    /**
     * Value and bit 1 are set together; no null check is needed for a primitive.
     */
    public static void setStartTime(SpanRecord spanRecord, long l) {
        spanRecord.bitField0 |= 1;
        spanRecord.startTime = l;
    }

    public static void setSource(SpanRecord spanRecord, String string) {
        Objects.requireNonNull(string);
        spanRecord.bitField0 |= 2;
        spanRecord.source = string;
    }

    /**
     * A null target is rejected before bit 4 or the field changes, so the record stays consistent.
     */
    public static void setTarget(SpanRecord spanRecord, String string) {
        Objects.requireNonNull(string);
        spanRecord.bitField0 |= 4;
        spanRecord.topk = string;
    }

    public static void clearTarget(SpanRecord spanRecord) {
        // Drops bit 4 and restores the default instance's target; bitField0 13 becomes 9.
        spanRecord.bitField0 &= ~4;
        spanRecord.topk = DEFAULT_INSTANCE.topk;
    }

    public static void setEndTime(SpanRecord spanRecord, long l) {
        spanRecord.bitField0 |= 8;
        spanRecord.endTime = l;
    }

    public static void clearEndTime(SpanRecord spanRecord) {
        // The end time returns to 0 with bit 8 dropped, so hasEndTime reads false while getEndTime
        // reads 0.
        spanRecord.bitField0 &= ~8;
        spanRecord.endTime = 0L;
    }

    public static void setWeight(SpanRecord spanRecord, double d) {
        spanRecord.bitField0 |= 32;
        spanRecord.paid = d;
    }

    public static void clearWeight(SpanRecord spanRecord) {
        // Drops bit 32 and resets the weight to 0.0; bitField0 41 becomes 9.
        spanRecord.bitField0 &= ~32;
        spanRecord.paid = 0.0;
    }

    static {
        GeneratedMessage.registerDefaultInstance(SpanRecord.class, DEFAULT_INSTANCE);
    }
}
