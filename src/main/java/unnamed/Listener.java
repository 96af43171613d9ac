package unnamed;

// What ListenerHolder keeps in its listener list; the holder reads none of its members.
public interface Listener {
}
