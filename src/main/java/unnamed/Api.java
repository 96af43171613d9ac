/*
 * Describes one client API as a name paired with a builder that creates its client. Generic bounds
 * tie the builder, a typed key and an options type to the same client class. Built clients expose
 * connection control, feature and scope queries and sign-in needs through the Client interface.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class Api<O extends Api.Options> {
    public final String apiName;
    public final ClientBuilder<?, O> clientBuilder;

    public abstract static class BaseClientBuilder<T extends ApiOptionsMarker, O> {
    }

    public static abstract class ClientBuilder<T extends Client, O> extends BaseClientBuilder<T, O> {
        /**
         * Subclasses that create clients must override this, because the base version always
         * throws UnsupportedOperationException.
         */
        public T buildClient(Context context, Looper looper, AccountAccessor accountAccessor, O options, ClientSettings clientSettings, StatusCallback statusCallback) {
            throw new UnsupportedOperationException(StringDecoder.h(new byte[]{}, new byte[]{}));
        }

        @Deprecated
        public T buildClientLegacy(Context context, Looper looper, AccountAccessor accountAccessor, O o, CallbackContainer.ConnectionCallbacks connectionCallbacks, CallbackContainer.OnConnectionFailedListener onConnectionFailedListener) {
            return buildClient(context, looper, accountAccessor, o, connectionCallbacks, onConnectionFailedListener);
        }
    }

    /**
     * Carries no data; its type parameter ties a key to one client class, matching the C of the
     * Api constructor.
     */
    public static final class ClientKey<C extends Client> extends ClientKeyBase<C> {
    }

    public static class ClientKeyBase<C extends ApiOptionsMarker> {
    }

    /**
     * Contract a built client must meet: connect and disconnect take listeners or a reason, and
     * the query methods report state, features, scopes and sign-in requirements.
     */
    public interface Client extends ApiOptionsMarker {
        void connect(ClientBase.ConnectionListener connectionListener);

        boolean isConnected();

        Feature[] getFeatures();

        boolean isConnecting();

        String getServiceDescriptor();

        void disconnect(ClientBase.DisconnectListener disconnectListener);

        String getEndpointPackageName();

        Set<Scope> getScopes();

        void setTag(String str);

        boolean requiresSignIn();

        boolean requiresAccount();

        int getMinApkVersion();

        void getRemoteService(AccountService accountService, Set<Scope> scopes);

        boolean providesSignIn();

        void disconnect(String reason);

        String getLastDisconnectMessage();
    }

    public interface ApiOptionsMarker {
    }

    /**
     * Marker for option types; the nested interfaces let options hand over a Google sign-in
     * account or an Account.
     */
    public interface Options {
        interface HasGoogleSignInAccountOptions extends Options {
            GoogleSignInAccount getGoogleSignInAccount();
        }

        interface HasAccountOptions extends Options {
            Account getAccount();
        }
    }

    /**
     * The generic C forces builder and key to name the same client type, so a mismatched pair
     * fails to compile; the name and builder are stored on the instance.
     */
    public <C extends Client> Api(String name, ClientBuilder<C, O> builder, ClientKey<C> key) {
        byte[] data1 = {};
        byte[] key1 = {};
        StringDecoder.h(data1, key1);
        byte[] data2 = {};
        byte[] key2 = {};
        StringDecoder.h(data2, key2);
        this.apiName = name;
        this.clientBuilder = builder;
    }
}
