package unnamed;

// A set of remotely set measurement flags that ValueSupplier hands out (ServiceSupplier reads value).
public interface FeatureFlags {
    Object value();
}
