/*
 * Connecting and signing in both fail at once with code 1, where Play services' client binds to
 * the sign-in service and answers later.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

// Stand-in for Play services' sign-in client: Google's sign-in service lives in the Play services app, which is
// not here, so connecting reports the app missing (1) and a sign-in fails the same way.
public final class SignInServiceClient extends ViewHost implements Api.Client {
    public static final Api.ClientBuilder<SignInServiceClient, Api.Options> BUILDER =
            new Api.ClientBuilder<SignInServiceClient, Api.Options>() {
                @Override
                public SignInServiceClient buildClientLegacy(Context context, Looper looper, AccountAccessor settings, Api.Options options,
                        CallbackContainer.ConnectionCallbacks connectionCallbacks,
                        CallbackContainer.OnConnectionFailedListener failedListener) {
                    SignInServiceClient client = new SignInServiceClient();
                    client.connectionCallbacks = connectionCallbacks;
                    client.failedListener = failedListener;
                    return client;
                }
            };

    public String lastDisconnectMessage;

    @Override
    public void connect(ClientBase.ConnectionListener listener) {
        this.listener = listener;
        listener.onResult(new ConnectionData(1));
    }

    @Override
    public void release() {
        this.listener = null;
    }

    public void signIn(SignInHelper helper) {
        helper.onConnectionFailed(new ConnectionData(1));
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public Feature[] getFeatures() {
        return new Feature[0];
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public String getServiceDescriptor() {
        return null;
    }

    @Override
    public void disconnect(ClientBase.DisconnectListener disconnectListener) {
        release();
        disconnectListener.onSignOutComplete();
    }

    @Override
    public void disconnect(String reason) {
        this.lastDisconnectMessage = reason;
        release();
    }

    @Override
    public String getLastDisconnectMessage() {
        return lastDisconnectMessage;
    }

    @Override
    public String getEndpointPackageName() {
        return StateFlags.PACKAGE_NAME;
    }

    @Override
    public Set<Scope> getScopes() {
        return Collections.emptySet();
    }

    @Override
    public void setTag(String str) {
        this.accountName = str;
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public boolean requiresAccount() {
        return true;
    }

    @Override
    public int getMinApkVersion() {
        return StateFlags.VERSION_CODE;
    }

    /**
     * Does nothing, where the real client requests the remote service for the account.
     */
    @Override
    public void getRemoteService(AccountService accountService, Set<Scope> scopes) {
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }
}
