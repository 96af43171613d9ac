package unnamed;

// How a resource encoder's output is cached.
public enum EncodeMode {
    STANDARD
}
