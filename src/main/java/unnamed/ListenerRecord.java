package unnamed;

// A listener registration a Play services connection keeps under its ListenerKey (ClientConnection.taskMap);
// the app registers none, so the record carries no members.
public final class ListenerRecord {
}
