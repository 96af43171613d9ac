package unnamed;

// One remotely set feature switch (FeatureFlagImpl reads it from a config flag).
public interface FeatureFlag {
    boolean isEnabled();
}
