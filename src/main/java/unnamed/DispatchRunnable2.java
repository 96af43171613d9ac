/*
 * Packs several deferred jobs into one Runnable: the action code picks the job and decides which
 * type the target is cast to. Action 0 reports status 2 to a StatusListener, and action 1 fails a
 * PendingOperation with an IOException. Action 2 fetches the advertising id and, when allowed and
 * online, queues an upload request on the network runner. Any other code clears the service
 * interface of a RemoteServiceConnection's owner and flushes its pending tasks.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.net.URL;

/**
 * Runs one of several deferred actions, selected by {@code action}, against {@code target}.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run; a target of the wrong type for that branch makes its cast throw
     * ClassCastException.
     */
    public final int action;
    public final Object target;

    public DispatchRunnable2(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                StatusListener statusListener = (StatusListener) obj;
                byte[] messageData = new byte[0];
                byte[] messageKey = new byte[0];
                statusListener.onStatus(2, StringDecoder.h(messageData, messageKey));
                return;
            case 1:
                PendingOperation pendingOperation = (PendingOperation) obj;
                byte[] errorData = new byte[0];
                byte[] errorKey = new byte[0];
                // The warning is logged only when failWith returns true; otherwise the runnable
                // ends without output.
                if (pendingOperation.failWith(new IOException(StringDecoder.h(errorData, errorKey)))) {
                    Log.w(StringDecoder.h(new byte[]{}, new byte[]{}), StringDecoder.h(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            case 2:
                EventDispatcher2 eventDispatcher2 = (EventDispatcher2) obj;
                eventDispatcher2.checkThread();
                // Once fetching is disabled, every later run stops here before the attempt counter
                // is touched.
                if (eventDispatcher2.core.getAdIdCache().fetchDisabled.get()) {
                    eventDispatcher2.core.getLog().debug.log(StringDecoder.h(new byte[]{}, new byte[]{}));
                    return;
                }
                long attempts = eventDispatcher2.core.getAdIdCache().fetchAttempts.get();
                // The counter is stored incremented before the limit check, so it rises even on
                // the run that disables fetching. For example, attempts read as 4 stores 5 and the
                // run continues, while 5 stores 6 and sets fetchDisabled.
                eventDispatcher2.core.getSettingsManager().fetchAttempts.set(attempts + 1);
                // Gives up for good after five attempts
                if (attempts >= 5) {
                    eventDispatcher2.core.getLog().info.log(StringDecoder.h(new byte[]{}, new byte[]{}));
                    eventDispatcher2.core.getSettingsManager().fetchDisabled.set(true);
                    return;
                }
                AnalyticsCore analyticsCore = eventDispatcher2.core;
                analyticsCore.getScheduler().checkThread();
                AnalyticsCore.checkServiceReady(analyticsCore.getTaskExecutor());
                String appId = analyticsCore.getAppInfo().getAppId();
                SettingsManager adIdCache = analyticsCore.getSettingsManager();
                adIdCache.checkThread();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Pair pair;
                // The cached advertising id is reused until it expires
                if (adIdCache.adId == null || elapsedRealtime >= adIdCache.adIdExpiry) {
                    // The expiry moves forward before the lookup, so after a failure the empty id
                    // stays cached and is reused until the short timeout setting has passed.
                    adIdCache.adIdExpiry = adIdCache.core.flags.getLong(appId, SettingsRegistry.shortTimeoutSetting) + elapsedRealtime;
                    // The version-check skip is switched on only around the lookup; because the
                    // catch swallows any exception, the call below always switches it off again.
                    AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(true);
                    try {
                        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(adIdCache.core.context);
                        String str = "";
                        // Clearing the id first means a failed lookup leaves it empty, and a null
                        // id from the service is also stored as empty.
                        adIdCache.adId = "";
                        String id = advertisingIdInfo.getId();
                        if (id != null) {
                            str = id;
                        }
                        adIdCache.adId = str;
                        adIdCache.limitAdTracking = advertisingIdInfo.isLimitAdTrackingEnabled();
                    } catch (Exception e) {
                        // On failure limitAdTracking keeps whatever value it held before.
                        adIdCache.core.getLog().debug.logWith(StringDecoder.h(new byte[]{}, new byte[]{}), e);
                        adIdCache.adId = "";
                    }
                    AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(false);
                    pair = new Pair(adIdCache.adId, Boolean.valueOf(adIdCache.limitAdTracking));
                } else {
                    pair = new Pair(adIdCache.adId, adIdCache.limitAdTracking);
                }
                // Stops when ad id use is off by flag, when ad tracking is limited, or when no id
                // is cached; a failed lookup lands here through its empty id.
                if (!analyticsCore.flags.isAdIdEnabled() || ((Boolean) pair.second).booleanValue() || TextUtils.isEmpty((CharSequence) pair.first)) {
                    analyticsCore.getLog().debug.log(StringDecoder.h(new byte[]{}, new byte[]{}));
                    return;
                }
                TaskExecutor network = analyticsCore.getTaskExecutor();
                network.ensureInitialized();
                ConnectivityManager connectivityManager = (ConnectivityManager) network.core.context.getSystemService(StringDecoder.h(new byte[]{}, new byte[]{}));
                // The device counts as offline when the service is missing, when no active network
                // exists, or when it is not connected.
                boolean connected = false;
                NetworkInfo activeNetworkInfo = null;
                if (connectivityManager != null) {
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException ignored) {
                        // Without permission to read the network state the device counts as offline
                    }
                }
                if (activeNetworkInfo != null) {
                    connected = activeNetworkInfo.isConnected();
                }
                if (!connected) {
                    analyticsCore.getLog().info.log(StringDecoder.h(new byte[]{}, new byte[]{}));
                    return;
                }
                AppDataComparator sanitizer = analyticsCore.getPermissionHelper();
                analyticsCore.getAppInfo().core.flags.getVersion();
                // The counter was stored as attempts plus one, so subtracting one passes the
                // attempts value read above; a null URL ends the run with no request.
                URL requestUrl = sanitizer.buildUploadUrl(appId, (String) pair.first, analyticsCore.getSettingsManager().fetchAttempts.get() - 1);
                if (requestUrl != null) {
                    TaskExecutor requestNetwork = analyticsCore.getTaskExecutor();
                    // The request task is handed to the network runner carrying this callback,
                    // built with code 4.
                    ResultCallback resultCallback = new ResultCallback(analyticsCore, 4);
                    requestNetwork.checkThread();
                    requestNetwork.ensureInitialized();
                    requestNetwork.core.getTaskRunner().postNetwork(new NetworkRequestTask(requestNetwork, appId, requestUrl, resultCallback));
                    return;
                }
                return;
            default:
                MeasurementServiceConnection serviceClient = ((RemoteServiceConnection) obj).owner;
                // The interface is cleared before the flush, so anything flushPendingTasks reads
                // from serviceInterface sees null.
                serviceClient.serviceInterface = null;
                serviceClient.flushPendingTasks();
                return;
        }
    }
}
