package unnamed;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ClientConnection<O extends j1.d> implements vo.a, vo.b {
    @NotOnlyInitialized
    public final j1.f client;
    public final l1<O>           apiKey;
    public final ClientConnectionHandler manager;
    public final int         clientId;
    public final HashSet     pendingListeners;
    public final HashMap     taskMap;
    public final yj0 pendingResults;
    public final LinkedList      pendingCalls;
    public final ArrayList featureChecks;
    public final SignInHelper signInHelper;
    public       fb lastError;
    public       boolean       retryScheduled;
    public       int           retryCount;


    public ClientConnection(ClientConnectionHandler clientConnectionHandler, so googleApi) {
        this.manager = clientConnectionHandler;
        this.pendingCalls = new LinkedList();
        this.pendingListeners = new HashSet();
        this.taskMap = new HashMap();
        this.featureChecks = new ArrayList();
        this.lastError = null;
        this.retryCount = 0;
        Looper looper = clientConnectionHandler.handler.getLooper();
        p9 settings = googleApi.a().a();

        j1.a clientBuilder = googleApi.c.a;
        b20.i(clientBuilder);

        j1.f client2 = clientBuilder.b(googleApi.a_3, looper, settings, googleApi.d, this, this);
        String str = googleApi.b;
        if (str != null && (client2 instanceof ViewHost)) {
            ((ViewHost) client2).accountName = str;
        }
        if (str != null && (client2 instanceof NullServiceClient)) {
            ((NullServiceClient) client2).getClass();
        }
        this.client = client2;
        this.apiKey = googleApi.e;
        this.pendingResults = new yj0();
        this.clientId = googleApi.f;
        if (this.client.j()) {
            Context context = clientConnectionHandler.context;
            Handler handler = clientConnectionHandler.handler;
            this.signInHelper = new SignInHelper(context, handler, googleApi.a().a());
        } else {
            this.signInHelper = null;
        }
    }


    // Returns the first required feature the client lacks or only has in an older version.
    public final gk findMissingFeature(gk[] featureArr) {
        if (featureArr != null && featureArr.length != 0) {
            gk[] features = this.client.c();
            if (features == null) {
                features = new gk[0];
            }
            ArrayMap2 versionMap = new n3<>(features.length);
            for (gk feature : features) {
                versionMap.put(feature.l, Long.valueOf(feature.r()));
            }
            for (gk feature2 : featureArr) {
                Long orDefault = (Long) versionMap.getOrDefault(feature2.l, null);
                if (orDefault == null || orDefault < feature2.r()) {
                    return feature2;
                }
            }
        }
        return null;
    }

    public final void handleSuspension(int cause) {
        clearLastError();
        this.retryScheduled = true;
        String reason = this.client.g();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cause == 1) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (cause == 3) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (reason != null) {
            ReflectionUtils.appendDecodedString(new byte[]{}, new byte[]{}, sb, reason);
        }
        this.pendingResults.a(true, new Status(20, sb.toString()));
        this.manager.handler.sendMessageDelayed(Message.obtain(this.manager.handler, 9, this.apiKey), 5000L);
        ClientConnectionHandler statusListener = this.manager;
        statusListener.handler.sendMessageDelayed(Message.obtain(statusListener.handler, 11, this.apiKey), 120000L);
        this.manager.featureFlags.indexMap.clear();
        Iterator it = this.taskMap.values().iterator();
        if (it.hasNext()) {
            PendingRegistration registration = (PendingRegistration) it.next();
            throw null;
        }
    }


    @Override
    public final void h() {
        if (Looper.myLooper() == this.manager.handler.getLooper()) {
            resumeAfterConnect();
        } else {
            this.manager.handler.post(new ConnectionTask(this, 1));
        }
    }

    @Override
    public final void a(int i) {
        if (Looper.myLooper() == this.manager.handler.getLooper()) {
            handleSuspension(i);
        } else {
            this.manager.handler.post(new SuspensionTask(this, i));
        }
    }

    @Override
    public final void f(fb result) {
        handleConnectionFailure(result, null);
    }


    public final void clearListeners(fb result) {
        Iterator it = this.pendingListeners.iterator();
        if (it.hasNext()) {
            PendingListener next = (PendingListener) it.next();
            if (ErrorUtils.isSameError(result, fb.p)) {
                this.client.e();
            }
            next.getClass();
            throw null;
        }
        this.pendingListeners.clear();
    }

    public final void setErrorStatus(Status status) {
        b20.c(this.manager.handler);
        finishPendingCalls(status, null, false);
    }

    public final void finishPendingCalls(Status status, Exception exc, boolean filterByState) {
        b20.c(this.manager.handler);
        if ((status != null) == (exc != null)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Iterator it = this.pendingCalls.iterator();
        while (it.hasNext()) {
            PendingCall pendingCall = (PendingCall) it.next();
            if (!filterByState || pendingCall.state == 2) {
                if (status != null) {
                    pendingCall.finishWithStatus(status);
                } else {
                    pendingCall.finishWithException(exc);
                }
                it.remove();
            }
        }
    }


    public final void scheduleHeartbeat() {
        this.manager.handler.removeMessages(12, this.apiKey);
        Handler handler = this.manager.handler;
        handler.sendMessageDelayed(handler.obtainMessage(12, this.apiKey), this.manager.retryDelayMs);
    }

    public final void cancelRetries() {
        if (this.retryScheduled) {
            this.manager.handler.removeMessages(11, this.apiKey);
            this.manager.handler.removeMessages(9, this.apiKey);
            this.retryScheduled = false;
        }
    }

    public final boolean dispatchCall(PendingCall pendingCall) {
        if (!(pendingCall instanceof FeatureCall)) {
            sendCall(pendingCall);
            return true;
        }
        FeatureCall featureCall = (FeatureCall) pendingCall;
        gk findMissingFeature = findMissingFeature(featureCall.getRequiredFeatures(this));
        if (findMissingFeature == null) {
            sendCall(pendingCall);
            return true;
        }
        String name = this.client.getClass().getName();
        String str = findMissingFeature.l;
        long version = findMissingFeature.r();


        StringBuilder sb = new StringBuilder(name.length() + 77 + String.valueOf(str).length());
        sb.append(name);
        ReflectionUtils.appendDecodedString(new byte[]{}, new byte[]{}, sb, str);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(version).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        if (this.manager.initialized && featureCall.isFeatureCheckRequired(this)) {
            FeatureCheckKey checkKey = new FeatureCheckKey(this.apiKey, findMissingFeature);
            int indexOf = this.featureChecks.indexOf(checkKey);
            if (indexOf >= 0) {
                FeatureCheckKey existing = (FeatureCheckKey) this.featureChecks.get(indexOf);
                this.manager.handler.removeMessages(15, existing);
                ClientConnectionHandler statusListener = this.manager;
                statusListener.handler.sendMessageDelayed(Message.obtain(statusListener.handler, 15, existing), 5000L);
            } else {
                this.featureChecks.add(checkKey);
                ClientConnectionHandler statusListener2 = this.manager;
                statusListener2.handler.sendMessageDelayed(Message.obtain(statusListener2.handler, 15, checkKey), 5000L);
                ClientConnectionHandler statusListener3 = this.manager;
                statusListener3.handler.sendMessageDelayed(Message.obtain(statusListener3.handler, 16, checkKey), 120000L);
                fb result = new fb(2, null, null);
                if (!forwardToHandler(result)) {
                    this.manager.tryStartResolution(result, this.clientId);
                }
            }
            return false;
        }
        featureCall.deliver(new MissingFeatureResult(findMissingFeature));
        return true;
    }

    public final boolean forwardToHandler(fb result) {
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



    public final void resumeAfterConnect() {
        clearLastError();
        clearListeners(fb.p);
        cancelRetries();
        Iterator it = this.taskMap.values().iterator();
        if (it.hasNext()) {
            PendingRegistration registration = (PendingRegistration) it.next();
            throw null;
        }
        processQueue();
        scheduleHeartbeat();
    }

    public final void processQueue() {
        ArrayList arrayList = new ArrayList(this.pendingCalls);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            PendingCall pendingCall = (PendingCall) arrayList.get(i);
            if (!this.client.d()) {
                return;
            }
            if (dispatchCall(pendingCall)) {
                this.pendingCalls.remove(pendingCall);
            }
        }
    }





    public final void clearLastError() {
        b20.c(this.manager.handler);
        this.lastError = null;
    }



    public final void sendCall(PendingCall pendingCall) {
        pendingCall.prepare(this.pendingResults, usesSignIn());
        try {
            pendingCall.execute(this);
        } catch (DeadObjectException e) {
            a(1);
            this.client.i(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Disconnects the client once no calls or results are pending.
    public final boolean disconnectIfIdle(boolean allowReconnect) {
        b20.c(this.manager.handler);
        if (!this.client.d() || this.taskMap.size() != 0) {
            return false;
        }
        yj0 pendingResults2 = this.pendingResults;
        if ((!pendingResults2.a.isEmpty() || !pendingResults2.b.isEmpty()) != false) {
            if (allowReconnect) {
                scheduleHeartbeat();
            }
            return false;
        }
        this.client.i(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }



    public final void connect() {
        b20.c(this.manager.handler);
        if (this.client.d() || this.client.b()) {
            return;
        }
        try {
            int checkAvailability = this.manager.featureFlags.obtainIndex(this.manager.context, this.client);
            if (checkAvailability != 0) {
                fb result = new fb(checkAvailability, null, null);
                String name = this.client.getClass().getName();
                String resultText = result.toString();


                Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder(name.length() + 35 + resultText.length()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(resultText).toString());
                handleConnectionFailure(result, null);
                return;
            }
        } catch (IllegalStateException e2) {
            handleConnectionFailure(new fb(10, null, null), e2);
            return;
        }
        ConnectionRequest connectionRequest = new ConnectionRequest(this.manager, this.client, this.apiKey);
        j1.f client2 = this.client;
        if (client2.j()) {
            SignInHelper signInHelper2 = this.signInHelper;
            b20.i(signInHelper2);
            ll0 signInClient = signInHelper2.client;
            if (signInClient != null) {
                ((ViewHost) signInClient).release();
            }
            signInHelper2.accountAccessor.g = System.identityHashCode(signInHelper2);
            Context context = signInHelper2.context;
            Looper looper = signInHelper2.handler.getLooper();
            p9 settings = signInHelper2.accountAccessor;
            signInHelper2.client = (ll0) signInHelper2.clientBuilder.b(context, looper, settings, settings.f, signInHelper2, signInHelper2);
            signInHelper2.request = connectionRequest;
            Set<Scope> set = signInHelper2.scopes;
            if (set == null || set.isEmpty()) {
                signInHelper2.handler.post(new ConnectionTask(signInHelper2, 2));
            } else {
                ViewHost scopedClient = (SignInServiceClient) signInHelper2.client;
                scopedClient.f(scopedClient.new ConnectCallback());
            }
        }
        try {
            client2.f(connectionRequest);
        } catch (SecurityException e) {
            handleConnectionFailure(new fb(10, null, null), e);
        }
    }


    public final void enqueue(PendingCall pendingCall) {
        b20.c(this.manager.handler);
        if (this.client.d()) {
            if (dispatchCall(pendingCall)) {
                scheduleHeartbeat();
                return;
            } else {
                this.pendingCalls.add(pendingCall);
                return;
            }
        } else {
            this.pendingCalls.add(pendingCall);
            fb result = this.lastError;
            if (result == null || !result.r()) {
                connect();
            } else {
                handleConnectionFailure(this.lastError, null);
            }
        }
    }

    public final void handleConnectionFailure(fb result, Exception exc) {
        b20.c(this.manager.handler);
        if (!(this.signInHelper == null || this.signInHelper.client == null)) {
            ((ViewHost) this.signInHelper.client).release();
        }
        clearLastError();
        this.manager.featureFlags.indexMap.clear();
        clearListeners(result);
        if ((this.client instanceof SignInRequiredClient) && result.m != 24) {
            ClientConnectionHandler statusListener = this.manager;
            statusListener.disabled = true;
            statusListener.handler.sendMessageDelayed(statusListener.handler.obtainMessage(19), 300000L);
        }
        if (result.m == 4) {
            setErrorStatus(ClientConnectionHandler.canceledStatus);
        } else if (this.pendingCalls.isEmpty()) {
            this.lastError = result;
        } else if (exc != null) {
            b20.c(this.manager.handler);
            finishPendingCalls(null, exc, false);
        } else if (!this.manager.initialized) {
            setErrorStatus(ClientConnectionHandler.buildStatus(this.apiKey, result));
        } else {
            finishPendingCalls(ClientConnectionHandler.buildStatus(this.apiKey, result), null, true);
            if (!this.pendingCalls.isEmpty() && !forwardToHandler(result) && !this.manager.tryStartResolution(result, this.clientId)) {
                if (result.m == 18) {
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


    public final void abortAll() {
        b20.c(this.manager.handler);
        setErrorStatus(ClientConnectionHandler.timeoutStatus);
        yj0 pendingResults2 = this.pendingResults;
        pendingResults2.a(false, ClientConnectionHandler.timeoutStatus);
        for (TaskKey key : (TaskKey[]) this.taskMap.keySet().toArray(new TaskKey[0])) {
            enqueue(new RegistrationCall(key, new FailureHandler()));
        }
        clearListeners(new fb(4, null, null));
        if (this.client.d()) {
            this.client.a(new AbortCallback(this));
        }
    }

    public final boolean usesSignIn() {
        return this.client.j();
    }


}
