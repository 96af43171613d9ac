/*
 * Keeps a bound connection to a remote measurement service and routes events, user properties,
 * bundles and value requests to it as Runnable tasks. Work that arrives while serviceInterface is
 * null is queued in pendingTasks, a bind or connect is started, and reconnectTimer is armed;
 * flushPendingTasks later runs the queue in order and cancels that timer. Events and properties
 * are first marshalled into the event store, and drainQueue later replays stored records in
 * batches through the service interface. Each task carries a Request built by buildUploadInfo from
 * app metadata, settings and flags. Whether the service path is usable is decided once by
 * checkServicesAvailable and cached in servicesAvailable.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Pair;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementServiceConnection extends BaseComponent {
    /**
     * Holds the bind state (its isConnecting flag, guarded by its own monitor, and
     * connectionClient) and is the callback handed to ConnectionTracker for both bind and unbind.
     */
    public final RemoteServiceConnection connectionListener;
    /**
     * Started by startTimers with the value of SettingsRegistry.minuteIntervalSetting.
     */
    public final ConnectTimeoutTimer uploadTimer;
    /**
     * Armed for 60000 ms each time enqueueTask queues a task, and cancelled by flushPendingTasks
     * once the queue is run.
     */
    public final RetryTimer reconnectTimer;
    /**
     * Its startTime is stamped with SystemClock.elapsedRealtime() by startTimers.
     */
    public final DatabaseConnection stopwatch;
    /**
     * FIFO of Runnables waiting for a connection; enqueueTask caps it at 1000 entries and
     * flushPendingTasks empties it.
     */
    public final ArrayList pendingTasks = new ArrayList();
    /**
     * Null until checkServicesAvailable first computes it, and then never reset by this class;
     * volatile so getServicesAvailable can read it from another thread.
     */
    public volatile Boolean servicesAvailable;
    /**
     * Non-null marks a live connection; isConnecting tests exactly this, and onDisconnected and
     * disconnectFromService clear it.
     */
    public IAppMeasurementService serviceInterface;

    public MeasurementServiceConnection(AnalyticsCore core) {
        super(core);
        this.stopwatch = new DatabaseConnection(core.getClock());
        // The listener keeps this instance as its owner, which connectToService uses to reach the
        // thread check, the logger and the context.
        this.connectionListener = new RemoteServiceConnection(this);
        this.uploadTimer = new ConnectTimeoutTimer(this, core, 0);
        this.reconnectTimer = new RetryTimer(this, core, 0);
    }

    /**
     * Only acts when a connection was actually held: it clears serviceInterface, logs the
     * component, and immediately tries to reconnect. A second call for the same drop finds the
     * field null and does nothing.
     */
    public static void onDisconnected(MeasurementServiceConnection service, ComponentName name) {
        service.checkThread();
        if (service.serviceInterface != null) {
            service.serviceInterface = null;
            service.core.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            service.checkThread();
            service.connectToService();
        }
    }

    /**
     * Chooses between two ways of reaching the service. When checkServicesAvailable is false, it
     * binds an explicit intent through ConnectionTracker, but only if the service class resolves
     * in the app's own package and the core flags are not disabled. Otherwise it delegates to
     * connectionListener.connect(). It returns at once when serviceInterface is already set.
     */
    public final void connectToService() {
        checkThread();
        checkState();

        if (isConnecting()) {
            return;
        }

        if (!checkServicesAvailable()) {
            if (!this.core.flags.isDisabled()) {
                Objects.requireNonNull(this.core);
                // The query targets a class inside the app's own context; an empty or null result
                // means the app does not declare the service, which leads to the warning below.
                List<ResolveInfo> queryIntentServices = this.core.context.getPackageManager().queryIntentServices(new Intent().setClassName(this.core.context, StringDecoder.decode(new byte[]{}, new byte[]{})), 65536);
                if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                    String action = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Intent intent = new Intent(action);
                    AnalyticsCore context = this.core;
                    Context context1 = context.context;
                    Objects.requireNonNull(context);
                    String className = StringDecoder.decode(new byte[]{}, new byte[]{});
                    intent.setComponent(new ComponentName(context1, className));
                    RemoteServiceConnection service = this.connectionListener;
                    service.owner.checkThread();
                    Context context2 = service.owner.core.context;
                    ConnectionTracker connectionTracker = ConnectionTracker.getInstance();
                    // The check and the set of isConnecting happen under the listener's lock, so
                    // two overlapping calls cannot both reach bind; the later one only logs.
                    synchronized (service) {
                        if (service.isConnecting) {
                            service.owner.core.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            service.owner.core.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            service.isConnecting = true;
                            connectionTracker.bind(context2, intent.getComponent().getClassName(), intent, service.owner.connectionListener, 129, null);
                        }
                        // Returns whether or not a bind was started, so the missing-service
                        // warning below is reached only when nothing resolved.
                        return;
                    }
                }
                this.core.getLogger().warning.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This path runs when servicesAvailable is true, including a cached true.
        this.connectionListener.connect();
    }

    /**
     * Tears down both connection paths: the client is disconnected only if it is connected or
     * connecting and is then dropped, and the bound service is unbound.
     */
    public final void disconnectFromService() {
        checkThread();
        checkState();
        RemoteServiceConnection service = this.connectionListener;
        if (service.connectionClient != null && (service.connectionClient.isConnected() || service.connectionClient.isConnecting())) {
            service.connectionClient.disconnect();
        }
        service.connectionClient = null;
        // Unbinding something that is not bound can throw these exceptions; they are swallowed so
        // that serviceInterface is still cleared.
        try {
            ConnectionTracker.getInstance().unbind(this.core.context, this.connectionListener);
        } catch (IllegalStateException | IllegalArgumentException unused) {
        }

        this.serviceInterface = null;
    }

    /**
     * Persists the event locally before dispatch. The event is marshalled through a pooled Parcel,
     * stored as record type 0 when small enough, and then queued as an EventParcelTask that
     * receives the store result so the task knows whether the event is already stored.
     */
    public final void sendEventParcel(EventData eventData, String tag) {
        checkThread();
        checkState();
        assertInitialized();
        Uploader eventStore = this.core.getEventStore();
        Objects.requireNonNull(eventStore);
        Parcel obtain = Parcel.obtain();
        boolean insertRecord = false;
        MetadataCreator.writeToParcel(eventData, obtain, 0);
        // The bytes must be taken before recycle(), which hands the Parcel back to the pool.
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        // Records larger than 128 KiB are not written to the local store
        if (marshall.length > 131072) {
            eventStore.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            insertRecord = eventStore.insertRecord(0, marshall);
        }
        // Passing true lets the Request include the sampled-entry summary.
        Request uploadInfo = buildUploadInfo(true);
        enqueueTask(new EventParcelTask(this, uploadInfo, insertRecord, eventData));
    }

    /**
     * Replays stored records to the service in repeated reads from the event store. A read of
     * exactly 100 entries triggers another pass, and anything else ends the loop; at most 1001
     * passes run. The extra record is appended only on a pass whose read returned fewer than 100,
     * so it follows the stored records. For reads of 100, 100 and 37, three passes run and record
     * is sent after the 37.
     */
    public final void drainQueue(IAppMeasurementService service, Parcelable record, Request request) {
        checkThread();
        checkState();
        assertInitialized();
        Objects.requireNonNull(this.core);
        int i = 100;
        for (int i2 = 0; i2 < 1001 && i == 100; i2++) {
            ArrayList arrayList = new ArrayList();
            List readRecords = this.core.getEventStore().readRecords();
            // A null read counts as zero records, which ends the loop after this pass.
            if (readRecords != null) {
                arrayList.addAll(readRecords);
                i = readRecords.size();
            } else {
                i = 0;
            }
            if (record != null && i < 100) {
                arrayList.add(record);
            }
            int size2 = arrayList.size();
            // Each entry is sent by its runtime type. A RemoteException is logged and the loop
            // moves on to the next entry, so one failed call does not stop the batch; unknown
            // types are logged and skipped.
            for (int i3 = 0; i3 < size2; i3++) {
                Parcelable entry = (Parcelable) arrayList.get(i3);
                if (entry instanceof EventData) {
                    try {
                        service.registerInstallationEventListener((EventData) entry, request);
                    } catch (RemoteException e) {
                        this.core.getLogger().warning.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                } else if (entry instanceof ParcelableConfig) {
                    try {
                        service.setProperty((ParcelableConfig) entry, request);
                    } catch (RemoteException e) {
                        this.core.getLogger().warning.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                } else if (entry instanceof ConditionalUserProperty) {
                    try {
                        service.setConditionalUserProperty((ConditionalUserProperty) entry, request);
                    } catch (RemoteException e) {
                        this.core.getLogger().warning.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                } else {
                    this.core.getLogger().warning.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Works like sendEventParcel, but serializes the property with getPermissionHelper().toBytes,
     * stores it as record type 2, and applies the same 131072-byte ceiling.
     */
    public final void uploadUserProperty(ConditionalUserProperty property) {
        checkThread();
        checkState();
        Objects.requireNonNull(this.core);
        Uploader eventStore = this.core.getEventStore();
        byte[] marshall = eventStore.core.getPermissionHelper().toBytes(property);
        boolean z;
        if (marshall.length > 131072) {
            eventStore.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            z = false;
        } else {
            z = eventStore.insertRecord(2, marshall);
        }
        // The task receives a fresh copy built by the copy constructor as well as the caller's
        // object.
        ConditionalUserProperty property2 = new ConditionalUserProperty(property);
        Request uploadInfo = buildUploadInfo(true);
        enqueueTask(new EventParcelTask(this, uploadInfo, z, property2, property));
    }

    /**
     * Computes once and caches whether the service path (connectionListener.connect) is usable. A
     * stored preference of true is trusted directly. Otherwise the outcome comes from
     * appInfo.deviceFlag or an availability status, and z records whether that outcome is written
     * back to preferences.
     */
    public final boolean checkServicesAvailable() {
        checkThread();
        checkState();
        if (this.servicesAvailable == null) {
            checkThread();
            checkState();
            SettingsManager settingsManager = this.core.getSettingsManager();
            settingsManager.checkThread();
            boolean contains = settingsManager.getPreferences().contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean z2 = false;
            Boolean preferenceFlag;
            // A missing key yields null, which the status 2 branch below treats differently from a
            // stored false.
            if (!contains) {
                preferenceFlag = null;
            } else {
                preferenceFlag = settingsManager.getPreferences().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            // Whether the result is written back to the preferences
            boolean z = true;
            // A stored true skips the whole check; z is still true, so the cached result is true.
            if (preferenceFlag == null || !preferenceFlag) {
                Objects.requireNonNull(this.core);
                AppMetadata appInfo = this.core.getAppInfo();
                appInfo.checkState();
                // A deviceFlag of 1 yields true without querying availability, and that true is
                // written back.
                if (appInfo.deviceFlag != 1) {
                    this.core.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppDataComparator permissionHelper = this.core.getPermissionHelper();
                    Objects.requireNonNull(permissionHelper);
                    int isGooglePlayServicesAvailable = AvailabilityErrorHandler.INSTANCE.getAvailabilityStatus(permissionHelper.core.context, 12451000);
                    if (isGooglePlayServicesAvailable == 0) {
                        this.core.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        z2 = true;
                    } else if (isGooglePlayServicesAvailable == 1) {
                        this.core.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (isGooglePlayServicesAvailable == 2) {
                        this.core.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Status 2 with an APK version of at least 17443 never writes the
                        // preference: the result is true only when no preference was stored (null)
                        // and false when false was stored. Below that version, false is written.
                        if (this.core.getPermissionHelper().getApkVersion() >= 17443) {
                            if (preferenceFlag != null) {
                                z = false;
                            }
                            z2 = z;
                            z = false;
                        }
                    } else if (isGooglePlayServicesAvailable == 3) {
                        // Statuses 3 and 9, like any unlisted status, give false without writing
                        // it, so a later process queries again.
                        this.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        z = false;
                    } else if (isGooglePlayServicesAvailable == 9) {
                        this.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        z = false;
                    } else if (isGooglePlayServicesAvailable == 18) {
                        this.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        z2 = true;
                    } else {
                        this.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}), isGooglePlayServicesAvailable);
                        z = false;
                    }
                } else {
                    z2 = true;
                }
                // A false result is not persisted while the core flags are disabled; only the
                // warning is logged.
                if (!z2 && this.core.flags.isDisabled()) {
                    this.core.getLogger().warning.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (z) {
                    SettingsManager settingsManager2 = this.core.getSettingsManager();
                    settingsManager2.checkThread();
                    SharedPreferences.Editor edit = settingsManager2.getPreferences().edit();
                    edit.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), z2);
                    edit.apply();
                }
                z = z2;
            }
            // The cached value is the computed z2 here, or true when the stored flag was true.
            this.servicesAvailable = z;
        }
        return this.servicesAvailable;
    }

    /**
     * Assembles the Request that accompanies every dispatched task. The fields come from
     * AppMetadata, settings and flags, and some of them are filled lazily on the metadata object:
     * registrationTime, apiKey and the session id. Only when z is true does it consume the sampled
     * entry, which can reset that entry's stored keys.
     */
    public final Request buildUploadInfo(boolean z) {
        Objects.requireNonNull(this.core);
        AppMetadata appInfo = this.core.getAppInfo();
        String obj = null;
        if (z) {
            LogSanitizer logger = this.core.getLogger();
            if (logger.core.getSettingsManager().sampledEntry != null) {
                SampledEntry sessionMarker = logger.core.getSettingsManager().sampledEntry;
                sessionMarker.store.checkOnWorkerThread();
                sessionMarker.store.checkOnWorkerThread();
                long j = sessionMarker.store.getPreferences().getLong(sessionMarker.startKey, 0L);
                long elapsed;
                // A zero start time means nothing was recorded; reset() starts a new window and
                // elapsed is treated as 0.
                if (j == 0L) {
                    sessionMarker.reset();
                    elapsed = 0L;
                } else {
                    Objects.requireNonNull(sessionMarker.store.core.getClock());
                    elapsed = Math.abs(j - System.currentTimeMillis());
                }
                long interval = sessionMarker.intervalMillis;
                Pair pair;
                // There are three windows. Below one interval the entry is left alone and nothing
                // is emitted. Between one and two intervals it is reset and its value and count
                // are emitted. Beyond two intervals it is reset and nothing is emitted. With an
                // interval of 3600000, an elapsed 5000000 emits and an elapsed 8000000 only
                // resets.
                if (elapsed >= interval) {
                    if (elapsed <= interval + interval) {
                        String string = sessionMarker.store.getPreferences().getString(sessionMarker.valueKey, null);
                        long j2 = sessionMarker.store.getPreferences().getLong(sessionMarker.countKey, 0L);
                        sessionMarker.reset();
                        if (string != null && j2 > 0L) {
                            Long count = j2;
                            pair = new Pair<>(string, count);
                        } else {
                            pair = SettingsManager.EMPTY_PAIR;
                        }
                    } else {
                        sessionMarker.reset();
                        pair = null;
                    }
                } else {
                    pair = null;
                }
                // EMPTY_PAIR is compared by identity and means the window closed with no usable
                // value or a count of 0 or less; obj then stays null.
                if (pair != null && pair != SettingsManager.EMPTY_PAIR) {
                    String second = String.valueOf(pair.second);
                    String first = (String) pair.first;
                    StringBuilder builder = new StringBuilder(second);
                    obj = DecodedStrings.appendTo(new byte[]{-88}, new byte[]{-110, -46}, builder, first);
                }
            }
        }
        appInfo.checkThread();
        String packageName = appInfo.getPackageName();
        String appName = appInfo.getAppName();
        appInfo.checkState();
        String str = appInfo.appId;
        appInfo.checkState();
        long j3 = appInfo.versionCode;
        appInfo.checkState();
        Preconditions.checkNotNull(appInfo.installerPackageName);
        String str2 = appInfo.installerPackageName;
                appInfo.ensureInitialized();
        appInfo.checkOnWorkerThread();
        long j4 = appInfo.registrationTime;
        // Zero means not yet computed. The digest of the first signing certificate becomes a long;
        // -1 means no digest or no signatures; 0 means the signature matched, the package manager
        // was missing, or the package was not found. Because 0 is stored as well, those cases are
        // recomputed on every call.
        if (j4 == 0L) {
            AppDataComparator permissionHelper = appInfo.core.getPermissionHelper();
            Context context = appInfo.core.context;
            String packageName2 = context.getPackageName();
            permissionHelper.checkThread();
            Preconditions.checkNotNull(context);
            Preconditions.checkNotEmpty(packageName2);
            PackageManager packageManager = context.getPackageManager();
            MessageDigest md5Digest = AppDataComparator.getMessageDigest();
            if (md5Digest != null) {
                try {
                    if (packageManager != null && !permissionHelper.isSignatureMatch(context, packageName2)) {
                        Signature[] signatures = context.getPackageManager().getPackageInfo(permissionHelper.core.context.getPackageName(), 64).signatures;
                        if (signatures != null && signatures.length > 0) {
                            j4 = AppDataComparator.bytesToLong(md5Digest.digest(signatures[0].toByteArray()));
                        } else {
                            permissionHelper.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            j4 = -1L;
                        }
                    } else {
                        j4 = 0L;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    permissionHelper.core.getLogger().warning.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    j4 = 0L;
                }
            } else {
                permissionHelper.core.getLogger().warning.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                j4 = -1L;
            }
            appInfo.registrationTime = j4;
        }
        boolean isMeasurementActive = appInfo.core.isMeasurementActive();
        // Inverts adIdLimited from settings.
        boolean z2 = !appInfo.core.getSettingsManager().adIdLimited;
        appInfo.checkThread();
        String adId = null;
        // adId stays null unless measurement is active and falseFlagGSetting is off. The class is
        // loaded by reflection, a static method is called with the Context, and a no-argument
        // method is then called on its result; any failure is logged and leaves adId null.
        if (appInfo.core.isMeasurementActive()) {
            ExperimentFlags.load();
            if (appInfo.core.flags.isEnabled(null, SettingsRegistry.falseFlagGSetting)) {
                appInfo.core.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // The provider class is looked up by reflection and may be absent
                Class loadClass;
                try {
                    loadClass = appInfo.core.context.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (ClassNotFoundException unused) {
                    loadClass = null;
                }
                if (loadClass != null) {
                    Object invoke;
                    try {
                        Class[] parameterTypes = {Context.class};
                        byte[] bs = {};
                        byte[] bs1 = new byte[2];
                        bs1[0] = 55;
                        bs1[1] = -87;
                        invoke = loadClass.getDeclaredMethod(StringDecoder.decode(bs, bs1), parameterTypes).invoke(null, appInfo.core.context);
                    } catch (Exception e) {
                        invoke = null;
                        appInfo.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if (invoke != null) {
                        try {
                            adId = (String) loadClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(invoke);
                        } catch (Exception e) {
                            appInfo.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
        }
        AnalyticsCore analyticsCore = appInfo.core;
        // Uses the earlier of the core start time and the stored timestamp, ignoring a stored 0.
        // For example, a startTime of 5000 with a stored 3000 gives 3000, and a stored 0 gives
        // 5000.
        long elapsedMillis = analyticsCore.getSettingsManager().startTimestamp.get();
        long startTimeMillis;
        if (elapsedMillis == 0L) {
            startTimeMillis = analyticsCore.startTime;
        } else {
            startTimeMillis = Math.min(analyticsCore.startTime, elapsedMillis);
        }
        appInfo.checkState();
        int i = appInfo.deviceFlag;
        boolean isEnabled = appInfo.core.flags.isAdIdEnabled();
        SettingsManager settingsManager2 = appInfo.core.getSettingsManager();
        settingsManager2.checkThread();
        boolean z3 = settingsManager2.getPreferences().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        appInfo.checkState();
        String str3 = appInfo.appId;
        Boolean nullableBoolean = appInfo.core.flags.getConfigBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Inverts the config value while keeping null as null, so "unset" stays distinct from
        // false.
        Boolean invertedFlag = nullableBoolean == null ? null : Boolean.valueOf(!nullableBoolean.booleanValue());
        long j6 = appInfo.creationTime;
        List list = appInfo.excludedAppIds;
        String appVersion = appInfo.core.getSettingsManager().getConsentState().encode();
        // Chosen once per AppMetadata: the first call stores either a random id or "", and later
        // calls reuse it whatever the flag says.
        if (appInfo.apiKey == null) {
            appInfo.apiKey = appInfo.core.flags.isEnabled(null, SettingsRegistry.trueFlagISetting) ? appInfo.core.getPermissionHelper().generateRandomId() : "";
        }
        String apiKey = appInfo.apiKey;

        ExperimentFlags.load();

        String sessionId;
        if (appInfo.core.flags.isEnabled(null, SettingsRegistry.trueFlagMSetting)) {
            appInfo.checkThread();
            if (appInfo.sessionStartTime != 0L) {
                Objects.requireNonNull(appInfo.core.getClock());
                long sinceStart = System.currentTimeMillis() - appInfo.sessionStartTime;
                // Sessions older than a day are renewed
                if (appInfo.sessionId != null && sinceStart > 86400000L && appInfo.pendingAppStore == null) {
                    appInfo.startNewSession();
                }
            }
            if (appInfo.sessionId == null) {
                appInfo.startNewSession();
            }
            sessionId = appInfo.sessionId;
        } else {
            sessionId = null;
        }

        return new Request(packageName, appName, str, j3, str2, 74029L, j4, obj, isMeasurementActive, z2, adId, startTimeMillis, i, isEnabled, z3, str3, invertedFlag, j6, list, appVersion, apiKey, sessionId);
    }

    /**
     * Runs each queued task in insertion order and logs a RuntimeException without stopping the
     * rest. It then empties the queue and cancels reconnectTimer.
     */
    public final void flushPendingTasks() {
        checkThread();
        this.core.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this.pendingTasks.size());
        // Tasks must not add to pendingTasks while this runs, because the for-each iterator would
        // fail outside the try.
        for (Runnable runnable : (ArrayList<Runnable>) this.pendingTasks) {
            try {
                runnable.run();
            } catch (RuntimeException e) {
                this.core.getLogger().warning.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        }
        this.pendingTasks.clear();
        this.reconnectTimer.cancel();
    }

    /**
     * Stamps the stopwatch with the elapsed-realtime clock, then starts uploadTimer with
     * minuteIntervalSetting.
     */
    public final void startTimers() {
        checkThread();
        DatabaseConnection databaseConnection = this.stopwatch;
        Objects.requireNonNull((Clock) databaseConnection.clock);
        databaseConnection.startTime = SystemClock.elapsedRealtime();
        ScheduledTimer connectTimeoutTimer = this.uploadTimer;
        Objects.requireNonNull(this.core);
        connectTimeoutTimer.start((Long) SettingsRegistry.minuteIntervalSetting.get(null));
    }

    /**
     * With a live serviceInterface the task runs at once on this thread. Otherwise it is queued,
     * reconnectTimer is armed for 60000 ms, and a connection is requested. When 1000 tasks are
     * already waiting, the new one is logged and dropped, so with 999 queued one more is accepted
     * and the next is discarded.
     */
    public final void enqueueTask(Runnable runnable) {
        checkThread();
        if (isConnecting()) {
            runnable.run();
            return;
        }
        int size = this.pendingTasks.size();
        Objects.requireNonNull(this.core);
        if (size >= 1000L) {
            this.core.getLogger().warning.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        this.pendingTasks.add(runnable);
        this.reconnectTimer.start(60000L);
        connectToService();
    }

    public static RemoteServiceConnection getConnectionListener(MeasurementServiceConnection service) {
        return service.connectionListener;
    }

    /**
     * Uses a Request without the sampled entry (false) and leaves filling atomicReference to
     * DispatchRunnable3, which runs now or after a connection.
     */
    public final void fetchValueFromService(AtomicReference atomicReference) {
        checkThread();
        checkState();
        Request uploadInfo = buildUploadInfo(false);
        enqueueTask(new DispatchRunnable3(this, atomicReference, uploadInfo, 2));
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * Like fetchValueFromService, this sends a Request without the sampled entry and hands the
     * bundle to a DispatchTask.
     */
    public final void sendBundle(Bundle bundle) {
        checkThread();
        checkState();
        Request uploadInfo = buildUploadInfo(false);
        enqueueTask(new DispatchTask(this, uploadInfo, bundle, 4));
    }

    /**
     * True only while serviceInterface is held, which is also the test enqueueTask uses to run
     * tasks immediately.
     */
    public final boolean isConnecting() {
        checkThread();
        checkState();
        return this.serviceInterface != null;
    }

    /**
     * Returns true whenever the service path is unavailable; only when it is available does the
     * APK version have to reach countTwoHundredSetting.
     */
    public final boolean isVersionAtLeastRequired() {
        checkThread();
        checkState();
        if (checkServicesAvailable()) {
            return this.core.getPermissionHelper().getApkVersion() >= ((Integer) SettingsRegistry.countTwoHundredSetting.get(null)).intValue();
        }
        return true;
    }

    /**
     * Reads the cache without computing it, so this returns null before the first
     * checkServicesAvailable call.
     */
    public final Boolean getServicesAvailable() {
        return this.servicesAvailable;
    }
}
