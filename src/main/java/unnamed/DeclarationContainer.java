package unnamed;

// The project's copy of kotlin's KDeclarationContainer: marks a holder of declarations (a class reference).
// Its callers use no members of it.
public interface DeclarationContainer {
}
