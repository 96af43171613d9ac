package unnamed;

// The first thing a RemoteCallback is handed. Nothing in the app makes or passes one (RemoteCallback has no
// callers), so what it carries is not known and it has no members.
public final class ResolveCallback {
}
