package unnamed;

// A request to disconnect an API's client once it is idle (the API client manager's message 14); nothing in
// the app makes one, so it carries no members.
public final class DisconnectRequest {
}
