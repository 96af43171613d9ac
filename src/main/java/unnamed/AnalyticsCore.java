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

public final class AnalyticsCore implements ComponentHost {
    public static volatile AnalyticsCore instance;
    public AppMetadata appInfo;
    public final String appName;
    public final String clientId;
    public final Context context;
    public Boolean defaultConsent;
    public Boolean dataCollectionEnabled;
    public RecordStore eventStore;
    public final EventDispatcher eventDispatcher;
    public MeasurementServiceConnection configStore;
    public final AtomicInteger pendingCount;
    public int deferredBroadcastEpoch;
    public Boolean manifestOverride;
    public volatile Boolean measurementOverride;
    public final NetworkClient networkClient;
    public final ExecutorHelper taskRunner;
    public final JobScheduler jobScheduler;
    public final ActivityTracker localBroadcastManager;
    public FirstRunTask sessionTracker;
    public final AdIdCache settings;
    public final AppConfig flags;
    public final LogSanitizer logger;
    public final BundleUtils platformServices;
    public final ActivityTimer dataUploader;
    public final BundleSanitizer permissionHelper;
    public final String appId;
    public final Clock timeSource;
    public final long startTimeMillis;
    public final TaskExecutor taskExecutor;
    public final boolean debugMode;
    public final String firebaseInstanceId;
    public volatile boolean isActive;
    public long lastCheckTime;
    public boolean initialized;

