package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

// Stand-in for Play services' GoogleSignInAccount: Google's sign-in is not here; the project's code reads the
// account's e-mail and the scopes it was granted, which the account is made with.
public final class GoogleSignInAccount {
    public final String email;
    public final Set<Scope> requestedScopes;

    public GoogleSignInAccount(String email, Set<Scope> requestedScopes) {
        this.email = email;
        this.requestedScopes = requestedScopes;
    }

    public String getEmail() {
        return email;
    }

    public Set<Scope> getRequestedScopes() {
        return requestedScopes;
    }
}
