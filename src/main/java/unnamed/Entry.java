package unnamed;

// An entry as EntryProcessor reads it: whether it is ready, its name and its two values.
public abstract class Entry {
    public abstract boolean isReady();

    public abstract String getName();

    public abstract Long getFirstValue();

    public abstract Long getSecondValue();
}
