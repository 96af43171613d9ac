package unnamed;

// What an EntryProcessor completes its handler with (an EntryResultValue).
public abstract class EntryResult {
}
