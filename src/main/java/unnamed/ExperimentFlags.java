package unnamed;

// A set of remotely set experiment flags that ValueSupplier2 hands out (its callers here read no members).
public interface ExperimentFlags {
}
