/*
 * Runs one token sync attempt for a FirebaseMessaging instance, holding a partial wake lock while
 * it runs when that is permitted. It marks sync as in progress and stops if GMS core is absent. If
 * the network state can be read and no network is up, it registers a ConnectivityReceiver. That
 * receiver re-enqueues the same task once connectivity returns. Otherwise it fetches a token
 * through hasValidToken: success clears the in-progress flag, and failure asks the messaging
 * instance to sync again using the stored delay.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MessageSyncTask implements Runnable {
    /**
     * Supplies the context, the sync flag, the token fetch and the re-enqueue used by this task
     * and its receiver.
     */
    public final FirebaseMessaging messaging;

    public final PowerManager.WakeLock wakeLock;
    /**
     * Retry delay handed back to the messaging instance when the token fetch fails.
     */
    public final long delayMillis;

    @SuppressLint("InvalidWakeLockTag")
    public MessageSyncTask(FirebaseMessaging messaging, long delayMillis) {
        new ThreadPoolExecutor(
                0, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue(),
                new NamedThreadFactory(StringCipher.decode(
                        new byte[] {},
                        new byte[] {})));

        this.messaging = messaging;
        this.delayMillis = delayMillis;

        // Looks up a system service by name and casts it to PowerManager, so that manager must be
        // what the name returns.
        PowerManager powerManager = (PowerManager) (messaging.context.getSystemService(StringCipher.decode(
                new byte[] {},
                new byte[] {})));

        // A partial wake lock keeps the CPU running while the screen may be off, which covers the
        // blocking token fetch.
        this.wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                StringCipher.decode(
                        new byte[] {},
                        new byte[] {}));

        // With reference counting off, one release frees the lock no matter how many times acquire
        // ran, so each run pairs cleanly with its finally block.
        this.wakeLock.setReferenceCounted(false);
    }

    /**
     * Returns false when the connectivity manager is null or there is no active network, and true
     * only for a connected active network.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectMgr = (ConnectivityManager) (messaging.context.getSystemService(StringCipher.decode(
                new byte[] {},
                new byte[] {})));

        NetworkInfo networkInfo = null;

        if (connectMgr != null) {
            networkInfo = connectMgr.getActiveNetworkInfo();
        }

        return ((networkInfo != null)
                && networkInfo.isConnected());
    }

    @Override
    @SuppressLint("WakelockTimeout")
    public final void run() {
        // The same permission check guards the release in finally, so release is only tried on a
        // lock this run could acquire.
        if (PermissionState.getInstance().canHoldWakeLock(messaging.context)) {
            wakeLock.acquire();
        }

        try {
            // Set before any check, the flag is cleared on the missing-GMS, success and
            // IOException paths. It stays set while waiting for the network and when a retry is
            // scheduled.
            messaging.setSyncScheduledOrRunning(true);

            if (!messaging.isGmsCorePresent()) {
                messaging.setSyncScheduledOrRunning(false);

                return;
            }

            // Without permission to read network state this wait is skipped and the token fetch is
            // tried directly.
            if ((PermissionState.getInstance().canReadNetworkState(messaging.context))
                    && !isNetworkAvailable()) {

                ConnectivityReceiver receiver =
                        new ConnectivityReceiver(this);

                receiver.register();

                // Returning still runs the finally block, so the wake lock is not held while
                // waiting for the broadcast.
                return;
            }

            if (hasValidToken()) {
                messaging.setSyncScheduledOrRunning(false);
            } else {
                // The delay given at construction is passed on unchanged.
                messaging.syncWithDelaySeconds(delayMillis);
            }
        } catch (IOException e) {
            Log.e(StringCipher.decode(
                    new byte[] {},
                    new byte[] {}),
                    StringCipher.decode(
                            new byte[] {},
                            new byte[] {})
                            + e.getMessage()
                            + StringCipher.decode(
                            new byte[] {},
                            new byte[] {}));

            messaging.setSyncScheduledOrRunning(false);
        } finally {
            if (PermissionState.getInstance().canHoldWakeLock(messaging.context)) {
                wakeLock.release();
            }
        }
    }

    /**
     * True when the first tag is loggable at DEBUG. On API level 23 only, a second isLoggable
     * check can also make it true.
     */
    public static boolean isDebugLoggable() {
        return Log.isLoggable(StringCipher.decode(
                new byte[] {},
                new byte[] {}),
                Log.DEBUG)

                || ((Build.VERSION.SDK_INT == Build.VERSION_CODES.M)
                && Log.isLoggable(StringCipher.decode(
                new byte[] {},
                new byte[] {}),
                Log.DEBUG));
    }

    /**
     * Returns true only when blockingGetToken returns a non-null token without throwing. A null
     * token, a recoverable IOException, an IOException with a null message, or a SecurityException
     * all give false. An IOException with any other message is rethrown to run.
     */
    public final boolean hasValidToken() throws IOException {
        try {
            if (messaging.blockingGetToken() == null) {
                Log.e(StringCipher.decode(
                        new byte[] {},
                        new byte[] {}),
                        StringCipher.decode(
                                new byte[] {},
                                new byte[] {}));

                return false;
            }

            if (Log.isLoggable(StringCipher.decode(
                    new byte[] {},
                    new byte[] {}),
                    Log.DEBUG)) {
                Log.d(StringCipher.decode(
                        new byte[] {},
                        new byte[] {}),
                        StringCipher.decode(
                                new byte[] {},
                                new byte[] {}));
            }
        } catch (IOException e) {
            // A recoverable message means a later retry may succeed, so false makes run schedule
            // another sync.
            if (ErrorMessages.isRecoverable(e.getMessage())) {
                Log.w(StringCipher.decode(new byte[] {}, new byte[] {}),
                        StringCipher.decode(
                                new byte[] {},
                                new byte[] {})
                                + e.getMessage()
                                + StringCipher.decode(
                                new byte[] {},
                                new byte[] {}));

                return false;
            }

            // For example, a non-recoverable message is rethrown here and then logged by run,
            // while a null message falls through to the warning below.
            if (e.getMessage() != null) {
                throw e;
            }

            Log.w(StringCipher.decode(
                            new byte[] {},
                            new byte[] {}),
                    StringCipher.decode(
                            new byte[] {},
                            new byte[] {}));

            return false;
        } catch (SecurityException e) {
            Log.w(StringCipher.decode(
                            new byte[] {},
                            new byte[] {}),
                    StringCipher.decode(
                            new byte[] {},
                            new byte[] {}));

            return false;
        }

        return true;
    }

    /**
     * One-shot receiver: it ignores broadcasts until the network is available, then re-enqueues
     * its task and detaches itself.
     */
    public static final class ConnectivityReceiver extends BroadcastReceiver {
        public MessageSyncTask owner;

        @Override
        public final void onReceive(Context context, Intent receivedIntent) {
            MessageSyncTask messageSyncTask = owner;

            // Once a broadcast has been handled the owner is null, so any broadcast still
            // delivered afterwards does nothing.
            if (messageSyncTask == null) return;

            if (!messageSyncTask.isNetworkAvailable())
                return;

            if (MessageSyncTask.isDebugLoggable()) {
                Log.d(StringCipher.decode(
                        new byte[] {},
                        new byte[] {}),
                        StringCipher.decode(
                                new byte[] {},
                                new byte[] {}));
            }

            MessageSyncTask task = owner;
            long delayMillis = 0;
            // A zero delay re-runs the task as soon as the queue allows.
            task.messaging.enqueueTaskWithDelaySeconds(task, delayMillis);
            // Unregistering goes through owner, so it has to happen before owner is cleared.
            owner.messaging.context.unregisterReceiver(this);
            owner = null;
        }

        public ConnectivityReceiver(MessageSyncTask messageSyncTask) {
            owner = messageSyncTask;
        }

        public final void register() {
            if (isDebugLoggable()) {
                Log.d(StringCipher.decode(
                        new byte[] {},
                        new byte[] {}),
                        StringCipher.decode(
                                new byte[] {},
                                new byte[] {}));
            }

            IntentFilter filter = new IntentFilter(StringCipher.decode(
                    new byte[] {},
                    new byte[] {}));

            // Registers on the messaging instance's context, the same one onReceive unregisters
            // from.
            owner.messaging.context.registerReceiver(this, filter);
        }
    }
}
