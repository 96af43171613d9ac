package unnamed;

// A set of remotely set experiment flags that ValueSupplier2 hands out (CpuCountProvider reads count25).
public interface ExperimentFlags {
    long count25();
}
