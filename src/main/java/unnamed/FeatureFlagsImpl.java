package unnamed;

// The FeatureFlags ValueSupplier holds; no caller reads a member of it yet.
public final class FeatureFlagsImpl implements FeatureFlags {
}
