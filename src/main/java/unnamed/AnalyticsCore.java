/*
 * Holds a process-wide singleton that creates and wires the analytics components, each built with
 * this object as its host, and decides whether measurement may run. getInstance creates it once
 * under a class lock from the given context and parameters. The constructor reads the consent
 * extras, resets the shared config registry when needed, creates and initialises the components in
 * a fixed order, hooks activity lifecycle callbacks and posts the rest of start-up to the task
 * runner. Getters guard components with null or readiness checks that throw IllegalStateException.
 * getConsentState and isDataCollectionEnabled check they are on the task runner's thread and
 * combine opt-out, consent, settings, config flags and overrides, while onNetworkResponse handles
 * a JSON reply carrying a deep link.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.checkerframework.dataflow.qual.Pure;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the ComponentHost, it is how components reach the context, clock, logger, task runner and
 * platform services.
 */
public final class AnalyticsCore implements ComponentHost {
    /**
     * Set once by getInstance under the class lock; volatile so a thread that passes the
     * unsynchronized null check sees the fully built object.
     */
    public static volatile AnalyticsCore instance;
    public AppMetadata appInfo;
    public final String appName;
    public final String clientId;
    public final Context context;
    /**
     * Taken from the consent extras at construction; when true, getConsentState returns 2 right
     * after the opt-out check, before settings or flags are read.
     */
    public Boolean defaultConsent;
    /**
     * Cached result of isDataCollectionEnabled, paired with lastCheckTime; null until the first
     * evaluation.
     */
    public Boolean dataCollectionEnabled;
    /**
     * Not assigned by the constructor, so getEventStore throws IllegalStateException through
     * checkComponent while it is still null.
     */
    public Uploader eventStore;
    public final NameFormatter formatter;
    /**
     * Not assigned by the constructor either; getConfigStore throws while it is null.
     */
    public MeasurementServiceConnection configStore;
    public int pendingCount;
    /**
     * Starts at zero and is raised atomically by endTask, apart from pendingCount, which beginTask
     * raises.
     */
    public final AtomicInteger activeTasks;
    /**
     * Taken from the consent extras only when the value is a Boolean; in getConsentState it
     * decides (0 or 5) only if neither settings nor the config flag gave an answer.
     */
    public Boolean manifestOverride;
    /**
     * Volatile because getInstance can overwrite it from any caller after the singleton exists; it
     * is the last source getConsentState consults (0 or 7).
     */
    public volatile Boolean measurementOverride;
    public final NetworkClient networkClient;
    public final ExecutorHelper taskRunner;
    public final JobScheduler jobScheduler;
    public final EventDispatcher2 localBroadcastManager;
    public FirstRunTask sessionTracker;
    public final SettingsManager settings;
    public final AppConfig flags;
    public final LogSanitizer logger;
    public final BundleUtils platformServices;
    public final ActivityTimer dataUploader;
    public final AppDataComparator permissionHelper;
    public final String appId;
    public final Clock clock;
    public final long startTime;
    public final TaskExecutor taskExecutor;
    public final boolean debugMode;
    public final String firebaseInstanceId;
    /**
     * Set true by the constructor; when false, getConsentState returns 8 before reading settings.
     */
    public volatile boolean isActive;
    /**
     * SystemClock.elapsedRealtime of the last full evaluation in isDataCollectionEnabled; 0 means
     * none yet, which forces an evaluation.
     */
    public long lastCheckTime;
    /**
     * isDataCollectionEnabled throws until this is true; the constructor starts it at false.
     */
    public boolean initialized;

