/*
 * Same pattern as the FeatureFlags supplier, but for ExperimentFlags: the constructor wraps an
 * ExperimentFlagsImpl through BundleUtils.memoize, and get returns the delegate's value cast to
 * ExperimentFlags.
 */
package unnamed;

public final class ValueSupplier2 implements Supplier {
    public static final ValueSupplier2 INSTANCE = new ValueSupplier2();
    public final Supplier delegate;

    public ValueSupplier2() {
        ExperimentFlagsImpl flags = new ExperimentFlagsImpl();
        InstanceSupplier instanceSupplier = new InstanceSupplier(flags);
        this.delegate = BundleUtils.memoize(instanceSupplier);
    }

    @Override
    public final ExperimentFlags get() {
        return (ExperimentFlags) this.delegate.get();
    }
}
