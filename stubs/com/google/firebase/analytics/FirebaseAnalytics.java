package com.google.firebase.analytics;

import android.content.Context;

import unnamed.ModuleLoader;

// Stand-in for Firebase's FirebaseAnalytics: the project's code calls only getInstance(Context). It hands on
// to the project's measurement front door (unnamed.ModuleLoader), which loads the measurement module. What the
// measurement reports goes to Google's servers, which are not here.
public final class FirebaseAnalytics {
    public static volatile FirebaseAnalytics instance;
    public final ModuleLoader loader;

    public FirebaseAnalytics(ModuleLoader loader) {
        this.loader = loader;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics(ModuleLoader.getInstance(context, null));
                }
            }
        }
        return instance;
    }
}