    /**
     * Each component is assigned to its field only after its init call returns, so its getter
     * throws until then; the consent fields and registry are set up before any component is
     * created.
     */
    public AnalyticsCore(AnalyticsConfig analyticsConfig) {
        this.initialized = false;
        this.activeTasks = new AtomicInteger(0);
        this.context = analyticsConfig.context;
        BundleUtils platformServices = new BundleUtils(this.context);
        this.platformServices = platformServices;
        // Also published as the static BundleUtils.instance, so each AnalyticsCore built replaces
        // it.
        BundleUtils.instance = platformServices;
        this.appId = analyticsConfig.appId;
        this.clientId = analyticsConfig.clientId;
        this.appName = analyticsConfig.appName;
        this.debugMode = analyticsConfig.debugMode;
        this.measurementOverride = analyticsConfig.measurementOverride;
        this.firebaseInstanceId = analyticsConfig.firebaseInstanceId;
        this.isActive = true;
        // A missing key or a non-Boolean value leaves the field null, which getConsentState treats
        // as giving no answer.
        if (analyticsConfig.initParams != null && analyticsConfig.initParams.consentExtras != null) {
            Object manifestValue = analyticsConfig.initParams.consentExtras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (manifestValue instanceof Boolean) {
                this.manifestOverride = (Boolean) manifestValue;
            }
            Object consentValue = analyticsConfig.initParams.consentExtras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (consentValue instanceof Boolean) {
                this.defaultConsent = (Boolean) consentValue;
            }
        }
        // Rebuilds the shared registry state whenever the application context changes.
        if (ConfigRegistry.current == null) {
            // The outer null test skips locking once a registry exists; the inner test under the
            // lock stops two threads from both building one.
            Object lock = ConfigRegistry.LOCK;
            synchronized (lock) {
                if (ConfigRegistry.current == null) {
                    synchronized (lock) {
                        RegistryContext current = ConfigRegistry.current;
                        // Falls back to the given context when there is no application context, so
                        // the identity comparison below always has a context to compare.
                        Context applicationContext = this.context.getApplicationContext();
                        if (applicationContext == null) {
                            applicationContext = this.context;
                        }
                        if (current == null || current.context != applicationContext) {
                            ConfigRegistry.values.clear();
                            // The old content observer is unregistered and the holder cleared, so
                            // it gets no more callbacks once the registry is rebuilt for another
                            // context.
                            synchronized (ContentObserverHolder.class) {
                                ContentObserverHolder holder = ContentObserverHolder.instance;
                                if (holder != null) {
                                    Context holderContext = holder.context;
                                    if (holderContext != null && holder.observer != null) {
                                        holderContext.getContentResolver().unregisterContentObserver(ContentObserverHolder.instance.observer);
                                    }
                                }
                                ContentObserverHolder.instance = null;
                            }
                            final Context flagContext = applicationContext;
                            // The provider map query is passed as a lambda, so it does not run
                            // while the lock is held here.
                            Supplier supplier = BundleUtils.memoize(() -> SettingsRegistry.queryProviderMap(flagContext));
                            ConfigRegistry.current = new RegistryContext(applicationContext, supplier);
                            ConfigRegistry.version.incrementAndGet();
                        }
                    }
                }
            }
        }
        this.clock = Clock.INSTANCE;
        // Uses wall-clock time when the config supplies no start time.
        this.startTime = analyticsConfig.startTime != null ? analyticsConfig.startTime.longValue() : System.currentTimeMillis();
        this.flags = new AppConfig(this);
        SettingsManager settingsManager = new SettingsManager(this);
        settingsManager.init();
        this.settings = settingsManager;
        LogSanitizer logSanitizer = new LogSanitizer(this);
        logSanitizer.init();
        this.logger = logSanitizer;
        AppDataComparator bundleSanitizer = new AppDataComparator(this);
        bundleSanitizer.init();
        this.permissionHelper = bundleSanitizer;
        NameFormatter nameFormatter = new NameFormatter(this);
        nameFormatter.init();
        this.formatter = nameFormatter;
        this.networkClient = new NetworkClient(this);
        JobScheduler jobScheduler = new JobScheduler(this);
        jobScheduler.initComponent();
        this.jobScheduler = jobScheduler;
        EventDispatcher2 localBroadcastManager = new EventDispatcher2(this);
        localBroadcastManager.initComponent();
        this.localBroadcastManager = localBroadcastManager;
        ActivityTimer timer = new ActivityTimer(this);
        timer.initComponent();
        this.dataUploader = timer;
        TaskExecutor taskExecutor = new TaskExecutor(this);
        taskExecutor.init();
        this.taskExecutor = taskExecutor;
        ExecutorHelper executorHelper = new ExecutorHelper(this);
        executorHelper.init();
        this.taskRunner = executorHelper;
        // True when there are no init params or their timeoutMillis is 0; only then are lifecycle
        // callbacks registered below.
        boolean isDefaultLibraryVersion = analyticsConfig.initParams == null || analyticsConfig.initParams.timeoutMillis == 0L;
        if (this.context.getApplicationContext() instanceof Application) {
            EventDispatcher2 activityTracker = getActivityTracker();
            if (activityTracker.core.context.getApplicationContext() instanceof Application) {
                Application application = (Application) activityTracker.core.context.getApplicationContext();
                // Created once and kept on the tracker, so the same instance is both unregistered
                // and registered.
                if (activityTracker.lifecycleCallbacks == null) {
                    activityTracker.lifecycleCallbacks = new ActivityLifecycleListener(activityTracker);
                }
                if (isDefaultLibraryVersion) {
                    // Unregistering first keeps the listener from being attached twice if an
                    // earlier core already registered it.
                    application.unregisterActivityLifecycleCallbacks(activityTracker.lifecycleCallbacks);
                    application.registerActivityLifecycleCallbacks(activityTracker.lifecycleCallbacks);
                    activityTracker.core.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } else {
            // Without an Application context no lifecycle callbacks can be registered, so only a
            // warning is logged.
            getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The rest of start-up runs later on the task runner, with the config handed to a
        // TaskRunnable.
        this.taskRunner.post(new TaskRunnable(this, analyticsConfig, 2, null));
    }

    /**
     * Throws IllegalStateException when the component is null or its isReady returns false,
     * appending the class name in the second case; used by the getters of BaseComponent fields.
     */
    public static final void checkComponent(BaseComponent component) {
        if (component == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (component.isReady()) {
            return;
        }
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(String.valueOf(component.getClass())));
    }

    @Override
    @Pure
    public final Clock getClock() {
        return this.clock;
    }

    public final void beginTask() {
        this.pendingCount++;
    }

    // A component finished its set-up
    public final void endTask() {
        this.activeTasks.incrementAndGet();
    }

    @Override
    @Pure
    public final ExecutorHelper getTaskRunner() {
        // Throws until the runner exists and is ready; several methods call this first and then
        // checkThread on the result.
        checkServiceReady(this.taskRunner);
        return this.taskRunner;
    }

    @Override
    @Pure
    public final Context getContext() {
        return this.context;
    }

    @Override
    @Pure
    public final BundleUtils getPlatformServices() {
        return this.platformServices;
    }

    @Override
    @Pure
    public final LogSanitizer getLogger() {
        checkServiceReady(this.logger);
        return this.logger;
    }

    /**
     * Same contract as checkComponent, for BaseController fields such as the logger, task runner,
     * task executor and session tracker.
     */
    public static final void checkServiceReady(BaseController controller) {
        if (controller == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (controller.isReady()) {
            return;
        }
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(String.valueOf(controller.getClass())));
    }

    /**
     * Only 200, 204 or 304 with no error counts as success; any other status, or any error, falls
     * through to one warning carrying both. On success the retry flag is set before the body is
     * parsed for a deep link, a label and a numeric value.
     */
    public final void onNetworkResponse(int statusCode, Throwable error, byte[] response) {
        if (statusCode == 200 || statusCode == 204 || statusCode == 304) {
            if (error == null) {
                getSettingsManager().retryEnabled.set(true);
                // An empty body still counts as success: retryEnabled stays set and only an info
                // line is logged.
                if (response == null || response.length == 0) {
                    getLogger().info().log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Decoded with the platform default charset.
                String str = new String(response);
                try {
                    JSONObject json = new JSONObject(str);
                    final String deepLink = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    final String deepLinkLabel = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    final double linkValue = json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), 0.0d);
                    if (TextUtils.isEmpty(deepLink)) {
                        getLogger().info().log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    final AppDataComparator permissionHelper = getPermissionHelper();
                    List<ResolveInfo> activities;
                    // Stops with a warning when no installed activity resolves an intent for the
                    // deep link URI, so a link that cannot be opened is neither logged as an event
                    // nor stored.
                    if (TextUtils.isEmpty(deepLink) || (activities = permissionHelper.core.context.getPackageManager().queryIntentActivities(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(deepLink)), 0)) == null || activities.isEmpty()) {
                        getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), deepLinkLabel, deepLink);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deepLinkLabel);
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The event is logged before the link is stored, so it is recorded even if the
                    // commit below fails.
                    this.localBroadcastManager.logEventImmediate(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
                    AppDataComparator permissionHelper2 = getPermissionHelper();
                    if (!TextUtils.isEmpty(deepLink)) {
                        boolean committed;
                        try {
                            SharedPreferences.Editor edit = permissionHelper2.core.context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).edit();
                            edit.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deepLink);
                            // SharedPreferences has no double type, so the raw long bits are
                            // stored; for example 1.5 is written as 4609434218613702656 and must
                            // be read back with Double.longBitsToDouble.
                            edit.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.doubleToRawLongBits(linkValue));
                            // commit writes synchronously and returns whether it succeeded, which
                            // gates the broadcast below.
                            committed = edit.commit();
                        } catch (RuntimeException e) {
                            permissionHelper2.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                            return;
                        }
                        if (committed) {
                            // Sent only after a successful commit, so any receiver reading these
                            // preferences finds the new link and value.
                            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            permissionHelper2.core.context.sendBroadcast(intent);
                        }
                    }
                    return;
                } catch (JSONException e) {
                    getLogger().error().logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    return;
                }
            }
        }
        getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(statusCode), error);
    }

    /**
     * True only when getConsentState returns 0, meaning no source withheld measurement.
     */
    public final boolean isMeasurementActive() {
        return getConsentState() == 0;
    }

    public final boolean hasMeasurementOverride() {
        return this.measurementOverride != null && this.measurementOverride.booleanValue();
    }

    @Pure
    public final boolean isAppIdEmpty() {
        return TextUtils.isEmpty(this.appId);
    }

    /**
     * Sources are checked in a fixed priority and the first that decides wins: opt-out gives 1,
     * default consent 2, inactive 8, then settings (0 or 3), config flag (0 or 4), manifest
     * override (0 or 5) and measurement override (0 or 7); with none set it returns 0. For
     * example, settings holding false with the flag true gives 3, since settings are read first.
     */
    public final int getConsentState() {
        getTaskRunner().checkThread();
        if (this.flags.isOptedOut()) {
            return 1;
        }
        // Only a true default consent returns early; false or null falls through to the later
        // checks.
        Boolean bool = this.defaultConsent;
        if (bool != null && bool.booleanValue()) {
            return 2;
        }
        getTaskRunner().checkThread();
        if (!this.isActive) {
            return 8;
        }
        Boolean bool2 = getSettingsManager().readMeasurementEnabled();
        if (bool2 != null) {
            return bool2.booleanValue() ? 0 : 3;
        }
        AppConfig appConfig = this.flags;
        Boolean readFlag = appConfig.getConfigBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (readFlag != null) {
            return readFlag.booleanValue() ? 0 : 4;
        }
        Boolean bool3 = this.manifestOverride;
        if (bool3 != null) {
            return bool3.booleanValue() ? 0 : 5;
        }
        if (this.measurementOverride != null) {
            return this.measurementOverride.booleanValue() ? 0 : 7;
        }
        return 0;
    }

    /**
     * Needs two permissions from the permission helper plus an instant-app caller, flags that skip
     * service checks, or both the receiver and the upload service enabled; a positive result must
     * then also pass the app id or name check.
     */
    public final boolean isDataCollectionEnabled() {
        if (!this.initialized) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        getTaskRunner().checkThread();
        Boolean cached = this.dataCollectionEnabled;
        // A positive result is kept; a negative one is re-evaluated after one second.
        if (cached != null && this.lastCheckTime != 0L) {
            if (cached) {
                return this.dataCollectionEnabled;
            }
            // The clock field is only null-checked; the time itself is read from
            // SystemClock.elapsedRealtime.
            Objects.requireNonNull(this.clock);
            // A negative result younger than 1000 ms is reused: with the last check at 5000 and
            // now 5800 the gap is 800, so it is returned, while at 6200 it is evaluated again.
            if (Math.abs(SystemClock.elapsedRealtime() - this.lastCheckTime) <= 1000L) {
                return this.dataCollectionEnabled;
            }
        }
        Objects.requireNonNull(this.clock);
        // Stamped before evaluating, so the one-second window starts now whatever the outcome.
        this.lastCheckTime = SystemClock.elapsedRealtime();
        boolean hasFirstPermission = getPermissionHelper().hasPermission(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean enabled = false;
        // The && chain stops at the first false, so the second permission and the service checks
        // are skipped once an earlier one fails.
        this.dataCollectionEnabled = hasFirstPermission
                && getPermissionHelper().hasPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && (DeviceInfo.wrap(this.context).isCallerInstantApp() || this.flags.skipsServiceChecks()
                || AppDataComparator.isReceiverEnabled(this.context) && AppDataComparator.isUploadServiceEnabled(this.context));
        // Stays true when isValidNameOrOrigin accepts the app id with the app name, or when it
        // rejects them but the app name is non-empty; otherwise the cached result becomes false.
        if (this.dataCollectionEnabled) {
            AppDataComparator helper = getPermissionHelper();
            String appId = getAppInfo().getAppId();
            AppMetadata metadata = getAppInfo();
            metadata.ensureInitialized();
            if (!helper.isValidNameOrOrigin(appId, metadata.appName)) {
                AppMetadata metadata2 = getAppInfo();
                metadata2.ensureInitialized();
                if (!TextUtils.isEmpty(metadata2.appName)) {
                    enabled = true;
                }
            } else {
                enabled = true;
            }
            this.dataCollectionEnabled = enabled;
        }
        return this.dataCollectionEnabled;
    }

    /** Throws unconditionally. */
    public static final void failUninitialized() {
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Unlike the readiness checks this only tests for null; the settings manager and permission
     * helper getters use it.
     */
    public static final void checkCreated(BaseHelper helper) {
        if (helper == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates the singleton on the first call with double-checked locking; later calls ignore the
     * context and start time and only copy a measurement override from the params' consent extras.
     */
    public static AnalyticsCore getInstance(Context context, InitializationParams params, Long startTime) {
        // Params missing a label or tag are rebuilt from their id, timeoutMillis, mode, source and
        // consentExtras, with every other argument null.
        if (params != null && (params.label == null || params.tag == null)) {
            params = new InitializationParams(params.id, params.timeoutMillis, params.mode, params.source, null, null, params.consentExtras, null);
        }
        // Both the context and its application context must be non-null before any instance is
        // built or returned.
        Checks.notNull(context);
        Checks.notNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AnalyticsCore.class) {
                if (instance == null) {
                    AnalyticsConfig config = new AnalyticsConfig(context, params, startTime);
                    instance = new AnalyticsCore(config);
                }
            }
        } else if (params != null) {
            BaseBundle extras = params.consentExtras;
            if (extras != null && extras.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Checks.notNull(instance);
                // Bundle.getBoolean yields false when the value under the key is not a Boolean, so
                // such a value turns the override off.
                instance.measurementOverride = params.consentExtras.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        Checks.notNull(instance);
        return instance;
    }

    @Pure
    public final JobScheduler getJobScheduler() {
        checkComponent(this.jobScheduler);
        return this.jobScheduler;
    }

    @Pure
    public final MeasurementServiceConnection getConfigStore() {
        checkComponent(this.configStore);
        return this.configStore;
    }

    @Pure
    public final ActivityTimer getDataUploader() {
        checkComponent(this.dataUploader);
        return this.dataUploader;
    }

    @Pure
    public final AppDataComparator getPermissionHelper() {
        checkCreated(this.permissionHelper);
        return this.permissionHelper;
    }

    /**
     * Only a null check: the network client is created without an init call, so there is no
     * readiness to test.
     */
    @Pure
    public final NetworkClient getNetworkClient() {
        NetworkClient client = this.networkClient;
        if (client == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return client;
    }

    @Pure
    public final AppConfig getFlags() {
        return this.flags;
    }

    @Pure
    public final FirstRunTask getSessionTracker() {
        checkServiceReady(this.sessionTracker);
        return this.sessionTracker;
    }

    @Pure
    public final AppMetadata getAppInfo() {
        checkComponent(this.appInfo);
        return this.appInfo;
    }

    @Pure
    public final Uploader getEventStore() {
        checkComponent(this.eventStore);
        return this.eventStore;
    }

    @Pure
    public final NameFormatter getFormatter() {
        return this.formatter;
    }

    @Pure
    public final SettingsManager getSettingsManager() {
        checkCreated(this.settings);
        return this.settings;
    }

    @Pure
    public final EventDispatcher2 getActivityTracker() {
        checkComponent(this.localBroadcastManager);
        return this.localBroadcastManager;
    }

    @Pure
    public final TaskExecutor getTaskExecutor() {
        checkServiceReady(this.taskExecutor);
        return this.taskExecutor;
    }

    // the names some callers give getTaskRunner, getLogger and getSettingsManager
    public final ExecutorHelper getScheduler() {
        return getTaskRunner();
    }

    public final LogSanitizer getLog() {
        return getLogger();
    }

    public final SettingsManager getAdIdCache() {
        return getSettingsManager();
    }
}
