package unnamed;

// Told by a connection's client when its sign-out is done: the client is then disconnected on the API client
// manager's thread.
public final class AbortCallback implements ClientBase.DisconnectListener {
    public final ClientConnection<?> connection;

    public AbortCallback(ClientConnection<?> connection) {
        this.connection = connection;
    }

    @Override
    public final void onSignOutComplete() {
        connection.manager.handler.post(() -> connection.client.disconnect(
                connection.client.getClass().getName() + " disconnecting because it was signed out."));
    }
}
