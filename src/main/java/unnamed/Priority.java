package unnamed;

// Holds the kinds under which DatabaseHelper counts its entries.
public final class Priority {
    public enum Kind {
        STORED
    }
}
