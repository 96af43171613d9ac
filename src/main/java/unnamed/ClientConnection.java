/*
 * Wraps one API client whose state belongs to the manager's handler thread, queuing calls until
 * the client connects and deciding on each failure whether to fail the calls, pass the error to a
 * resolution handler or schedule a retry. Client callbacks for connect and suspend are moved onto
 * the handler looper before they touch state, and most methods check that they run there. enqueue
 * sends a call at once when connected, or queues it and starts connect. After connecting,
 * resumeAfterConnect drains the queue through processQueue and dispatchCall, which holds back
 * calls needing features the client lacks. Timers are handler messages keyed by apiKey, so
 * removeMessages with that key cancels them.
 */
package unnamed;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ClientConnection<O extends Api.Options> implements CallbackContainer.ConnectionCallbacks, CallbackContainer.OnConnectionFailedListener {
    @NotOnlyInitialized
    public final Api.Client client;
    public final GoogleApiKey<O> apiKey;
    public final ClientConnectionHandler manager;
    public final int         clientId;
    public final HashSet     pendingListeners;
    public final HashMap     taskMap;
    public final ResultTracker pendingResults;
    /**
     * Calls waiting for a connection or for a missing feature; a call leaves the list once it is
     * dispatched or failed.
     */
    public final LinkedList<PendingCall> pendingCalls;
    /**
     * FeatureCheck entries for missing features already reported; dispatchCall finds repeats with
     * indexOf, so it depends on FeatureCheck equality.
     */
    public final ArrayList featureChecks;
    public final SignInHelper signInHelper;
    /**
     * Failure kept only when it arrived with no calls queued; enqueue replays it if it has a
     * resolution instead of reconnecting.
     */
    public       ConnectionData lastError;
    /**
     * True while delayed messages 9 and 11 may be outstanding for this key, so cancelRetries knows
     * to remove them.
     */
    public       boolean       retryScheduled;
    public       int           retryCount;


    /**
     * Builds the client on the manager's looper and passes this object as both its connection and
     * its failure callback, so client events come back here. A SignInHelper is created only for
     * clients that require sign-in, and connect depends on it being present in that case.
     */
    public ClientConnection(ClientConnectionHandler clientConnectionHandler, GoogleApi googleApi) {
        this.manager = clientConnectionHandler;
        this.pendingCalls = new LinkedList<>();
        this.pendingListeners = new HashSet();
        this.taskMap = new HashMap();
        this.featureChecks = new ArrayList();
        this.lastError = null;
        this.retryCount = 0;
        Looper looper = clientConnectionHandler.handler.getLooper();
        AccountAccessor settings = googleApi.buildClientSettings().build();

        Api.ClientBuilder clientBuilder = googleApi.api.clientBuilder;
        Preconditions.checkNotNull(clientBuilder);

        Api.Client client2 = clientBuilder.buildClientLegacy(googleApi.appContext, looper, settings, googleApi.options, this, this);
        String str = googleApi.contextTag;
        if (str != null && (client2 instanceof ViewHost)) {
            ((ViewHost) client2).accountName = str;
        }
        if (str != null && (client2 instanceof NullServiceClient)) {
            ((NullServiceClient) client2).getClass();
        }
        this.client = client2;
        this.apiKey = googleApi.apiKey;
        this.pendingResults = new ResultTracker();
        this.clientId = googleApi.clientId;
        if (this.client.requiresSignIn()) {
            Context context = clientConnectionHandler.context;
            Handler handler = clientConnectionHandler.handler;
            this.signInHelper = new SignInHelper(context, handler, googleApi.buildClientSettings().build());
        } else {
            this.signInHelper = null;
        }
    }


    // Returns the first required feature the client lacks or only has in an older version.
    public final Feature findMissingFeature(Feature[] featureArr) {
        // A null or empty request means nothing can be missing, so null is returned.
        if (featureArr != null && featureArr.length != 0) {
            Feature[] features = this.client.getFeatures();
            if (features == null) {
                features = new Feature[0];
            }
            // Maps each feature name the client offers to its version so that each required
            // feature needs only one lookup; a name listed twice keeps its last version.
            ArrayMap versionMap = new ArrayMap<>(features.length);
            for (Feature feature : features) {
                versionMap.put(feature.name, Long.valueOf(feature.getVersion()));
            }
            for (Feature feature2 : featureArr) {
                Long orDefault = (Long) versionMap.getOrDefault(feature2.name, null);
                // For example, if the client offers "x" at version 2, a required "x" at version 3
                // is returned, while "x" at version 1 passes.
                if (orDefault == null || orDefault < feature2.getVersion()) {
                    return feature2;
                }
            }
        }
        return null;
    }

    /**
     * Fails every tracked result with status 20, whose message depends on the cause (only causes 1
     * and 3 add text) and on the client's disconnect reason if there is one. retryScheduled is set
     * first so that cancelRetries will later remove the two delayed messages armed here: message 9
     * after 5 s and message 11 after 120 s, both keyed by apiKey. The manager's cached indexMap is
     * also cleared.
     */
    public final void handleSuspension(int cause) {
        clearLastError();
        this.retryScheduled = true;
        String reason = this.client.getLastDisconnectMessage();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cause == 1) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (cause == 3) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (reason != null) {
            ReflectionUtils.appendDecodedString(new byte[]{}, new byte[]{}, sb, reason);
        }
        this.pendingResults.failAll(true, new Status(20, sb.toString()));
        this.manager.handler.sendMessageDelayed(Message.obtain(this.manager.handler, 9, this.apiKey), 5000L);
        ClientConnectionHandler statusListener = this.manager;
        statusListener.handler.sendMessageDelayed(Message.obtain(statusListener.handler, 11, this.apiKey), 120000L);
        this.manager.featureFlags.indexMap.clear();
        Iterator it = this.taskMap.values().iterator();
        if (it.hasNext()) {
            ListenerRecord registration = (ListenerRecord) it.next();
            throw null;
        }
    }


    @Override
    public final void onConnected() {
        // Client callbacks may arrive on any thread, so a call made off the handler looper is
        // posted as a ConnectionTask with code 1 instead of running inline.
        if (Looper.myLooper() == this.manager.handler.getLooper()) {
            resumeAfterConnect();
        } else {
            this.manager.handler.post(new ConnectionTask(this, 1));
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        // Same thread hop as onConnected, carrying the cause code in a SuspensionTask.
        if (Looper.myLooper() == this.manager.handler.getLooper()) {
            handleSuspension(i);
        } else {
            this.manager.handler.post(new SuspensionTask(this, i));
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionData result) {
        // Runs inline, and handleConnectionFailure checks the handler thread, so this callback
        // must already be on it.
        handleConnectionFailure(result, null);
    }


    /**
     * Receives SUCCESS after a connect and the failure result otherwise; the set is emptied at the
     * end.
     */
    public final void clearListeners(ConnectionData result) {
        Iterator it = this.pendingListeners.iterator();
        if (it.hasNext()) {
            AvailabilityRequest next = (AvailabilityRequest) it.next();
            if (java.util.Objects.equals(result, ConnectionData.SUCCESS)) {
                this.client.getEndpointPackageName();
            }
            next.getClass();
            throw null;
        }
        this.pendingListeners.clear();
    }

    /**
     * Fails and removes every queued call with the given status, whatever its state.
     */
    public final void setErrorStatus(Status status) {
        Preconditions.checkHandlerThread(this.manager.handler);
        finishPendingCalls(status, null, false);
    }

    /**
     * Exactly one of status and exc must be non-null, or an IllegalArgumentException is thrown.
     * With filterByState, only calls in state 2 are failed and the rest stay queued. Removing
     * through the iterator keeps the loop valid while the list shrinks.
     */
    public final void finishPendingCalls(Status status, Exception exc, boolean filterByState) {
        Preconditions.checkHandlerThread(this.manager.handler);
        if ((status != null) == (exc != null)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Iterator it = this.pendingCalls.iterator();
        while (it.hasNext()) {
            PendingCall pendingCall = (PendingCall) it.next();
            if (!filterByState || pendingCall.state == 2) {
                if (status != null) {
                    pendingCall.failWithStatus(status);
                } else {
                    pendingCall.failWithException(exc);
                }
                it.remove();
            }
        }
    }


    /**
     * Removing first leaves at most one message 12 for this key, so each call restarts the
     * manager.retryDelayMs timer instead of adding another.
     */
    public final void scheduleHeartbeat() {
        this.manager.handler.removeMessages(12, this.apiKey);
        Handler handler = this.manager.handler;
        handler.sendMessageDelayed(handler.obtainMessage(12, this.apiKey), this.manager.retryDelayMs);
    }

    /**
     * Acts only while a retry is flagged, removing both messages that handleSuspension or the
     * retry path armed.
     */
    public final void cancelRetries() {
        if (this.retryScheduled) {
            this.manager.handler.removeMessages(11, this.apiKey);
            this.manager.handler.removeMessages(9, this.apiKey);
            this.retryScheduled = false;
        }
    }

    /**
     * Returns true when this method is done with the call (sent, or failed with
     * MissingFeatureException), so the caller may drop it. Returns false when the call must stay
     * queued while a feature check runs.
     */
    public final boolean dispatchCall(PendingCall pendingCall) {
        if (!(pendingCall instanceof FeatureCall)) {
            sendCall(pendingCall);
            return true;
        }
        FeatureCall featureCall = (FeatureCall) pendingCall;
        Feature findMissingFeature = findMissingFeature(featureCall.getFeatures(this));
        if (findMissingFeature == null) {
            sendCall(pendingCall);
            return true;
        }
        String name = this.client.getClass().getName();
        String str = findMissingFeature.name;
        long version = findMissingFeature.getVersion();


        StringBuilder sb = new StringBuilder(name.length() + 77 + String.valueOf(str).length());
        sb.append(name);
        ReflectionUtils.appendDecodedString(new byte[]{}, new byte[]{}, sb, str);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(version).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        // The call waits only if the manager is initialized and checkFeatures agrees; otherwise it
        // fails at once with the missing feature.
        if (this.manager.initialized && featureCall.checkFeatures(this)) {
            FeatureCheck checkKey = new FeatureCheck(this.apiKey, findMissingFeature);
            int indexOf = this.featureChecks.indexOf(checkKey);
            // A check already exists for this key and feature, so only its 5 s message 15 is
            // restarted and no new resolution is attempted.
            if (indexOf >= 0) {
                FeatureCheck existing = (FeatureCheck) this.featureChecks.get(indexOf);
                this.manager.handler.removeMessages(15, existing);
                ClientConnectionHandler statusListener = this.manager;
                statusListener.handler.sendMessageDelayed(Message.obtain(statusListener.handler, 15, existing), 5000L);
            } else {
                // New check: it is recorded, messages 15 (5 s) and 16 (120 s) are armed, and a
                // ConnectionData with code 2 goes to the resolution handler or, failing that, to
                // tryStartResolution.
                this.featureChecks.add(checkKey);
                ClientConnectionHandler statusListener2 = this.manager;
                statusListener2.handler.sendMessageDelayed(Message.obtain(statusListener2.handler, 15, checkKey), 5000L);
                ClientConnectionHandler statusListener3 = this.manager;
                statusListener3.handler.sendMessageDelayed(Message.obtain(statusListener3.handler, 16, checkKey), 120000L);
                ConnectionData result = new ConnectionData(2, null, null);
                if (!forwardToHandler(result)) {
                    this.manager.tryStartResolution(result, this.clientId);
                }
            }
            return false;
        }
        featureCall.failWithException(new MissingFeatureException(findMissingFeature));
        return true;
    }

    /**
     * Under the manager's instance lock, hands the result to the pending resolution handler only
     * when this apiKey is among its pendingKeys. It returns true in that case even if a request
     * was already waiting: compareAndSet from null posts only the first request and drops later
     * ones.
     */
    public final boolean forwardToHandler(ConnectionData result) {
        synchronized (ClientConnectionHandler.instanceLock) {
            ClientConnectionHandler statusListener = this.manager;
            if (statusListener.pendingConnection != null && statusListener.pendingKeys.contains(this.apiKey)) {

                ResolutionHandler resolutionHandler = this.manager.pendingConnection;
                int clientId2 = this.clientId;
                ResolutionRequest resolutionRequest = new ResolutionRequest(result, clientId2);
                if (resolutionHandler.pendingRequest.compareAndSet(null, resolutionRequest)) {
                    resolutionHandler.handler.post(new ResolutionTask(resolutionHandler, resolutionRequest));
                }
                return true;
            }
            return false;
        }
    }



    /**
     * Errors, listeners and retry timers are cleared before the queue drains, so a stale retry
     * cannot fire after a success; the heartbeat is armed last.
     */
    public final void resumeAfterConnect() {
        clearLastError();
        clearListeners(ConnectionData.SUCCESS);
        cancelRetries();
        Iterator it = this.taskMap.values().iterator();
        if (it.hasNext()) {
            ListenerRecord registration = (ListenerRecord) it.next();
            throw null;
        }
        processQueue();
        scheduleHeartbeat();
    }

    /**
     * Walks a snapshot so that dispatchCall and removal cannot disturb the loop. It stops as soon
     * as the client is no longer connected, leaving the remaining calls queued; calls for which
     * dispatchCall returns false also stay.
     */
    public final void processQueue() {
        ArrayList arrayList = new ArrayList(this.pendingCalls);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            PendingCall pendingCall = (PendingCall) arrayList.get(i);
            if (!this.client.isConnected()) {
                return;
            }
            if (dispatchCall(pendingCall)) {
                this.pendingCalls.remove(pendingCall);
            }
        }
    }





    public final void clearLastError() {
        Preconditions.checkHandlerThread(this.manager.handler);
        this.lastError = null;
    }



    /**
     * The call is registered with pendingResults before it runs, so a later failAll reaches it. A
     * DeadObjectException is handled as suspension cause 1, followed by a disconnect.
     */
    public final void sendCall(PendingCall pendingCall) {
        pendingCall.track(this.pendingResults, usesSignIn());
        try {
            pendingCall.execute(this);
        } catch (DeadObjectException e) {
            onConnectionSuspended(1);
            this.client.disconnect(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Disconnects the client once no calls or results are pending.
    public final boolean disconnectIfIdle(boolean allowReconnect) {
        Preconditions.checkHandlerThread(this.manager.handler);
        // Returns false, staying connected, while the client is down or listener entries remain in
        // taskMap.
        if (!this.client.isConnected() || this.taskMap.size() != 0) {
            return false;
        }
        ResultTracker pendingResults2 = this.pendingResults;
        // Results still outstanding keep the connection; with allowReconnect the message 12 timer
        // is re-armed.
        if ((!pendingResults2.pendingResults.isEmpty() || !pendingResults2.pendingTasks.isEmpty()) != false) {
            if (allowReconnect) {
                scheduleHeartbeat();
            }
            return false;
        }
        this.client.disconnect(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }



    /**
     * Does nothing if the client is already connected or connecting. A non-zero code from
     * featureFlags.obtainIndex becomes a failure with that code, and an IllegalStateException
     * becomes code 10.
     */
    public final void connect() {
        Preconditions.checkHandlerThread(this.manager.handler);
        if (this.client.isConnected() || this.client.isConnecting()) {
            return;
        }
        try {
            int checkAvailability = this.manager.featureFlags.obtainIndex(this.manager.context, this.client);
            if (checkAvailability != 0) {
                ConnectionData result = new ConnectionData(checkAvailability, null, null);
                String name = this.client.getClass().getName();
                String resultText = result.toString();


                Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder(name.length() + 35 + resultText.length()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(resultText).toString());
                handleConnectionFailure(result, null);
                return;
            }
        } catch (IllegalStateException e2) {
            handleConnectionFailure(new ConnectionData(10, null, null), e2);
            return;
        }
        ConnectionRequest connectionRequest = new ConnectionRequest(this.manager, this.client, this.apiKey);
        Api.Client client2 = this.client;
        // For sign-in clients, any previous sign-in client is released and a new one is built with
        // the helper as its callbacks, tagged with the helper's identity hash. With no scopes, a
        // ConnectionTask with code 2 is posted instead of connecting the sign-in client.
        if (client2.requiresSignIn()) {
            SignInHelper signInHelper2 = this.signInHelper;
            Preconditions.checkNotNull(signInHelper2);
            SignInServiceClient signInClient = signInHelper2.client;
            if (signInClient != null) {
                ((ViewHost) signInClient).release();
            }
            signInHelper2.accountAccessor.sessionId = System.identityHashCode(signInHelper2);
            Context context = signInHelper2.context;
            Looper looper = signInHelper2.handler.getLooper();
            AccountAccessor settings = signInHelper2.accountAccessor;
            signInHelper2.client = (SignInServiceClient) signInHelper2.clientBuilder.buildClientLegacy(context, looper, settings, settings.signInOptions, signInHelper2, signInHelper2);
            signInHelper2.request = connectionRequest;
            Set<Scope> set = signInHelper2.scopes;
            if (set == null || set.isEmpty()) {
                signInHelper2.handler.post(new ConnectionTask(signInHelper2, 2));
            } else {
                ViewHost scopedClient = (SignInServiceClient) signInHelper2.client;
                scopedClient.connect(scopedClient.new ConnectCallback());
            }
        }
        try {
            // The main client is connected after the sign-in setup; a SecurityException here
            // becomes failure code 10.
            client2.connect(connectionRequest);
        } catch (SecurityException e) {
            handleConnectionFailure(new ConnectionData(10, null, null), e);
        }
    }


    /**
     * When connected, the call is dispatched and the heartbeat restarted, or queued if it is
     * waiting on a feature. When not connected, the call is queued first, then either connect runs
     * or the stored lastError is replayed if it has a resolution, so the new call joins that
     * failure handling.
     */
    public final void enqueue(PendingCall pendingCall) {
        Preconditions.checkHandlerThread(this.manager.handler);
        if (this.client.isConnected()) {
            if (dispatchCall(pendingCall)) {
                scheduleHeartbeat();
                return;
            } else {
                this.pendingCalls.add(pendingCall);
                return;
            }
        } else {
            this.pendingCalls.add(pendingCall);
            ConnectionData result = this.lastError;
            if (result == null || !result.hasResolution()) {
                connect();
            } else {
                handleConnectionFailure(this.lastError, null);
            }
        }
    }

    /**
     * Releases any sign-in client, clears the error, indexMap and listeners. A
     * SignInRequiredClient failing with any code but 24 sets manager.disabled and arms message 19
     * after 300 s.
     */
    public final void handleConnectionFailure(ConnectionData result, Exception exc) {
        Preconditions.checkHandlerThread(this.manager.handler);
        if (!(this.signInHelper == null || this.signInHelper.client == null)) {
            ((ViewHost) this.signInHelper.client).release();
        }
        clearLastError();
        this.manager.featureFlags.indexMap.clear();
        clearListeners(result);
        if ((this.client instanceof SignInRequiredClient) && result.errorCode != 24) {
            ClientConnectionHandler statusListener = this.manager;
            statusListener.disabled = true;
            statusListener.handler.sendMessageDelayed(statusListener.handler.obtainMessage(19), 300000L);
        }
        // Tried in order: code 4 fails all calls as canceled, an empty queue only remembers the
        // result, an exception fails all with it, an uninitialized manager fails all with a status
        // built from the result. Otherwise only state-2 calls fail, and any left go to the
        // resolution handler, then tryStartResolution, then a 5 s retry or final failure.
        if (result.errorCode == 4) {
            setErrorStatus(ClientConnectionHandler.canceledStatus);
        } else if (this.pendingCalls.isEmpty()) {
            this.lastError = result;
        } else if (exc != null) {
            Preconditions.checkHandlerThread(this.manager.handler);
            finishPendingCalls(null, exc, false);
        } else if (!this.manager.initialized) {
            setErrorStatus(ClientConnectionHandler.buildStatus(this.apiKey, result));
        } else {
            finishPendingCalls(ClientConnectionHandler.buildStatus(this.apiKey, result), null, true);
            if (!this.pendingCalls.isEmpty() && !forwardToHandler(result) && !this.manager.tryStartResolution(result, this.clientId)) {
                // For example, code 18 with a queued call and no resolution sets retryScheduled,
                // so message 9 fires in 5 s and the call stays queued.
                if (result.errorCode == 18) {
                    this.retryScheduled = true;
                }
                if (this.retryScheduled) {
                    Handler handler = this.manager.handler;
                    handler.sendMessageDelayed(Message.obtain(handler, 9, this.apiKey), 5000L);
                } else {
                    setErrorStatus(ClientConnectionHandler.buildStatus(this.apiKey, result));
                }
            }
        }
    }


    /**
     * Fails queued calls and tracked results with timeoutStatus and enqueues a FeatureCheckCall
     * for each taskMap key. It then clears listeners with code 4 and, if still connected,
     * disconnects with an AbortCallback.
     */
    public final void abortAll() {
        Preconditions.checkHandlerThread(this.manager.handler);
        setErrorStatus(ClientConnectionHandler.timeoutStatus);
        ResultTracker pendingResults2 = this.pendingResults;
        pendingResults2.failAll(false, ClientConnectionHandler.timeoutStatus);
        for (ListenerKey key : (ListenerKey[]) this.taskMap.keySet().toArray(new ListenerKey[0])) {
            enqueue(new FeatureCheckCall(key, new FailureHandler()));
        }
        clearListeners(new ConnectionData(4, null, null));
        if (this.client.isConnected()) {
            this.client.disconnect(new AbortCallback(this));
        }
    }

    public final boolean usesSignIn() {
        return this.client.requiresSignIn();
    }


}
