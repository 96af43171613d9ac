/*
 * Builds a NestedRecord starting from its shared default instance. Each setter calls copyOnWrite,
 * then passes the held message to NestedRecord's static setter of the same name, and returns this
 * so calls chain.
 */
package unnamed;

// Builder of NestedRecord.
public final class NestedRecordBuilder extends ProtoMessageBuilder {
    public NestedRecordBuilder() {
        super(NestedRecord.getDefaultInstance());
    }

    public final NestedRecordBuilder setKey(int value) {
        copyOnWrite();
        NestedRecord.setKey((NestedRecord) this.message, value);
        return this;
    }

    /**
     * A null value throws NullPointerException from NestedRecord.setValues.
     */
    public final NestedRecordBuilder setValues(ConfigMessage3 value) {
        copyOnWrite();
        NestedRecord.setValues((NestedRecord) this.message, value);
        return this;
    }

    public final NestedRecordBuilder setExtraValues(ConfigMessage3 value) {
        copyOnWrite();
        NestedRecord.setExtraValues((NestedRecord) this.message, value);
        return this;
    }

    public final NestedRecordBuilder setValue(boolean value) {
        copyOnWrite();
        NestedRecord.setValue((NestedRecord) this.message, value);
        return this;
    }

}
