/*
 * Each setter calls copyOnWrite before writing through IndexedValue's static setters, which also
 * set the presence bit, and returns this for chaining.
 */
package unnamed;

// Builder of IndexedValue.
public final class IndexedValueBuilder extends ProtoMessageBuilder {
    public IndexedValueBuilder() {
        super(IndexedValue.getDefaultInstance());
    }

    public final IndexedValueBuilder setIndex(int index) {
        copyOnWrite();
        IndexedValue.setIndex((IndexedValue) this.message, index);
        return this;
    }

    public final IndexedValueBuilder setValue(long value) {
        copyOnWrite();
        IndexedValue.setValue((IndexedValue) this.message, value);
        return this;
    }
}
