package unnamed;

// The value a Transformer takes and gives back; Transformer reads none of its members.
public interface Value {
}
