package unnamed;

// The ExperimentFlags ValueSupplier2 holds; no caller reads a member of it yet.
public final class ExperimentFlagsImpl implements ExperimentFlags {
}
