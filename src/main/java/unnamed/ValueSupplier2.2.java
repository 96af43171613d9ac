package unnamed;

public class ValueSupplier2 extends ValueBase implements ValueSource {
    public ValueSupplier2(Object value) {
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
