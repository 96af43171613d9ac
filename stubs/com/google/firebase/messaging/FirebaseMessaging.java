package com.google.firebase.messaging;

import unnamed.AppContext;
import unnamed.OperationStore;
import unnamed.PendingTask;
import unnamed.TopicSubscriber;

// Stand-in for Firebase's FirebaseMessaging: the project's code calls only these members; topics
// are handled by the project's own unnamed.TopicSubscriber. Google's token and registration
// services are not here.
public final class FirebaseMessaging {
    public final AutoInit autoInit = new AutoInit();
    public final PendingTask<TopicSubscriber> topicsSubscriberTask = new PendingTask<>();

    public FirebaseMessaging() {
        this.topicsSubscriberTask.setResult(new TopicSubscriber(new OperationStore()));
    }

    // The app's instance, kept among its components.
    public static synchronized FirebaseMessaging getInstance(AppContext app) {
        FirebaseMessaging messaging = app.get(FirebaseMessaging.class);
        if (messaging == null) {
            messaging = new FirebaseMessaging();
            app.components.put(FirebaseMessaging.class, messaging);
        }
        return messaging;
    }

    // Fetches a token when the one stored needs it; the token service is Google's and is not here.
    public void startSyncIfNecessary() {
    }

    // Whether messaging starts by itself; no setting turns it off here, so it is on.
    public static final class AutoInit {
        public boolean isEnabled() {
            return true;
        }
    }
}
