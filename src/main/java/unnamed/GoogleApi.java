/*
 * Abstract base whose constructor checks its arguments, keeps the application context and an
 * optional tag read from the context, fixes the options to DefaultOptions.DEFAULT and builds a key
 * from the api and that tag. It then takes an id from the connection handler's counter and posts
 * itself to that handler. buildClientSettings later turns the options into an
 * AccountAccessor.Builder that carries an account, the requested scopes and the application's
 * class and package names.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArraySet;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Set;

public abstract class GoogleApi<O extends Api.Options> {
    public final Api<O> api;
    public final int clientId;
    public final BundleUtils config;
    public final O options;
    public final GoogleApiKey<O> apiKey;
    public final ClientConnectionHandler manager;
    public final Context appContext;
    public final String contextTag;

    public GoogleApi(Context context, Api api, ClientSettingsBuilder clientSettings) {
        DefaultOptions defaultOptions = DefaultOptions.DEFAULT;
        // These checks run before any field is assigned or the handler is contacted.
        Preconditions.checkNotNull(context, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(api, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(clientSettings, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the application context is kept, so the caller's own context is not held once the
        // constructor returns.
        this.appContext = context.getApplicationContext();
        String tag;
        // On API 30 and later a String is read from the Context by reflection
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                tag = (String) Context.class
                        .getMethod(ByteStringDecoder.decode(new byte[]{}, new byte[]{})).invoke(context);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // A reflection failure leaves the tag null, the same as on older API levels.
                tag = null;
            }
        } else {
            tag = null;
        }
        this.contextTag = tag;
        this.api = api;
        this.options = (O) defaultOptions;
        // The key combines the api with the tag, which may be null.
        this.apiKey = new GoogleApiKey<>(api, this.contextTag);
        new FailureHandler<>();
        this.manager = ClientConnectionHandler.getInstance(this.appContext);
        // Ids come from the manager's sequenceNumber via getAndIncrement, so objects built against
        // the same manager get distinct, consecutive ids.
        this.clientId = this.manager.sequenceNumber.getAndIncrement();
        this.config = clientSettings.config;
        Handler handler = this.manager.handler;
        // The post is the last step, so the handler receives this object only after every final
        // field has been assigned.
        handler.sendMessage(handler.obtainMessage(7, this));
    }

    /**
     * Each call builds a fresh builder; nothing is cached on this object.
     */
    public final AccountAccessor.Builder buildClientSettings() {
        GoogleSignInAccount googleSignInAccount;
        GoogleSignInAccount googleSignInAccount2;
        AccountAccessor.Builder builder;
        builder = new AccountAccessor.Builder();
        O obj = this.options;
        boolean z = obj instanceof Api.Options.HasGoogleSignInAccountOptions;
        Account account = null;
        // An account from sign-in options takes precedence; the HasAccountOptions branch runs only
        // when the options lack a sign-in account or it is null.
        if (z && (googleSignInAccount = ((Api.Options.HasGoogleSignInAccountOptions) obj).getGoogleSignInAccount()) != null) {
            String str = googleSignInAccount.getEmail();
            // A sign-in account without an email leaves the account null and does not fall back to
            // HasAccountOptions.
            if (str != null) {
                account = new Account(str, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            O obj2 = this.options;
            if (obj2 instanceof Api.Options.HasAccountOptions) {
                account = ((Api.Options.HasAccountOptions) obj2).getAccount();
            }
        }
        builder.account = account;
        O obj3 = this.options;
        // Scopes come only from the sign-in account's requested scopes; options that supply just
        // an Account contribute an empty set.
        Set<Scope> setEmptySet = (!(obj3 instanceof Api.Options.HasGoogleSignInAccountOptions) || (googleSignInAccount2 = ((Api.Options.HasGoogleSignInAccountOptions) obj3).getGoogleSignInAccount()) == null) ? Collections.emptySet() : googleSignInAccount2.getRequestedScopes();
        // The set is created on demand so addAll always has a target; an empty input leaves it
        // empty.
        if (builder.scopes == null) {
            builder.scopes = new ArraySet<>(0);
        }
        builder.scopes.addAll(setEmptySet);
        // Both names come from the application context captured in the constructor.
        builder.className = this.appContext.getClass().getName();
        builder.packageName = this.appContext.getPackageName();
        return builder;
    }

    public static final class ClientSettingsBuilder {
        /**
         * Shared default settings with a new BundleUtils and the main looper.
         */
        public static final ClientSettingsBuilder defaultSettings = new ClientSettingsBuilder(new BundleUtils(), Looper.getMainLooper());
        public final BundleUtils config;

        public ClientSettingsBuilder(BundleUtils config, Looper looper) {
            this.config = config;
        }
    }
}
