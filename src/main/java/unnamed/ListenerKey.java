package unnamed;

// The key of a listener registered with a Play services API through its connection (ClientConnection.taskMap);
// the app registers none, so the key carries no members.
public final class ListenerKey<L> {
}
