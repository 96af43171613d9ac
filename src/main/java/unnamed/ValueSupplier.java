/*
 * A singleton supplier whose constructor wraps a new FeatureFlagsImpl in an InstanceSupplier and
 * passes that to BundleUtils.memoize; get casts whatever the delegate returns to FeatureFlags.
 */
package unnamed;

public final class ValueSupplier implements Supplier {
    public static final ValueSupplier INSTANCE = new ValueSupplier();
    public final Supplier delegate;

    public ValueSupplier() {
        FeatureFlagsImpl flags = new FeatureFlagsImpl();
        InstanceSupplier instanceSupplier = new InstanceSupplier(flags);
        this.delegate = BundleUtils.memoize(instanceSupplier);
    }

    @Override
    public final Object get() {
        return (FeatureFlags) this.delegate.get();
    }
}
