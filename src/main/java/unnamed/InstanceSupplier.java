package unnamed;

// Gives the same instance each time it is asked.
public final class InstanceSupplier implements Supplier {
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return this.instance;
    }
}
