/*
 * A single Runnable bundles a dozen unrelated jobs, and run() picks one by switching on the
 * integer kind. Each case reads target and arg as the types that job needs, so the caller must
 * pair each kind with matching objects, or run() fails with a ClassCastException. The jobs cover
 * timing out a queued request, flushing a timer, two startup sequences for the analytics core and
 * the app coordinator, applying or removing a conditional property, sending a timed event to a
 * bound service, committing a new service connection, queuing an upload batch, completing a
 * continuation, delivering a failure, and running a Callable. Several cases call a worker-thread
 * check before they touch shared state.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * All three fields are public and final, so a task's job and its operands are fixed once it is
 * built and can be read by any holder of the instance.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Values 0 to 9 have their own cases in run(). Any other value, including negatives, falls to
     * the default case, which treats target as a ResultImpl and arg as a Callable.
     */
    public final int kind;
    /**
     * What this object is depends on kind. In cases 0, 1, 3, 4, 5, 6, 8 and 9 it is the object
     * acted on or completed, and in cases 2 and 7 it is the configuration or is not read.
     */
    public final Object target;
    public final Object arg;

    /**
     * Stores the objects as given. The second constructor exists so callers can build the same
     * task with the two objects passed in the other order.
     */
    public TaskRunnable(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    // Same as the three-argument form, but takes the two objects in reverse order.
    public TaskRunnable(Object arg, Object target, int kind, ReverseArgs marker) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    /**
     * Builds a kind 6 task. run() then adds the runnable to the coordinator's pending batch list
     * and starts an upload.
     */
    public TaskRunnable(AppCoordinator appCoordinator, Runnable runnable) {
        this((Object) appCoordinator, runnable, 6);
    }

    /**
     * Used by kind 5, where arg is the connection callback and target is the newly bound service
     * interface. It clears the callback's connecting flag and, depending on the owner's
     * isConnecting() result, installs the service and drains the queued work.
     */
    private final void commitPending() {
        // Holding the callback's monitor keeps the flag change and the service install atomic with
        // respect to other code that locks the same object.
        synchronized ((RemoteServiceConnection) this.arg) {
            RemoteServiceConnection connection = (RemoteServiceConnection) this.arg;
            connection.isConnecting = false;
            if (!connection.owner.isConnecting()) {
                connection.owner.core.getLogger()
                    .debug
                    .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                MeasurementServiceConnection connection1 = ((RemoteServiceConnection) this.arg).owner;
                IAppMeasurementService service = (IAppMeasurementService) this.target;
                // The owner's worker-thread check runs before any of its fields are written.
                connection1.checkOnWorkerThread();
                // A null service is rejected here, before it can be stored as the interface later
                // tasks use.
                Checks.checkNotNull(service);
                connection1.serviceInterface = service;
                // The interface is stored before timers start and queued tasks flush, so the
                // flushed tasks find a live service.
                connection1.startTimers();
                connection1.flushPendingTasks();
            }
        }
    }

    /**
     * Used by kind 9, where arg holds the lock and callback and target is the finished result.
     */
    private final void deliverFailure() {
        synchronized (((ServiceHolder) this.arg).lock) {
            // The callback is read under the holder's lock. If it is null, nothing is delivered
            // and the result's exception is never read.
            ExceptionCallback callback = ((ServiceHolder) this.arg).callback;
            if (callback != null) {
                Exception e = ((PendingResult) this.target).getException();
                // The result is required to carry an exception, so this path is meant for failed
                // results only.
                Checks.checkNotNull(e);
                callback.onFailure(e);
            }
        }
    }

    @Override
    public final void run() {
        // The locals declared below are used only by the second phase of case 2.
        int kind = this.kind;
        // Serves as the false value of the int flag in case 1.
        int none = 0;
       ConsentState override;
       int source;
       AnalyticsCore owner;
       AppConfig config;
       AppConfig config1;
       AnalyticsCore owner1;
       ConsentState consent;
       AnalyticsCore owner2;
       int stored;
       InitializationParams params;
       switch (kind) {
            // Times out one queued request. target is the cache, and arg supplies the request id.
            case 0: {
                CacheHolder cache = (CacheHolder) this.target;
                int what = ((PendingRequest) this.arg).what;
                // Lookup, removal and error delivery all run under the cache's monitor, so a
                // response handled elsewhere under the same lock cannot also claim this entry.
                synchronized (cache) {
                    PendingRequest pending = cache.pendingRequests.get(what);
                    // If the id is already gone, because a reply arrived first, the timeout does
                    // nothing.
                    if (pending != null) {
                        // The capacity of 31 only sizes the buffer; the log text is the decoded
                        // prefix followed by the id.
                        StringBuilder builder = new StringBuilder(31).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(what);
                        Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}), builder
                            .toString());
                        // The entry is removed before the error is delivered, so a late reply for
                        // the same id finds nothing to complete.
                        cache.pendingRequests.remove(what);
                        pending.deliverError(new StatusException(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                        // After the timed-out entry is dropped, the cache is told to process its
                        // remaining queue.
                        cache.processQueue();
                    }
                }
                return;
            }
           // Flushes a scheduled timer. target is the host, and arg is the timer.
           case 1: {
               ((ComponentHost) this.target).getPlatformServices();
               // When shouldPost() is true, the task re-posts itself to the host's runner and
               // makes no change now, so the flush happens on a later run.
               if (BundleUtils.shouldPost()) {
                   ((ComponentHost) this.target).getTaskRunner().post(this);
               } else {
                   // For example, a scheduledTime of 1500 gives flag 1 and the timer flushes,
                   // while 0 gives no flush.
                   int flag = (((ScheduledTimer) this.arg).scheduledTime != 0L) ? 1 : none;
                   ((ScheduledTimer) this.arg).scheduledTime = 0L;
                   if (flag != none) {
                       ((ScheduledTimer) this.arg).flush();
                   }
               }
               return;
           }
            // Starts the analytics core. arg is the core and target is its config. The first phase
            // builds and starts components in dependency order, and the second phase resolves
            // consent, attribution and sessions.
            case 2: {
                AnalyticsCore core1 = (AnalyticsCore) this.arg;
                AnalyticsConfig config3 = (AnalyticsConfig) this.target;
                // The worker-thread check guards all the component construction below.
                core1.getTaskRunner()
                    .checkOnWorkerThread();
                core1.flags.init();
                FirstRunTask tracker = new FirstRunTask(core1);
                tracker.init();
                core1.sessionTracker = tracker;
                AppMetadata metadata = new AppMetadata(core1, config3.appDetails);
                metadata.init();
                core1.appInfo = metadata;
                Uploader store = new Uploader(core1);
                store.init();
                core1.eventStore = store;
                MeasurementServiceConnection connection = new MeasurementServiceConnection(core1);
                connection.init();
                core1.configStore = connection;
                core1.permissionHelper.start();
                core1.settings.start();
                AppMetadata metadata1 = core1.appInfo;
                // The body runs only while the metadata component reports it is not initialized.
                // Otherwise the case ends with the IllegalStateException at the bottom.
                if (!metadata1.initialized) {
                    metadata1.start();
                    LogChannel logger = core1.getLogger()
                        .info;
                    core1.flags.getVersion();
                    logger.logWithArg(StringDecoder.decode(new byte[]{}, new byte[]{}), 74029L);
                    core1.getLogger()
                        .info
                        .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String appName = metadata.getPackageName();
                    // This message is logged only when the core has no app id. One of two info
                    // lines is chosen by whether the package name passes isAppPackageName; the
                    // second line appends the name.
                    if (TextUtils.isEmpty(core1.appId)) {
                        if (core1.getPermissionHelper()
                            .isAppPackageName(appName)) {
                            core1.getLogger()
                                .info
                                .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            core1.getLogger()
                                .info
                                .log(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(String.valueOf(appName)));
                        }
                    }
                    core1.getLogger()
                        .debug
                        .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A mismatch between the expected and actual task counts is only logged as an
                    // error; startup still goes on.
                    if (core1.pendingCount != core1.activeTasks.get()) {
                        core1.getLogger()
                            .error
                            .logWithArgs(StringDecoder.decode(new byte[]{}, new byte[]{}), core1.pendingCount, core1.activeTasks.get());
                    }
                    // The core is marked initialized before the consent and attribution phase
                    // runs.
                    core1.initialized = true;
                    // The second phase reads the core and the init params again from the task's
                    // own fields.
                    core1 = (AnalyticsCore) this.arg;
                    params = ((AnalyticsConfig) this.target).initParams;
                    core1.getTaskRunner()
                        .checkOnWorkerThread();
                    consent = core1.getSettingsManager()
                        .getConsentState();
                    SettingsManager prefs = core1.getSettingsManager();
                    owner2 = prefs.core;
                    prefs.ensureReady();
                    // The stored consent source defaults to 100 when the preference is absent.
                    stored = prefs.getPreferences()
                        .getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 100);
                    owner1 = core1.flags.core;
                    config1 = core1.flags;
                    // Either of the two config booleans may be null when the flag is not set.
                    Boolean ads = config1.getConfigBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    owner = core1.flags.core;
                    config = core1.flags;
                    Boolean analytics = config.getConfigBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    override = null;
                    source = 100;
                    // Consent override rules. Config values win at source -10 if either is set and
                    // priority -10 is accepted. If not, a non-empty app name with stored source 0,
                    // 10, 30 or 40 resets consent to UNSET. If not, with an empty name, the init
                    // extras are used at source 30. For example, ads true and analytics null, with
                    // -10 accepted, give a ConsentState(true, null) at -10.
                    if (((ads != null) || (analytics != null)) && core1.getSettingsManager()
                        .acceptsConsentPriority(-10)) {
                        override = new ConsentState(ads, analytics);
                        source = -10;
                    } else if (!TextUtils.isEmpty(core1.getAppInfo()
                        .getAppName())) {
                        // Only the four listed stored sources cause a reset; the default of 100
                        // falls through. This branch never sets override.
                        switch (stored) {
                            case 0:
                            case 10:
                            case 30:
                            case 40:
                                core1.getActivityTracker()
                                    .setConsent(ConsentState.UNSET, -10, core1.startTime);
                                break;
                        }
                    } else if (TextUtils.isEmpty(core1.getAppInfo()
                        .getAppName()) && (params != null) && (params.consentExtras != null) && core1.getSettingsManager()
                        .acceptsConsentPriority(30)) {
                        override = ConsentState.fromBundle(params.consentExtras);
                        // An UNSET bundle is dropped so it cannot replace the stored consent.
                        if (!override.equals(ConsentState.UNSET)) {
                            source = 30;
                        } else {
                            override = null;
                        }
                    }
                    // An override is applied with its source and the start time, and then becomes
                    // the consent passed on below.
                    if (override != null) {
                        core1.getActivityTracker()
                            .setConsent(override, source, core1.startTime);
                        consent = override;
                    }
                    // Measurement consent always gets an update, either from the stored state or
                    // from the override.
                    core1.getActivityTracker()
                        .updateMeasurementConsent(consent);
                    // The start timestamp is written only while it is still 0, so later startups
                    // keep the first value.
                    if (core1.getSettingsManager()
                        .startTimestamp
                        .get() == 0L) {
                        core1.getLogger()
                            .verbose()
                            .logWithArg(StringDecoder.decode(new byte[]{}, new byte[]{}), core1.startTime);
                        core1.getSettingsManager()
                            .startTimestamp
                            .set(core1.startTime);
                    }
                    core1.getActivityTracker()
                        .initTask
                        .schedule();
                    // With data collection disabled, the case only runs diagnostics. When
                    // measurement is active, it warns about two missing permissions and then about
                    // disabled receiver or upload components. The component checks are skipped for
                    // instant-app callers or when the flags skip service checks.
                    if (!core1.isDataCollectionEnabled()) {
                        if (core1.isMeasurementActive()) {
                            if (!core1.getPermissionHelper()
                                .hasPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                core1.getLogger()
                                    .warn()
                                    .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            if (!core1.getPermissionHelper()
                                .hasPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                core1.getLogger()
                                    .warn()
                                    .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            if (!DeviceInfo.wrap(core1.context)
                                .isCallerInstantApp() && !core1.flags.skipsServiceChecks()) {
                                if (!AppDataComparator.isReceiverEnabled(core1.context)) {
                                    core1.getLogger()
                                        .warn()
                                        .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                if (!AppDataComparator.isUploadServiceEnabled(core1.context)) {
                                    core1.getLogger()
                                        .warn()
                                        .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                            core1.getLogger()
                                .warn()
                                .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        // With collection enabled, the current app name and id are compared with
                        // the values stored last time, but only if at least one of them is
                        // non-empty.
                        if (!TextUtils.isEmpty(core1.getAppInfo()
                            .getAppName()) || !TextUtils.isEmpty(core1.getAppInfo()
                            .getAppId())) {
                            AppDataComparator helper = core1.getPermissionHelper();
                            String name = core1.getAppInfo()
                                .getAppName();
                            SettingsManager settings1 = core1.getSettingsManager();
                            settings1.ensureReady();
                            String current = settings1.getPreferences()
                                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            String id = core1.getAppInfo()
                                .getAppId();
                            SettingsManager settings2 = core1.getSettingsManager();
                            settings2.ensureReady();
                            String currentId = settings2.getPreferences()
                                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            // On an attribution change, preferences are wiped and stored records
                            // deleted, the service is reconnected, the start timestamp is reset
                            // and the instance id is cleared.
                            if (helper.isAttributionChanged(name, current, id, currentId)) {
                                core1.getLogger()
                                    .info
                                    .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                SettingsManager settings = core1.getSettingsManager();
                                settings.ensureReady();
                                // The measurement-enabled preference is read before the clear so
                                // it can be written back afterwards. A null value is not restored.
                                Boolean enabled = settings.readMeasurementEnabled();
                                SharedPreferences.Editor editor = settings.getPreferences()
                                    .edit();
                                editor.clear();
                                editor.apply();
                                if (enabled != null) {
                                    settings.setMeasurementPref(enabled);
                                }
                                core1.getEventStore()
                                    .deleteAllRecords();
                                // The service is disconnected before it is connected again, so the
                                // new session starts after the data was reset.
                                core1.configStore.disconnectFromService();
                                core1.configStore.connectToService();
                                core1.getSettingsManager()
                                    .startTimestamp
                                    .set(core1.startTime);
                                core1.getSettingsManager()
                                    .appInstanceIdSetting
                                    .set(null);
                            }
                            // The current name and id are saved after the comparison, so the next
                            // startup compares against these values.
                            SettingsManager manager = core1.getSettingsManager();
                            String name1 = core1.getAppInfo()
                                .getAppName();
                            manager.ensureReady();
                            SharedPreferences.Editor editor1 = manager.getPreferences()
                                .edit();
                            editor1.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), name1);
                            editor1.apply();
                            SettingsManager manager1 = core1.getSettingsManager();
                            String id1 = core1.getAppInfo()
                                .getAppId();
                            manager1.ensureReady();
                            SharedPreferences.Editor editor2 = manager1.getPreferences()
                                .edit();
                            editor2.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id1);
                            editor2.apply();
                        }
                        // Without analytics-storage consent, the instance id is cleared before it
                        // is handed to the activity tracker below.
                        if (!core1.getSettingsManager()
                            .getConsentState()
                            .isEnabled(ConsentType.ANALYTICS_STORAGE)) {
                            core1.getSettingsManager()
                                .appInstanceIdSetting
                                .set(null);
                        }
                        core1.getActivityTracker()
                            .setAppInstanceId(core1.getSettingsManager()
                                .appInstanceIdSetting.getValue());
                        ExperimentFlags.load();
                        // When this flag is on, the case checks whether a named class can be
                        // loaded. If it cannot and the optional value is set, that value is logged
                        // and cleared. If the class loads, nothing changes.
                        if ((core1.flags.isEnabled(null, SettingsRegistry.trueFlagGSetting))) {
                            AppDataComparator helper1 = core1.getPermissionHelper();
                            try {
                                helper1.core.context.getClassLoader()
                                    .loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            catch (ClassNotFoundException ignored) {
                                if (!TextUtils.isEmpty(core1.getSettingsManager()
                                    .optionalValue.getValue())) {
                                    core1.getLogger()
                                        .verbose
                                        .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    core1.getSettingsManager()
                                        .optionalValue.set(null);
                                }
                            }
                        }
                        // Session setup needs a non-empty app name or id. The collection state is
                        // written only when neither settings nor flags hold an explicit value.
                        if (!TextUtils.isEmpty(core1.getAppInfo()
                            .getAppName()) || !TextUtils.isEmpty(core1.getAppInfo()
                            .getAppId())) {
                            boolean isEnabled = core1.isMeasurementActive();
                            if (!core1.getSettingsManager()
                                .hasMeasurementSetting() && !core1.flags.hasExplicitSetting()) {
                                core1.getSettingsManager()
                                    .setCollectionState(!isEnabled);
                            }
                            if (isEnabled) {
                                core1.getActivityTracker()
                                    .startSession();
                            }
                            core1.getDataUploader().sessionTimer.start();
                            // A fresh AtomicReference is passed, so whatever the fetch writes into
                            // it is not read here.
                            core1.getConfigStore().fetchValueFromService(new AtomicReference<>());
                            core1.getConfigStore()
                                .sendBundle(core1.getSettingsManager()
                                    .defaultEventParams.get());
                        }
                    }
                    // This is reached on every path through the second phase, including the
                    // disabled-collection one, and marks startup complete.
                    core1.getSettingsManager()
                        .initComplete.set(true);
                    return;
                }
                // Reached when the metadata component was already initialized.
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
           // arg wraps the coordinator, and target is the property. A null value means removal;
           // otherwise the record is inserted or updated.
           case 3: {
               ((AppServiceBinder) this.arg).app.checkDbVersion();
               if (((ConditionalUserProperty) this.target).property.getValue() == null) {
                   AppCoordinator coordinator = ((AppServiceBinder) this.arg).app;
                   ConditionalUserProperty property = (ConditionalUserProperty) this.target;
                   Objects.requireNonNull(coordinator);
                   String eventName = property.appId;
                   // The property must have a non-null app id before the request is built.
                   Checks.checkNotNull(eventName);
                   Request request = coordinator.buildRequest(eventName);
                   // When buildRequest returns null, the property is neither removed nor stored.
                   if (request != null) {
                       coordinator.removeConditionalProperty(property, request);
                   }
               } else {
                   AppCoordinator coordinator1 = ((AppServiceBinder) this.arg).app;
                   ConditionalUserProperty property1 = (ConditionalUserProperty) this.target;
                   Objects.requireNonNull(coordinator1);
                   String eventName1 = property1.appId;
                   Checks.checkNotNull(eventName1);
                   Request request1 = coordinator1.buildRequest(eventName1);
                   if (request1 != null) {
                       coordinator1.upsertRecord(property1, request1);
                   }
               }
               return;
           }
           // Sends a timed event over the bound service. arg is the connection, and target is an
           // optional Preferences.
           case 4: {
               MeasurementServiceConnection connection2 = (MeasurementServiceConnection) this.arg;
               IAppMeasurementService service = connection2.serviceInterface;
               // With no service bound, the event is dropped with an error log.
               if (service == null) {
                   connection2.core.getLogger()
                       .error
                       .log(StringDecoder.decode(new byte[]{}, new byte[]{}));
               } else {
                   try {
                       Preferences preferences = (Preferences) this.target;
                       String packageName;
                       long timestamp = 0L;
                       String name = null;
                       String property = null;
                       // A null Preferences sends a timestamp of 0 and null name and class, along
                       // with the package name.
                       if (preferences == null) {
                           packageName = connection2.core.context.getPackageName();
                       } else {
                           timestamp = preferences.timestamp;
                           name = preferences.name;
                           property = preferences.className;
                           packageName = connection2.core.context.getPackageName();
                       }
                       // Timers restart only after the remote call succeeds. A RemoteException is
                       // logged and leaves the timers as they were.
                       service.recordTimedEvent(timestamp, name, property, packageName);
                       ((MeasurementServiceConnection) this.arg).startTimers();
                   }
                   catch (RemoteException e) {
                       ((MeasurementServiceConnection) this.arg).core.getLogger()
                           .error
                           .logWithArg(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                   }
               }
               return;
           }
           case 5: {
               commitPending();
               return;
           }
           // Queues the batch runnable and uploads, on the worker thread.
           case 6: {
               ((AppCoordinator) this.target).checkDbVersion();
               AppCoordinator coordinator2 = (AppCoordinator) this.target;
               Runnable runnable = (Runnable) this.arg;
               coordinator2.getTaskRunner().checkOnWorkerThread();
               // The list is created on first use, and batches build up in call order until the
               // upload handles them.
               if ((coordinator2.pendingBatches == null)) {
                   coordinator2.pendingBatches = new ArrayList<>();
               }
               coordinator2.pendingBatches.add(runnable);
               ((AppCoordinator) this.target).uploadEvents();
               return;
           }
            // Builds the coordinator's components in order, marks it initialized, then purges
            // expired rows, records a first run time and schedules an upload.
            case 7: {
                AppCoordinator coordinator3 = (AppCoordinator) this.arg;
                coordinator3.getTaskRunner().checkOnWorkerThread();
                coordinator3.consentState = new ApplicationStarter(coordinator3);
                RecordDao scheduler = new RecordDao(coordinator3);
                scheduler.initialize();
                coordinator3.database = scheduler;
                AppConfig appConfig = coordinator3.getConfig();
                ConfigSource configSource = coordinator3.keyHolder;
                // A coordinator without a key holder fails here, before the config gets its
                // source.
                Checks.checkNotNull(configSource);
                appConfig.configSource = configSource;
                AdIdProvider provider = new AdIdProvider(coordinator3);
                provider.initialize();
                coordinator3.adIdProvider = provider;
                EventSyncTask task = new EventSyncTask(coordinator3);
                task.initialize();
                coordinator3.cache = task;
                AppInfoHolder entry = new AppInfoHolder(coordinator3, 1);
                entry.initialize();
                coordinator3.auxiliaryStore = entry;
                ReportTask attribution = new ReportTask(coordinator3);
                attribution.initialize();
                coordinator3.eventQueue = attribution;
                coordinator3.clientState = new MetricsTask(coordinator3);
                // A mismatch between the attempt and expected counts is only logged;
                // initialization still completes.
                if (coordinator3.attemptCount != coordinator3.expectedCount) {
                    coordinator3.getLogger()
                        .error
                        .logWithArgs(StringDecoder.decode(new byte[]{}, new byte[]{}), coordinator3.attemptCount, coordinator3.expectedCount);
                }
                coordinator3.initialized = true;
                coordinator3 = (AppCoordinator) this.arg;
                coordinator3.getScheduler()
                    .checkOnWorkerThread();
                RecordDao database = coordinator3.database;
                AppCoordinator.requireDao(database);
                database.cleanupExpiredRows();
                // The last run time is set only when it is still 0. The presence of a clock is
                // checked, but the time is read from System.currentTimeMillis directly.
                if (coordinator3.adIdProvider.lastRunTime.get() == 0L) {
                    TimestampHolder timestampHolder = coordinator3.adIdProvider.lastRunTime;
                    Objects.requireNonNull(coordinator3.getClock());
                    timestampHolder.set(System.currentTimeMillis());
                }
                coordinator3.scheduleUpload();
                return;
            }
           // Completes a continuation. target is the antecedent result, and arg holds the
           // continuation and its completion.
           case 8: {
               // A canceled antecedent cancels the completion without calling the continuation.
               if (((PendingResult) this.target).isCanceled()) {
                   ((TaskRunner) this.arg).completion.setCanceled();
               } else {
                   Object job;
                   try {
                       job = ((TaskRunner) this.arg).continuation.then((PendingResult) this.target);
                   }
                   catch (WrappedException e) {
                       // A WrappedException is unwrapped when its cause is an Exception; otherwise
                       // the wrapper itself is reported.
                       if (e.getCause() instanceof Exception) {
                           ((TaskRunner) this.arg).completion
                               .setException((Exception) e.getCause());
                       } else {
                           ((TaskRunner) this.arg).completion.setException(e);
                       }
                       // Returning here keeps setResult from also running after a failure has been
                       // recorded.
                       return;
                   }
                   catch (Exception e) {
                       ((TaskRunner) this.arg).completion.setException(e);
                       return;
                   }
                   ((TaskRunner) this.arg).completion.setResult(job);
               }
               return;
           }
           // Delivers the failed result to the registered callback.
           case 9: {
               deliverFailure();
               return;
           }
           // Runs the Callable and stores its value. Exceptions are stored as they are, and any
           // other Throwable, such as an Error, is wrapped in a RuntimeException, so the result is
           // always completed one way or the other.
           default: {
               try {
                   ((ResultImpl) this.target).setResult(((Callable) this.arg).call());
               }
               catch (Exception e) {
                   ((ResultImpl) this.target).setException(e);
               }
               catch (Throwable throwable) {
                   ((ResultImpl) this.target).setException(new RuntimeException(throwable));
               }
           }
       }
    }
}
