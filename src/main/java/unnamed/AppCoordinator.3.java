package unnamed;
import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class AppCoordinator implements ComponentHost {
    public boolean fetchInProgress;
    public ServiceStatus appContext;
    public String currentAppId;
    public RecordDao database;
    public ApplicationStarter consentState;
    public Preferences cachedSession;
    public AppInfoHolder appInfoHolder;
    public NetworkClient secondaryClient;
    public SessionTracker sessionTracker;
    public BackgroundWorker backgroundWorker;
    public long startTimeMillis;
    public boolean started = false;
    public final ServiceCallback callback = new ServiceCallback(this);
    public final MeasurementContext context;
    public long retryTimeMillis;
    public final ContextProvider contextProvider;
    public final NetworkClient networkClient;
    public final RemoteConfigStore configStore;
    public final HashMap consentByApp;
    public final HashMap appCache;

    public final void fetchConfig(AppRecord app) {
        getScheduler().checkOnThread();
        if (TextUtils.isEmpty(app.getPrimaryAppId()) && TextUtils.isEmpty(app.getSecondaryAppId())) {
            String appId = app.getAppId();
            Checks.notNull(appId);
            handleConfigFetchResult(appId, 204, null, null, null);
            return;
        }
        ContextHolder provider = this.contextProvider;
        Uri.Builder builder = new Uri.Builder();
        String primaryId = app.getPrimaryAppId();
        String pathId = TextUtils.isEmpty(primaryId) ? app.getSecondaryAppId() : primaryId;
        ConfigFlag schemeFlag = ConfigFlags.configScheme;
        Map headers = null;
        Uri.Builder queryBuilder = builder.scheme((String) schemeFlag.get(null)).encodedAuthority((String) ConfigFlags.configAuthority.get(null))
                .path(ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                .concat(String.valueOf(pathId)))
                .appendQueryParameter(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        provider.host.buildConfig.verify();
        queryBuilder.appendQueryParameter(ByteStringDecoder.decode(new byte[]{},
                new byte[]{}), String.valueOf(74029L))
                .appendQueryParameter(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        String urlString = builder.build().toString();
        try {
            String appId = app.getAppId();
            Checks.notNull(appId);
            URL url = new URL(urlString);
            getLog().verbose.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), appId);
            RemoteConfigStore store = this.configStore;
            checkComponent(store);
            ConfigSnapshot config = store.getCachedConfig(appId);
            RemoteConfigStore primaryStore = this.configStore;
            checkComponent(primaryStore);
            primaryStore.checkOnWorkerThread();
            String primaryHeader = (String) primaryStore.primaryHeaderCache.getOrDefault(appId, null);
            if (config != null) {
                CompactMap cachedHeaders;
                if (!TextUtils.isEmpty(primaryHeader)) {
                    cachedHeaders = new CompactMap<>();
                    cachedHeaders.put(ByteStringDecoder.decode(new byte[]{},
                            new byte[]{}), primaryHeader);
                } else {
                    cachedHeaders = null;
                }
                FlagRegistry.instance.get().load();
                if (getSettings().isEnabled(null, ConfigFlags.secondaryHeaderFlag)) {
                    RemoteConfigStore secondaryStore = this.configStore;
                    checkComponent(secondaryStore);
                    secondaryStore.checkOnWorkerThread();
                    String secondaryHeader = (String) secondaryStore.secondaryHeaderCache.getOrDefault(appId, null);
                    if (!TextUtils.isEmpty(secondaryHeader)) {
                        if (cachedHeaders == null) {
                            headers = new CompactMap<>();
                        } else {
                            headers = cachedHeaders;
                        }
                        headers.put(ByteStringDecoder.decode(new byte[]{},
                                new byte[]{}), secondaryHeader);
                    } else {
                        headers = cachedHeaders;
                    }
                } else {
                    headers = cachedHeaders;
                }
            }
            fetchInProgress = true;
            NetworkClient client = this.networkClient;
            checkComponent(client);
            ServiceCallback fetchCallback = new ServiceCallback(this);
            client.checkOnWorkerThread();
            client.checkReady();
            client.host.getScheduler().execute(new FetchTask(client, appId, url, null, headers, fetchCallback));
            return;
        } catch (MalformedURLException e) {
            getLog().error.log(ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}), Logger.safeId(app.getAppId()), urlString);
            return;
        }
    }

    public final void handleEventForApp(EventParcel event, String appId) {
        RecordDao dao = this.database;
        checkComponent(dao);
        AppRecord app = dao.getApp(appId);
        if (app != null && !TextUtils.isEmpty(app.getAppVersion())) {
            Boolean versionMatches = checkAppVersion(app);
            if (versionMatches == null) {
                if (!ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(event.name)) {
                    getLog().warning.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Logger.safeId(appId));
                }
            } else if (!versionMatches) {
                getLog().error.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Logger.safeId(appId));
                return;
            }
            String primaryId = app.getPrimaryAppId();
            String version = app.getAppVersion();
            long versionCode = app.getAppVersionCode();
            String installer = app.getInstallerPackage();
            long sdkVersion = app.getSdkVersion();
            long certHash = app.getCertHash();
            boolean measurementEnabled = app.isMeasurementEnabled();
            String instanceId = app.getInstanceId();
            app.getLegacyValue();
            boolean adIdEnabled = app.isAdIdCollectionEnabled();
            String secondaryId = app.getSecondaryAppId();
            app.host.getScheduler().checkOnThread();
            Boolean personalizationAllowed = app.personalizationAllowed;
            long targetVersion = app.getTargetVersion();
            List allowedEvents = app.getAllowedEvents();
            String consent = getConsentSettings(appId).serialize();
            handleEvent(event, new AppRequest(appId, primaryId, version, versionCode, installer, sdkVersion, certHash, null,
                    measurementEnabled, false, instanceId, 0L, 0, adIdEnabled, false, secondaryId, personalizationAllowed,
                    targetVersion, allowedEvents, consent, "", null));
            return;
        }
        getLog().info.log(ByteStringDecoder.decode(new byte[]{},
                new byte[]{}), appId);
    }

    public final void removeConditionalProperty(ConditionalProperty property, AppRequest request) {
        Checks.notNull(property);
        Checks.notEmpty(property.packageName);
        Checks.notNull(property.userProperty);
        Checks.notEmpty(property.userProperty.name);
        getScheduler().checkOnThread();
        checkInitialized();
        if (!hasAppIdentifiers(request)) {
            return;
        }
        if (request.enabled) {
            RecordDao dao = this.database;
            checkComponent(dao);
            dao.beginTransaction();
            try {
                updateAppRecord(request);
                String appId = property.packageName;
                Checks.notNull(appId);
                RecordDao lookupDao = this.database;
                checkComponent(lookupDao);
                ConditionalProperty stored = lookupDao.getConditionalProperty(appId, property.userProperty.name);
                if (stored != null) {
                    getLog().info.log(ByteStringDecoder.decode(new byte[]{},
                            new byte[]{}), property.packageName, this.context.formatter.formatUserProperty(property.userProperty.name));
                    RecordDao deleteDao = this.database;
                    checkComponent(deleteDao);
                    deleteDao.deleteConditionalProperty(appId, property.userProperty.name);
                    if (stored.active) {
                        RecordDao propertyDao = this.database;
                        checkComponent(propertyDao);
                        propertyDao.deleteUserProperty(appId, property.userProperty.name);
                    }
                    EventParcel removalEvent = property.removalEvent;
                    if (removalEvent != null) {
                        EventParams params = removalEvent.params;
                        Bundle bundle = params != null ? params.toBundle() : null;
                        MeasurementUtils utils = getUtils();
                        EventParcel followUp = property.removalEvent;
                        Checks.notNull(followUp);
                        EventParcel created = utils.createEvent(appId, followUp.name, bundle, stored.origin, property.removalEvent.timestampMillis, true);
                        Checks.notNull(created);
                        processEvent(created, request);
                    }
                } else {
                    getLog().warning.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Logger.safeId(property.packageName), this.context.formatter.formatUserProperty(property.userProperty.name));
                }
                RecordDao commitDao = this.database;
                checkComponent(commitDao);
                commitDao.setTransactionSuccessful();
            } finally {
                RecordDao endDao = this.database;
                checkComponent(endDao);
                endDao.endTransaction();
            }
            return;
        }
        updateAppRecord(request);
    }

    public final void removeUserProperty(UserPropertyParcel property, AppRequest request) {
        getScheduler().checkOnThread();
        checkInitialized();
        if (!hasAppIdentifiers(request)) {
            return;
        }
        if (!request.enabled) {
            updateAppRecord(request);
            return;
        }
        // With a consent value present, the property is rewritten instead of removed
        if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(property.name) && request.consentFlag != null) {
            getLog().info.log(ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Objects.requireNonNull((DefaultClock) getClock());
            long currentTimeMillis = System.currentTimeMillis();
            long flagValue = true != request.consentFlag.booleanValue() ? 0L : 1L;
            String name = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
            Long boxedValue = flagValue;
            String origin = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
            setUserProperty(new UserPropertyParcel(name, currentTimeMillis, boxedValue, origin), request);
            return;
        }
        getLog().info.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), context.formatter.formatUserProperty(property.name));
        RecordDao dao = this.database;
        checkComponent(dao);
        dao.beginTransaction();
        try {
            updateAppRecord(request);
            if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(property.name)) {
                RecordDao extraDao = this.database;
                checkComponent(extraDao);
                String appId = request.appId;
                Checks.notNull(appId);
                extraDao.deleteUserProperty(appId, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            RecordDao deleteDao = this.database;
            checkComponent(deleteDao);
            String appId = request.appId;
            Checks.notNull(appId);
            deleteDao.deleteUserProperty(appId, property.name);
            RecordDao commitDao = this.database;
            checkComponent(commitDao);
            commitDao.setTransactionSuccessful();
            getLog().info.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), context.formatter.formatUserProperty(property.name));
        } finally {
            RecordDao endDao = this.database;
            checkComponent(endDao);
            endDao.endTransaction();
        }
    }

    public final void saveConsentSettings(String appId, ConsentSettings settings) {
        getScheduler().checkOnThread();
        checkInitialized();
        consentByApp.put(appId, settings);
        RecordDao dao = this.database;
        checkComponent(dao);
        Checks.notNull(appId);
        dao.checkOnWorkerThread();
        dao.checkReady();
        ContentValues values = new ContentValues();
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        values.put(ByteStringDecoder.decode(new byte[]{},
                new byte[]{}), settings.serialize());
        try {
            // 5 is SQLiteDatabase.CONFLICT_REPLACE
            if (dao.getWritableDatabase()
                    .insertWithOnConflict(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), null, values, 5) == -1L) {
                dao.host.getLog().error
                        .log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Logger.safeId(appId));
            }
            return;
        } catch (SQLiteException e) {
            dao.host.getLog().error
                    .log(ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}), Logger.safeId(appId), e);
            return;
        }
    }

    public final void setUserProperty(UserPropertyParcel property, AppRequest request) {
        getScheduler().checkOnThread();
        checkInitialized();
        if (!hasAppIdentifiers(request)) {
            return;
        }
        if (!request.enabled) {
            updateAppRecord(request);
            return;
        }
        int nameError = getUtils().validateUserPropertyName(property.name);
        if (nameError != 0) {
            MeasurementUtils utils = getUtils();
            String name = property.name;
            getSettings();
            String truncated = utils.truncate(name, 24, true);
            String rawName = property.name;
            int length = rawName != null ? rawName.length() : 0;
            getUtils().reportError(callback, request.appId, nameError, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), truncated, length);
            return;
        }
        int valueError = getUtils().validateUserPropertyValue(property.name, property.getValue());
        MeasurementUtils utils = getUtils();
        String name = property.name;
        if (valueError != 0) {
            getSettings();
            String truncated = utils.truncate(name, 24, true);
            Object rawValue = property.getValue();
            int length = rawValue != null && (rawValue instanceof String || rawValue instanceof CharSequence) ? rawValue.toString().length() : 0;
            getUtils().reportError(callback, request.appId, valueError, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), truncated, length);
            return;
        }
        Object value = utils.normalizeUserPropertyValue(name, property.getValue());
        if (value == null) {
            return;
        }
        // Setting this property also bumps a stored counter property
        if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(property.name)) {
            long timestamp = property.timestamp;
            String origin = property.origin;
            String appId = request.appId;
            Checks.notNull(appId);
            RecordDao dao = this.database;
            checkComponent(dao);
            UserProperty stored = dao.getUserProperty(appId, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            Object storedValue;
            long count;
            if (stored != null && (storedValue = stored.value) instanceof Long) {
                count = (Long) storedValue;
            } else {
                if (stored != null) {
                    getLog().warning.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), stored.value);
                }
                RecordDao statsDao = this.database;
                checkComponent(statsDao);
                EventStats stats = statsDao.getEventStats(appId, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                if (stats != null) {
                    count = stats.count;
                    getLog().verbose.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), count);
                } else {
                    count = 0L;
                }
            }
            String counterName = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
            Long nextCount = count + 1L;
            setUserProperty(new UserPropertyParcel(counterName, timestamp, nextCount, origin), request);
        }
        String appId = request.appId;
        Checks.notNull(appId);
        String origin = property.origin;
        Checks.notNull(origin);
        String propertyName = property.name;
        long timestamp = property.timestamp;
        UserProperty newProperty = new UserProperty(appId, origin, propertyName, timestamp, value);
        getLog().verbose.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), this.context.formatter.formatUserProperty(newProperty.name), value);
        RecordDao dao = this.database;
        checkComponent(dao);
        dao.beginTransaction();
        try {
            if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(newProperty.name)) {
                RecordDao lookupDao = this.database;
                checkComponent(lookupDao);
                UserProperty existing = lookupDao.getUserProperty(request.appId, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                if (existing != null && !newProperty.value.equals(existing.value)) {
                    RecordDao deleteDao = this.database;
                    checkComponent(deleteDao);
                    deleteDao.deleteUserProperty(request.appId, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            updateAppRecord(request);
            RecordDao saveDao = this.database;
            checkComponent(saveDao);
            boolean saved = saveDao.saveUserProperty(newProperty);
            RecordDao commitDao = this.database;
            checkComponent(commitDao);
            commitDao.setTransactionSuccessful();
            if (!saved) {
                getLog().error.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), this.context.formatter.formatUserProperty(newProperty.name), newProperty.value);
                getUtils().reportError(callback, request.appId, 9, null, null, 0);
            }
        } finally {
            RecordDao endDao = this.database;
            checkComponent(endDao);
            endDao.endTransaction();
        }
    }
}
