package unnamed;

import android.util.Log;

// Follows one connection attempt of an API's client for the API client manager: the service binding's result
// and, for clients that use sign-in, the sign-in's failure. A failure goes to the API's connection.
public final class ConnectionRequest implements ClientBase.ConnectionListener {
    public final ClientConnectionHandler manager;
    public final Api.Client client;
    public final GoogleApiKey<?> apiKey;
    public boolean bound;

    public ConnectionRequest(ClientConnectionHandler manager, Api.Client client, GoogleApiKey<?> apiKey) {
        this.manager = manager;
        this.client = client;
        this.apiKey = apiKey;
    }

    @Override
    public final void onResult(ConnectionData result) {
        manager.handler.post(() -> {
            ClientConnection<?> connection = manager.connectionMap.get(apiKey);
            if (connection == null) {
                return;
            }
            if (result.errorCode != 0) {
                connection.handleConnectionFailure(result, null);
                return;
            }
            bound = true;
            // a client that uses sign-in gets its service once the sign-in is done
            if (client.requiresSignIn()) {
                return;
            }
            try {
                client.getRemoteService(null, client.getScopes());
            } catch (SecurityException e) {
                Log.e(ConnectionRequest.class.getSimpleName(), "Failed to get service from broker. ", e);
                client.disconnect("Failed to get service from broker.");
                connection.handleConnectionFailure(new ConnectionData(10), null);
            }
        });
    }

    // The sign-in beside the client failed: the client is disconnected and its connection fails
    public final void onSignInFailed(ConnectionData result) {
        ClientConnection<?> connection = manager.connectionMap.get(apiKey);
        if (connection != null) {
            Preconditions.checkHandlerThread(manager.handler);
            client.disconnect(client.getClass().getName() + " onSignInFailed with " + result);
            connection.handleConnectionFailure(result, null);
        }
    }
}
