package unnamed;

// The name and the two values of a ready entry.
public final class EntryResultValue extends EntryResult {
    public final String name;
    public final long firstValue;
    public final long secondValue;

    public EntryResultValue(String name, long firstValue, long secondValue) {
        this.name = name;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
