package unnamed;

// The one object SharedInstanceSupplier hands to every caller; its callers read none of its members.
public final class SharedInstance {
}
