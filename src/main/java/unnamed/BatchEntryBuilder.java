/*
 * Edits a BatchEntry through its static mutators. Each setter calls copyOnWrite first, then
 * changes this.message and returns the builder. The getters read the message as it stands. The
 * overloads that take a child builder build it and pass the result to the plain setter.
 */
package unnamed;

// Builder of BatchEntry.
public final class BatchEntryBuilder extends ProtoMessageBuilder {
    public BatchEntryBuilder() {
        super(BatchEntry.getDefaultInstance());
    }

    /**
     * Also sets the id's presence bit, so hasId becomes true even when the value is 0.
     */
    public final BatchEntryBuilder setId(int value) {
        copyOnWrite();
        BatchEntry.setId((BatchEntry) this.message, value);
        return this;
    }

    /**
     * Replaces the filter at an existing index; it does not append.
     */
    public final BatchEntryBuilder setEvent(int index, ConfigMessage value) {
        copyOnWrite();
        BatchEntry.setEvent((BatchEntry) this.message, index, value);
        return this;
    }

    public final int getEventCount() {
        return ((BatchEntry) this.message).getEventCount();
    }

    public final ConfigMessage getEvent(int index) {
        return ((BatchEntry) this.message).getEvent(index);
    }

    public final BatchEntryBuilder setUserProperty(int index, UserPropertyEntry value) {
        copyOnWrite();
        BatchEntry.setUserProperty((BatchEntry) this.message, index, value);
        return this;
    }

    public final int getUserPropertyCount() {
        return ((BatchEntry) this.message).getUserPropertyCount();
    }

    public final UserPropertyEntry getUserProperty(int index) {
        return ((BatchEntry) this.message).getUserProperty(index);
    }

    public final BatchEntryBuilder setEvent(int index, ConfigMessageBuilder value) {
        return setEvent(index, (ConfigMessage) value.build());
    }

    public final BatchEntryBuilder setUserProperty(int index, UserPropertyBuilder value) {
        return setUserProperty(index, (UserPropertyEntry) value.build());
    }

}
