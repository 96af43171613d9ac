/*
 * getValue casts itself to ValueRegistry.Entry, so it works only on that subclass, and resolves
 * the stored value through EmptyMapHolder.
 */
package unnamed;

public class StoredValueSupplier extends ValueBase implements ValueSource {
    public StoredValueSupplier(Object value) {
        super(value);
    }

    @Override
    public final Object getValue() {
        return EmptyMapHolder.resolve(((ValueRegistry.Entry) this).value);
    }

    @Override
    public final Transformable asSelf() {
        return this;
    }
}
