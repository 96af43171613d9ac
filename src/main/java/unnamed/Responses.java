package unnamed;

public final class Responses {

    // A response a SessionHandler is told of; callers use it only as a type.
    public static final class Response {
    }
}
