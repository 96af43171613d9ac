package unnamed;

// A request for the availability of some Play services APIs, waiting for their connections' results. The
// API client manager takes it (message 2) and a connection keeps those still waiting; nothing in the app
// asks for one, so it carries no members.
public final class AvailabilityRequest {
}
