package unnamed;

// A set of remotely set experiment flags that ValueSupplier2 hands out (CpuCountProvider reads count25).
public interface ExperimentFlags {
    long count25();

    // Reads the current flag set (callers touch it so the flags are loaded before use).
    static ExperimentFlags load() {
        return ValueSupplier2.INSTANCE.get();
    }
}
