package com.google.firebase.analytics;

import android.content.Context;

// Stand-in for Firebase's FirebaseAnalytics: the project's code calls only getInstance(Context).
// It does not start the measurement (the project's unnamed.ModuleLoader, which does not compile
// yet); what that measurement reports goes to Google's servers, which are not here.
public final class FirebaseAnalytics {
    public static volatile FirebaseAnalytics instance;

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }
}
