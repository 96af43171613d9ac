package unnamed;

// Connection callbacks a Play services API client is built with.
public interface ClientSettings {
}
