package unnamed;

public interface ClassSupplier extends ValueSource {
    Class<?> getType();
}
