package unnamed;

// Marker type of the constructors that take their two objects in the other order (only its type is used; callers pass null).
public final class ReverseArgs {
    public ReverseArgs() {
    }
}
