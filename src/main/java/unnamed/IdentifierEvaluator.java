package unnamed;

/**
 * A cache {@link Registry} makes with a kind number (2); nothing in the project reads it, so what
 * the kind selects is not known from the code.
 */
public final class IdentifierEvaluator {
    public final int kind;

    public IdentifierEvaluator(int kind) {
        this.kind = kind;
    }
}
