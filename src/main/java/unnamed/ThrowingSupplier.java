/*
 * Supplies no value: each get throws ValueUnavailableException carrying the message given at
 * construction.
 */
package unnamed;

public final class ThrowingSupplier implements ValueSource<Object> {
    public final String message;

    public ThrowingSupplier(String message) {
        this.message = message;
    }

    @Override // unnamed.ValueSource
    public final Object get() {
        throw new ValueUnavailableException(this.message);
    }
}
