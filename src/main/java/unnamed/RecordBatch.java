/*
 * Holds a repeated list of ClientRecord messages behind a shared default instance. dynamicMethod
 * answers the generated-message runtime's requests for the field table, new instances, builders
 * and the default. addRecord appends using copy-on-write.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

// The upload batch: the bundles of the apps whose data goes out in one request.
public final class RecordBatch extends GeneratedMessage implements MessageInterface {
    private static final RecordBatch DEFAULT_INSTANCE;
    private ItemList records = EmptyList.EMPTY;

    static {
        RecordBatch instance = new RecordBatch();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(RecordBatch.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The switch runs on method minus one: method 1 gives the byte 1, 3 the field table, 4 a
        // new message, 5 a builder and 6 the default; any other value gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
            case 3:
                return new RecordBatch();
            case 4:
                return new BatchBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static BatchBuilder newBuilder() {
        return (BatchBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RecordBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List<ClientRecord> getRecordsList() {
        return (List<ClientRecord>) this.records;
    }

    public final ClientRecord getRecord(int index) {
        return (ClientRecord) this.records.get(index);
    }

    public static void addRecord(RecordBatch message, ClientRecord value) {
        Objects.requireNonNull(value);
        // records may still be the shared empty list, so it is copied before the first add rather
        // than changed in place.
        if (!message.records.isMutable()) {
            message.records = GeneratedMessage.mutableCopy(message.records);
        }
        message.records.add(value);
    }

}
