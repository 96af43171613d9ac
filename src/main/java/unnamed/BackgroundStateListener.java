package unnamed;

// Tells the API client manager when the app goes to or leaves the background (message 1), which sets how long
// an idle connection is kept.
public final class BackgroundStateListener {
    public final ClientConnectionHandler manager;

    public BackgroundStateListener(ClientConnectionHandler manager) {
        this.manager = manager;
    }

    public final void onBackgroundStateChanged(boolean background) {
        manager.handler.sendMessage(manager.handler.obtainMessage(1, background));
    }
}
