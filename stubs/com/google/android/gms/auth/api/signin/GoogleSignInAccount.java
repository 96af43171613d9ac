package com.google.android.gms.auth.api.signin;

// Stand-in for Play services' GoogleSignInAccount: the project's code in the build only names the type; Google's sign-in is not here.
public final class GoogleSignInAccount {
}
