package unnamed;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class AppCoordinator implements AppLifecycleListener {
    public static volatile AppCoordinator instance;
    public final HashMap columnMap;
    public final AppContext appContext2;
    public final HostResolver appInfoHolder;
    public Settings cachedSession;
    public String appId;
    public boolean initialized = false;
    public final PayloadParser converter;
    public EventLogger clientState;
    public ServiceConnector consentState;
    public StateMonitor stateMonitor;
    public ArrayList failedIds;
    public NetworkMonitor auxiliaryStore;
    public long lastEventTime;
    public EventDatabase database;
    public final UploadListener eventListener = new UploadListener(this);
    public final NetworkMonitor logger;
    public final HashMap pendingUploads;

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final boolean mergeCounterValues(EventBatch batch, EventBatch batch2) {
        String name;
        String name2;
        Preconditions.checkArgument(ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(batch.getName()));
        requireNonNull(this.converter);
        MetricRecord findParam = PayloadParser.findParam((ConfigEntry) batch.getConfigEntry(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (findParam == null) {
            name = null;
        } else {
            name = findParam.getDescription();
        }
        requireNonNull(this.converter);
        MetricRecord findParam2 = PayloadParser.findParam((ConfigEntry) batch2.getConfigEntry(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (findParam2 == null) {
            name2 = null;
        } else {
            name2 = findParam2.getDescription();
        }
        if (name2 == null || !name2.equals(name)) {
            return false;
        }
        Preconditions.checkArgument(ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(batch.getName()));
        requireNonNull(this.converter);
        MetricRecord findParam3 = PayloadParser.findParam((ConfigEntry) batch.getConfigEntry(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (findParam3 == null || !findParam3.hasTimestamp() || findParam3.getTimestamp() <= 0) {
            return true;
        }
        long timestamp = findParam3.getTimestamp();
        requireNonNull(this.converter);
        MetricRecord findParam4 = PayloadParser.findParam((ConfigEntry) batch2.getConfigEntry(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (findParam4 != null && findParam4.getTimestamp() > 0) {
            timestamp += findParam4.getTimestamp();
        }
        requireNonNull(this.converter);
        PayloadParser.putEventParam(batch2, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        requireNonNull(this.converter);
        PayloadParser.putEventParam(batch, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
        return true;
    }

    public final Config getConfig() {
        AppContext appContext = this.appContext2;
        Preconditions.checkNotNull(appContext);
        return appContext.flags;
    }

    public final EventDatabase getDatabase() {
        EventDatabase db = this.database;
        requireNonNull(db);
        return db;
    }

    public final EventLogger getServiceClient() {
        if (this.clientState != null) {
            return this.clientState;
        }
        throw new IllegalStateException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final AppContext getAppContext() {
        return this.appContext2;
    }

    public final NetworkMonitor getAuxiliaryStore() {
        NetworkMonitor store = this.auxiliaryStore;
        requireNonNull(store);
        return store;
    }

    public final PayloadParser getPayloadParser() {
        PayloadParser parser = this.converter;
        requireNonNull(parser);
        return parser;
    }

    public final AppDataComparator getUtils() {
        AppContext appContext = this.appContext2;
        Preconditions.checkNotNull(appContext);
        return appContext.getPermissionHelper();
    }

    public final String generateRandomId(ConsentSettings consentSettings) {
        if (consentSettings.isEnabled(ConsentType.PRIMARY)) {
            byte[] bytes = new byte[16];
            getUtils().getSecureRandom().nextBytes(bytes);
            return String.format(Locale.US, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{new BigInteger(1, bytes)});
        }
        return null;
    }

    @Override
    public final Clock getClock() {
        AppContext appContext = this.appContext2;
        Preconditions.checkNotNull(appContext);
        return appContext.clock;
    }

    @Override
    public final Scheduler getScheduler() {
        AppContext appContext = this.appContext2;
        Preconditions.checkNotNull(appContext);
        return appContext.getScheduler();
    }

    @Override
    public final Context getContext() {
        return appContext2.context;
    }

    @Override
    public final Environment getEnvironment() {
        throw null;
    }

    @Override
    public final Logger getLogger() {
        AppContext appContext = this.appContext2;
        Preconditions.checkNotNull(appContext);
        return appContext.getLogger();
    }

    public final void processEventBatch(EventParcel eventParcel, AppMetadata appMetadata) {
        Preconditions.checkNotNull(appMetadata);
        Preconditions.checkNotEmpty(appMetadata.appId);
        getScheduler().flush();
        checkInitialized();
        String eventAppId = appMetadata.appId;
        long eventTime = eventParcel.timestamp;
        EventBuilder builder = EventBuilder.fromEvent(eventParcel);
        getScheduler().flush();
        // The cached session is only used when it belongs to this app
        Settings session = (this.cachedSession == null || this.appId == null || !this.appId.equals(eventAppId)) ? null : this.cachedSession;
        AppDataComparator.putAttribution(session, builder.extras, false);
        EventParcel event = builder.toEvent();
        requireNonNull(this.converter);
        if (!PayloadParser.hasUserInfo(event, appMetadata)) {
            return;
        }
        if (!appMetadata.enabled) {
            updateEntity(appMetadata);
            return;
        }
        List list = appMetadata.allowedEvents;
        if (list != null) {
            if (!list.contains(event.name)) {
                getLogger().warn().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), eventAppId,
                        event.name, event.origin);
                return;
            }
            Bundle bundle = event.params.toBundle();
            bundle.putLong(ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}), 1L);
            event = new EventParcel(event.name, new EventParams(bundle), event.origin, event.timestamp);
        }
        EventDatabase db = this.database;
        requireNonNull(db);
        db.beginTransaction2();
        try {
            EventDatabase timedOutDb = this.database;
            requireNonNull(timedOutDb);
            Preconditions.checkNotEmpty(eventAppId);
            timedOutDb.validate();
            timedOutDb.prepare();
            List<RecordEntry> timedOutEntries;
            if (eventTime < 0L) {
                timedOutDb.appContext.getLogger().alert()
                        .logPair(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        Logger.formatValue(eventAppId), eventTime);
                timedOutEntries = Collections.emptyList();
            } else {
                timedOutEntries = timedOutDb.executeRawQuery(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{eventAppId, String.valueOf(eventTime)});
            }
            for (RecordEntry entry : timedOutEntries) {
                if (entry != null) {
                    getLogger().debug().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), entry.appId, this.appContext2.getEventDispatcher().formatName(entry.property.name),
                            entry.property.getValue());
                    if (entry.timedOutEvent != null) {
                        uploadEvent(new EventParcel(entry.timedOutEvent, eventTime), appMetadata);
                    }
                    EventDatabase deleteDb = this.database;
                    requireNonNull(deleteDb);
                    deleteDb.deleteRows(eventAppId, entry.property.name);
                }
            }
            EventDatabase removedDb = this.database;
            requireNonNull(removedDb);
            Preconditions.checkNotEmpty(eventAppId);
            removedDb.validate();
            removedDb.prepare();
            List<RecordEntry> removedEntries;
            if (eventTime < 0L) {
                removedDb.appContext.getLogger().alert()
                        .logPair(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Logger.formatValue(eventAppId),
                        eventTime);
                removedEntries = Collections.emptyList();
            } else {
                removedEntries = removedDb.executeRawQuery(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}), new String[]{eventAppId, String.valueOf(eventTime)});
            }
            ArrayList triggeredEvents = new ArrayList(removedEntries.size());
            for (RecordEntry entry : removedEntries) {
                if (entry != null) {
                    getLogger().debug().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), entry.appId,
                            this.appContext2.getEventDispatcher().formatName(entry.property.name),
                            entry.property.getValue());
                    EventDatabase propertyDb = this.database;
                    requireNonNull(propertyDb);
                    propertyDb.deleteUserProperty(eventAppId, entry.property.name);
                    if (entry.triggeredEvent != null) {
                        triggeredEvents.add(entry.triggeredEvent);
                    }
                    EventDatabase deleteDb = this.database;
                    requireNonNull(deleteDb);
                    deleteDb.deleteRows(eventAppId, entry.property.name);
                }
            }
            Iterator it = triggeredEvents.iterator();
            while (it.hasNext()) {
                uploadEvent(new EventParcel((EventParcel) it.next(), eventTime), appMetadata);
            }
            EventDatabase matchingDb = this.database;
            requireNonNull(matchingDb);
            String eventName = event.name;
            Preconditions.checkNotEmpty(eventAppId);
            Preconditions.checkNotEmpty(eventName);
            matchingDb.validate();
            matchingDb.prepare();
            List<RecordEntry> matchingEntries;
            if (eventTime < 0L) {
                matchingDb.appContext.getLogger().alert()
                        .log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Logger.formatValue(eventAppId), matchingDb.appContext.getEventDispatcher().formatEventName(eventName), eventTime);
                matchingEntries = Collections.emptyList();
            } else {
                matchingEntries = matchingDb.executeRawQuery(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{eventAppId, eventName, String.valueOf(eventTime)});
            }
            int size = matchingEntries.size();
            ArrayList followUpEvents = new ArrayList(size);
            for (RecordEntry entry : matchingEntries) {
                if (entry != null) {
                    ConditionalUserProperty property = entry.property;
                    String entryAppId = entry.appId;
                    Preconditions.checkNotNull(entryAppId);
                    String origin = entry.origin;
                    String propertyName = property.name;
                    Object value = property.getValue();
                    Preconditions.checkNotNull(value);
                    StoredUserProperty storedProperty = new StoredUserProperty(entryAppId, origin, propertyName, eventTime, value);
                    EventDatabase insertDb = this.database;
                    requireNonNull(insertDb);
                    if (insertDb.insertUserProperty(storedProperty)) {
                        getLogger().debug().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                                entry.appId, this.appContext2.getEventDispatcher().formatName(storedProperty.name), storedProperty.value);
                    } else {
                        getLogger().error().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                                Logger.formatValue(entry.appId),
                                this.appContext2.getEventDispatcher().formatName(storedProperty.name),
                                storedProperty.value);
                    }
                    if (entry.expiredEvent != null) {
                        followUpEvents.add(entry.expiredEvent);
                    }
                    entry.property = new ConditionalUserProperty(storedProperty);
                    entry.active = true;
                    EventDatabase conditionalDb = this.database;
                    requireNonNull(conditionalDb);
                    conditionalDb.insertConditionalProperty(entry);
                }
            }
            uploadEvent(event, appMetadata);
            Iterator it2 = followUpEvents.iterator();
            while (it2.hasNext()) {
                uploadEvent(new EventParcel((EventParcel) it2.next(), eventTime), appMetadata);
            }
            EventDatabase successDb = this.database;
            requireNonNull(successDb);
            successDb.markTransactionSuccessful();
        } finally {
            EventDatabase endDb = this.database;
            requireNonNull(endDb);
            endDb.endTransaction2();
        }
    }

    public final void preprocessEvent(EventParcel eventParcel, AppMetadata appMetadata) {
        Preconditions.checkNotEmpty(appMetadata.appId);
        EventBuilder builder = EventBuilder.fromEvent(eventParcel);
        AppDataComparator utils = getUtils();
        Bundle bundle = builder.extras;
        EventDatabase db = this.database;
        requireNonNull(db);
        utils.copyMissingParams(bundle, db.loadParams(appMetadata.appId));
        getUtils().pruneUnknownParams(builder, getConfig().getFlag(appMetadata.appId));
        EventParcel event = builder.toEvent();
        if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(event.name)
                && ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(event.params.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{})))) {
            String string = event.params.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(string)) {
                storeUserAttribute(new ConditionalUserProperty(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        event.timestamp, string, ByteStringDecoder.decode(new byte[]{}, new byte[]{})), appMetadata);
            }
        }
        processEventBatch(event, appMetadata);
    }
}
