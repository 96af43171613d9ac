package com.google.firebase.messaging;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AppContext;
import unnamed.DeepLinkLifecycleCallbacks;
import unnamed.ErrorMessages;
import unnamed.IpcClient;
import unnamed.MessageSyncTask;
import unnamed.NamedThreadFactory;
import unnamed.OperationStore;
import unnamed.PendingTask;
import unnamed.StringDecoder;
import unnamed.TopicSubscriber;

// Stand-in for Firebase's FirebaseMessaging: the project's code calls only these members; topics
// are handled by the project's own unnamed.TopicSubscriber, the token sync by its MessageSyncTask
// and the talk with Play services by its IpcClient. Google's token and registration services are
// not here.
public final class FirebaseMessaging {
    public static final long MIN_DELAY_SECONDS = 30L;
    public static final long MAX_DELAY_SECONDS = TimeUnit.HOURS.toSeconds(8L);

    public final AutoInit autoInit = new AutoInit();
    public final PendingTask<TopicSubscriber> topicsSubscriberTask = new PendingTask<>();
    public final Context context;
    public final IpcClient ipcClient;
    public ScheduledExecutorService syncExecutor;
    public boolean syncScheduledOrRunning;

    public FirebaseMessaging() {
        this((Context) null);
    }

    public FirebaseMessaging(AppContext app) {
        this(app.context);
    }

    public FirebaseMessaging(Context context) {
        this.context = context;
        this.ipcClient = context == null ? null : IpcClient.getInstance(context);
        if (context instanceof Application) {
            // Notification opens that carry analytics data are logged as each activity starts.
            ((Application) context).registerActivityLifecycleCallbacks(new DeepLinkLifecycleCallbacks());
        }
        this.topicsSubscriberTask.setResult(new TopicSubscriber(new OperationStore()));
    }

    // The app's instance, kept among its components.
    public static synchronized FirebaseMessaging getInstance(AppContext app) {
        FirebaseMessaging messaging = app.get(FirebaseMessaging.class);
        if (messaging == null) {
            messaging = new FirebaseMessaging(app);
            app.components.put(FirebaseMessaging.class, messaging);
        }
        return messaging;
    }

    // Starts a token sync unless one is scheduled or running.
    public void startSyncIfNecessary() {
        if (this.context != null && !this.syncScheduledOrRunning) {
            syncWithDelaySeconds(0L);
        }
    }

    public synchronized void setSyncScheduledOrRunning(boolean value) {
        this.syncScheduledOrRunning = value;
    }

    // Schedules a MessageSyncTask; the next one after a failure waits twice as long, 30 s to 8 h.
    public synchronized void syncWithDelaySeconds(long delaySeconds) {
        long next = Math.min(Math.max(MIN_DELAY_SECONDS, delaySeconds + delaySeconds), MAX_DELAY_SECONDS);
        enqueueTaskWithDelaySeconds(new MessageSyncTask(this, next), delaySeconds);
        this.syncScheduledOrRunning = true;
    }

    public synchronized void enqueueTaskWithDelaySeconds(Runnable task, long delaySeconds) {
        if (this.syncExecutor == null) {
            this.syncExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        this.syncExecutor.schedule(task, delaySeconds, TimeUnit.SECONDS);
    }

    // Whether Play services, which holds the token service, is on the device.
    public boolean isGmsCorePresent() {
        try {
            this.context.getPackageManager().getApplicationInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // The token comes from Google's token service, which is not here: the service is unavailable.
    public String blockingGetToken() throws IOException {
        throw new IOException(ErrorMessages.SERVICE_NOT_AVAILABLE);
    }

    // Whether messaging starts by itself; no setting turns it off here, so it is on.
    public static final class AutoInit {
        public boolean isEnabled() {
            return true;
        }
    }
}
