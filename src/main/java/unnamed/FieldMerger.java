package unnamed;

// How a message's repeated field, found at a field offset in the message object, is frozen and merged.
public abstract class FieldMerger {
    // Freezes the list at offset in message.
    public abstract void makeImmutable(Object message, long offset);

    // Appends the list at offset in other to the list at offset in message.
    public abstract void mergeList(Object message, Object other, long offset);
}
