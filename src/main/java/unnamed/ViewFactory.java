package unnamed;

// Type of ViewHost's static `factory` field; nothing in the tree sets or reads it, so it has no members.
public interface ViewFactory {
}
