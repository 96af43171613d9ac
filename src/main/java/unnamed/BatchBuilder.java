/*
 * Builds a RecordBatch by adding ClientRecord entries; each addition calls copyOnWrite first and
 * returns the builder for chaining.
 */
package unnamed;

// Builder of RecordBatch.
public final class BatchBuilder extends ProtoMessageBuilder {
    public BatchBuilder() {
        super(RecordBatch.getDefaultInstance());
    }

    public final BatchBuilder addRecord(ClientRecord value) {
        copyOnWrite();
        RecordBatch.addRecord((RecordBatch) this.message, value);
        return this;
    }

}