    public AnalyticsCore(AnalyticsConfig analyticsConfig) {
        this.initialized = false;
        this.pendingCount = new AtomicInteger(0);
        this.context = analyticsConfig.context;
        BundleUtils platformServices = new BundleUtils(this.context);
        this.platformServices = platformServices;
        BundleUtils.instance = platformServices;
        this.appId = analyticsConfig.appId;
        this.clientId = analyticsConfig.clientId;
        this.appName = analyticsConfig.appName;
        this.debugMode = analyticsConfig.debugMode;
        this.measurementOverride = analyticsConfig.measurementOverride;
        this.firebaseInstanceId = analyticsConfig.firebaseInstanceId;
        this.isActive = true;
        if (analyticsConfig.params != null && analyticsConfig.params.extras != null) {
            Object manifestValue = analyticsConfig.params.extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (manifestValue instanceof Boolean) {
                this.manifestOverride = (Boolean) manifestValue;
            }
            Object consentValue = analyticsConfig.params.extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (consentValue instanceof Boolean) {
                this.defaultConsent = (Boolean) consentValue;
            }
        }
        // Rebuilds the shared registry state whenever the application context changes.
        if (ServiceRegistry.current == null) {
            Object lock = ServiceRegistry.LOCK;
            synchronized (lock) {
                if (ServiceRegistry.current == null) {
                    synchronized (lock) {
                        RegistryContext current = ServiceRegistry.current;
                        Context applicationContext = this.context.getApplicationContext();
                        if (applicationContext == null) {
                            applicationContext = this.context;
                        }
                        if (current == null || current.context != applicationContext) {
                            ProviderCache.clear();
                            OverrideCache.clear();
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
                            ValueSupplier supplier = BundleUtils.supplierOf(new EventHandler(applicationContext));
                            ServiceRegistry.current = new RegistryContext(applicationContext, supplier);
                            ServiceRegistry.version.incrementAndGet();
                        }
                    }
                }
            }
        }
        this.timeSource = Clock.SYSTEM;
        this.startTimeMillis = analyticsConfig.startTime != null ? analyticsConfig.startTime.longValue() : System.currentTimeMillis();
        this.flags = new AppConfig(this);
        AdIdCache adIdCache = new AdIdCache(this);
        adIdCache.init();
        this.settings = adIdCache;
        LogSanitizer logSanitizer = new LogSanitizer(this);
        logSanitizer.init();
        this.logger = logSanitizer;
        BundleSanitizer bundleSanitizer = new BundleSanitizer(this);
        bundleSanitizer.init();
        this.permissionHelper = bundleSanitizer;
        this.eventDispatcher = new EventDispatcher(new EventHandler(this));
        this.networkClient = new NetworkClient(this);
        JobScheduler jobScheduler = new JobScheduler(this);
        jobScheduler.initComponent();
        this.jobScheduler = jobScheduler;
        ActivityTracker localBroadcastManager = new ActivityTracker(this);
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
        boolean isDefaultLibraryVersion = analyticsConfig.params == null || analyticsConfig.params.timeoutMillis == 0L;
        if (this.context.getApplicationContext() instanceof Application) {
            ActivityTracker activityTracker = getActivityTracker();
            if (activityTracker.analytics.context.getApplicationContext() instanceof Application) {
                Application application = (Application) activityTracker.analytics.context.getApplicationContext();
                if (activityTracker.lifecycleCallbacks == null) {
                    activityTracker.lifecycleCallbacks = new ActivityLifecycleListener(activityTracker);
                }
                if (isDefaultLibraryVersion) {
                    application.unregisterActivityLifecycleCallbacks(activityTracker.lifecycleCallbacks);
                    application.registerActivityLifecycleCallbacks(activityTracker.lifecycleCallbacks);
                    activityTracker.analytics.getLogger().infoLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } else {
            getLogger().warnLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.taskRunner.submit(new TaskRunnable(this, analyticsConfig, 2, null));
    }

    public static final void checkComponent(BaseComponent component) {
        if (component == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (component.enabled) {
            return;
        }
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(String.valueOf(component.getClass())));
    }

    @Override
    @Pure
    public final TimeSource getTimeSource() {
        return this.timeSource;
    }

    public final void beginTask() {
        this.pendingCount.incrementAndGet();
    }

    @Override
    @Pure
    public final ExecutorHelper getTaskRunner() {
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

    public static final void checkServiceReady(BaseController controller) {
        if (controller == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (controller.isReady()) {
            return;
        }
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(String.valueOf(controller.getClass())));
    }

    public final void onNetworkResponse(int statusCode, Throwable error, byte[] response) {
        if (statusCode == 200 || statusCode == 204 || statusCode == 304) {
            if (error == null) {
                getSettingsManager().retryEnabled.set(true);
                if (response == null || response.length == 0) {
                    getLogger().info().log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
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
                    final BundleSanitizer permissionHelper = getPermissionHelper();
                    List<ResolveInfo> activities;
                    if (TextUtils.isEmpty(deepLink) || (activities = permissionHelper.analytics.context.getPackageManager().queryIntentActivities(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(deepLink)), 0)) == null || activities.isEmpty()) {
                        getLogger().warn().logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), deepLinkLabel, deepLink);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deepLinkLabel);
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.localBroadcastManager.logEventImmediate(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
                    BundleSanitizer permissionHelper2 = getPermissionHelper();
                    if (!TextUtils.isEmpty(deepLink)) {
                        boolean committed;
                        try {
                            SharedPreferences.Editor edit = permissionHelper2.analytics.context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).edit();
                            edit.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deepLink);
                            edit.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.doubleToRawLongBits(linkValue));
                            committed = edit.commit();
                        } catch (RuntimeException e) {
                            permissionHelper2.analytics.getLogger().error().logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                            return;
                        }
                        if (committed) {
                            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            permissionHelper2.analytics.context.sendBroadcast(intent);
                        }
                    }
                    return;
                } catch (JSONException e) {
                    getLogger().error().logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    return;
                }
            }
        }
        getLogger().warn().logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(statusCode), error);
    }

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

    public final int getConsentState() {
        getTaskRunner().checkThread();
        if (this.flags.isOptedOut()) {
            return 1;
        }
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
        Boolean readFlag = appConfig.readFlag(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
            Objects.requireNonNull(this.timeSource);
            if (Math.abs(SystemClock.elapsedRealtime() - this.lastCheckTime) <= 1000L) {
                return this.dataCollectionEnabled;
            }
        }
        Objects.requireNonNull(this.timeSource);
        this.lastCheckTime = SystemClock.elapsedRealtime();
        boolean hasFirstPermission = getPermissionHelper().hasPermission(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean enabled = false;
        this.dataCollectionEnabled = hasFirstPermission
                && getPermissionHelper().hasPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && (AppInfoProvider.from(this.context).isExempt() || this.flags.isNetworkCheckSkipped()
                || BundleSanitizer.isReceiverDeclared(this.context) && BundleSanitizer.isServiceDeclared(this.context));
        if (this.dataCollectionEnabled) {
            BundleSanitizer helper = getPermissionHelper();
            String appId = getAppInfo().getAppId();
            AppMetadata metadata = getAppInfo();
            metadata.ensureInitialized();
            if (!helper.isValidAppId(appId, metadata.alternateId)) {
                AppMetadata metadata2 = getAppInfo();
                metadata2.ensureInitialized();
                if (!TextUtils.isEmpty(metadata2.alternateId)) {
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

    public static final void checkCreated(BaseHelper helper) {
        if (helper == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AnalyticsCore getInstance(Context context, InitParams params, Long startTime) {
        if (params != null && (params.label == null || params.tag == null)) {
            params = new InitParams(params.id, params.timeoutMillis, params.mode, params.source, null, null, params.extras, null);
        }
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
            BaseBundle extras = params.extras;
            if (extras != null && extras.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Checks.notNull(instance);
                instance.measurementOverride = params.extras.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
    public final BundleSanitizer getPermissionHelper() {
        checkCreated(this.permissionHelper);
        return this.permissionHelper;
    }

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
    public final RecordStore getEventStore() {
        checkComponent(this.eventStore);
        return this.eventStore;
    }

    @Pure
    public final EventDispatcher getEventDispatcher() {
        return this.eventDispatcher;
    }

    @Pure
    public final AdIdCache getSettingsManager() {
        checkCreated(this.settings);
        return this.settings;
    }

    @Pure
    public final ActivityTracker getActivityTracker() {
        checkComponent(this.localBroadcastManager);
        return this.localBroadcastManager;
    }

    @Pure
    public final TaskExecutor getTaskExecutor() {
        checkServiceReady(this.taskExecutor);
        return this.taskExecutor;
    }
}
