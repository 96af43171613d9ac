package unnamed;

// A set of remotely set measurement flags that ValueSupplier hands out (its callers here read no members).
public interface FeatureFlags {
}
