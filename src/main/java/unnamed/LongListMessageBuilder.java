/*
 * Each setter calls copyOnWrite first, then edits the message through LongListMessage's static
 * helpers. It returns the builder so calls can chain.
 */
package unnamed;

// Builder of LongListMessage.
public final class LongListMessageBuilder extends ProtoMessageBuilder {
    public LongListMessageBuilder(Object unused) {
        super(LongListMessage.getDefaultInstance());
    }

    public final LongListMessageBuilder setIntValue(int value) {
        copyOnWrite();
        LongListMessage.setIntValue((LongListMessage) this.message, value);
        return this;
    }

    /**
     * Appends every value from the Iterable to the message's repeated list.
     */
    public final LongListMessageBuilder addAllValues(Iterable values) {
        copyOnWrite();
        LongListMessage.addAllValues((LongListMessage) this.message, values);
        return this;
    }
}
