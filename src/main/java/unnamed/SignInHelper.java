package unnamed;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

// Signs in beside an API's client that uses sign-in: builds the sign-in client from the client's settings and
// reports a failed sign-in to the connection attempt (request).
public final class SignInHelper implements CallbackContainer.ConnectionCallbacks, CallbackContainer.OnConnectionFailedListener {
    public final Context context;
    public final Handler handler;
    public final AccountAccessor accountAccessor;
    public final Set<Scope> scopes;
    public final Api.ClientBuilder clientBuilder = SignInServiceClient.BUILDER;
    public SignInServiceClient client;
    public ConnectionRequest request;

    public SignInHelper(Context context, Handler handler, AccountAccessor accountAccessor) {
        this.context = context;
        this.handler = handler;
        this.accountAccessor = Preconditions.checkNotNull(accountAccessor, "ClientSettings must not be null");
        this.scopes = accountAccessor.scopes;
    }

    @Override
    public final void onConnected() {
        client.signIn(this);
    }

    // the sign-in client lost its service before it signed in
    @Override
    public final void onConnectionSuspended(int cause) {
        request.onSignInFailed(new ConnectionData(17));
    }

    @Override
    public final void onConnectionFailed(ConnectionData result) {
        request.onSignInFailed(result);
    }
}
