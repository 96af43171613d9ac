package unnamed;

// The state a SessionHandler keeps; callers use it only as a type.
public final class SessionState {
}
