package unnamed;

// The settings a Play services API client is built with (account, scopes, calling package); GoogleApi builds them.
public class AccountAccessor {
}
