package unnamed;

import android.accounts.Account;

import androidx.collection.ArraySet;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

// The settings a Play services API client is built with (account, scopes, calling package); GoogleApi builds them.
public class AccountAccessor {
    public final Account account;
    public final Set<Scope> scopes;
    public final String className;
    public final String packageName;
    // the options of the sign-in client built beside the API's client (none here)
    public final Api.Options signInOptions = DefaultOptions.DEFAULT;
    // the sign-in session the settings were last used in
    public Integer sessionId;

    public AccountAccessor(Account account, Set<Scope> scopes, String className, String packageName) {
        this.account = account;
        this.scopes = scopes == null ? Collections.<Scope>emptySet() : Collections.unmodifiableSet(scopes);
        this.className = className;
        this.packageName = packageName;
    }

    public static final class Builder {
        public Account account;
        public ArraySet<Scope> scopes;
        public String className;
        public String packageName;

        public final AccountAccessor build() {
            return new AccountAccessor(account, scopes, className, packageName);
        }
    }
}
