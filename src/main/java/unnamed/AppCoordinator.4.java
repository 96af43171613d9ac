package unnamed;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AppCoordinator implements AppLifecycleListener {
    public FileLock fileLock;
    public SessionTracker sessionTracker;
    public String currentId;
    public EventDatabase database;
    public ConfigLoader configLoader;
    public IdentifierStore identifierStore;
    public boolean uploading;
    public long uploadBackoff;
    public boolean initialized = false;
    public final UploadListener eventListener = new UploadListener(this);
    public final AnalyticsCore appContext2;
    public final ServiceStatus appContext;
    public final ProtoConverter converter;
    public final NetworkMonitor appInfoHolder;
    public final HostResolver logger;
    public final HashMap resultMap;
    public final HashMap pendingEntries;

    // Validates an incoming event, updates daily counters and user attributes,
    // then stores the event together with the app's bundle for upload.
    public final void handleEvent(EventParcel event, Request request) {
        Preconditions.checkNotNull(request);
        Preconditions.checkNotEmpty(request.appId);
        long nanoTime = System.nanoTime();
        getScheduler().assertWorkerThread();
        checkInitialized();
        String appId = request.appId;
        checkNotNull(this.converter);
        if (!ProtoConverter.shouldProcess(event, request)) {
            return;
        }
        if (request.measurementEnabled) {
            HostResolver resolver = this.logger;
            checkNotNull(resolver);
            if (resolver.shouldBlock(appId, event.name)) {
                getLogger().warn().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogMessages.sanitize(appId),
                        this.appContext2.getFormatter().formatEventName(event.name));
                HostResolver resolver2 = this.logger;
                checkNotNull(resolver2);
                if (!resolver2.isTrustedApp(appId)) {
                    HostResolver resolver3 = this.logger;
                    checkNotNull(resolver3);
                    if (!resolver3.isDebugApp(appId)) {
                        if (!ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(event.name)) {
                            getUtils().notifyListener(eventListener, appId, 11, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), event.name, 0);
                            return;
                        }
                        return;
                    }
                }
                EventDatabase db = this.database;
                checkNotNull(db);
                SessionRecord record = db.loadRecord(appId);
                if (record != null) {
                    long max = Math.max(record.getLastFetchTime(), record.getLastFailedFetchTime());
                    long abs = Math.abs(((DefaultClock) getSettings()).currentTimeMillis() - max);
                    getConfig();
                    if (abs > (Long) ConfigKeys.configStaleThreshold.get(null)) {
                        getLogger().info().log(ByteStringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        fetchConfig(record);
                    }
                }
                return;
            }
            EventBuilder builder = EventBuilder.from(event);
            getUtils().trimParams(builder, getConfig().getMaxEventParams(appId));
            EventParcel processed = builder.build();
            if (Log.isLoggable(getLogger().getTag(), 2)) {
                getLogger().debug().log(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}), this.appContext2.getFormatter().formatEvent(processed));
            }
            EventDatabase db = this.database;
            checkNotNull(db);
            db.beginTransaction();
            try {
                updateEntity(request);
                int valueEvent;
                if (!ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(processed.name)
                        && !ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(processed.name)
                        && !ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(processed.name)) {
                    valueEvent = 0;
                } else {
                    valueEvent = 1;
                }
                currency: {
                    if (!ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(processed.name)) {
                        if (valueEvent == 0) {
                            break currency;
                        }
                        valueEvent = 1;
                    }
                    String currencyCode = processed.params.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                    long amount;
                    if (valueEvent != 0) {
                        ParamBundle params = processed.params;
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                        double scaled = params.getDoubleValue() * 1E06;
                        if (scaled == 0.0) {
                            ParamBundle params2 = processed.params;
                            ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                            scaled = 1E06 * params2.getLongValue().longValue();
                        }
                        if (!(scaled <= 9.223372036854776E18) || !(scaled >= -9.223372036854776E18)) {
                            getLogger().warn().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogMessages.sanitize(appId), scaled);
                            EventDatabase overflowDb = this.database;
                            checkNotNull(overflowDb);
                            overflowDb.setTransactionSuccessful();
                            return;
                        }
                        long round = Math.round(scaled);
                        amount = ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(processed.name) ? -round
                                : round;
                    } else {
                        ParamBundle params = processed.params;
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                        amount = params.getLongValue();
                    }
                    if (!TextUtils.isEmpty(currencyCode)) {
                        String upperCurrency = currencyCode.toUpperCase(Locale.US);
                        if (upperCurrency.matches(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String attributeName = ByteStringDecoder.decode(new byte[]{}, new byte[]{}).concat(upperCurrency);
                            EventDatabase attributeDb = this.database;
                            checkNotNull(attributeDb);
                            UserAttribute existing = attributeDb.getUserAttribute(appId, attributeName);
                            Object value;
                            UserAttribute attribute;
                            if (existing != null && (value = existing.value) instanceof Long) {
                                long longValue = (Long) value;
                                attribute = new UserAttribute(appId, processed.origin, attributeName, ((DefaultClock) getSettings()).currentTimeMillis(), longValue + amount);
                            } else {
                                EventDatabase cleanupDb = this.database;
                                checkNotNull(cleanupDb);
                                int limit = getConfig().getInt(appId, ConfigKeys.currencyAttributeLimit) - 1;
                                Preconditions.checkNotEmpty(appId);
                                cleanupDb.assertWorkerThread();
                                cleanupDb.checkInitialized();
                                try {
                                    SQLiteDatabase sqlite = cleanupDb.getDatabase();
                                    String[] args = {appId, appId, String.valueOf(limit)};
                                    byte[] bs = new byte[167];
                                    bs[0] = 88;
                                    bs[1] = 15;
                                    bs[2] = 80;
                                    bs[3] = 15;
                                    bs[4] = 72;
                                    bs[5] = 15;
                                    bs[6] = 28;
                                    bs[7] = 12;
                                    bs[8] = 78;
                                    bs[9] = 5;
                                    bs[10] = 81;
                                    bs[11] = 74;
                                    bs[12] = 73;
                                    bs[13] = 25;
                                    bs[14] = 89;
                                    bs[15] = 24;
                                    bs[16] = 99;
                                    bs[17] = 11;
                                    bs[18] = 72;
                                    bs[19] = 30;
                                    bs[20] = 78;
                                    bs[21] = 3;
                                    bs[22] = 94;
                                    bs[23] = 31;
                                    bs[24] = 72;
                                    bs[25] = 15;
                                    bs[26] = 79;
                                    bs[27] = 74;
                                    bs[28] = 75;
                                    bs[29] = 2;
                                    bs[30] = 89;
                                    bs[31] = 24;
                                    bs[32] = 89;
                                    bs[33] = 74;
                                    bs[34] = 93;
                                    bs[35] = 26;
                                    bs[36] = 76;
                                    bs[37] = 53;
                                    bs[38] = 85;
                                    bs[39] = 14;
                                    bs[40] = 1;
                                    bs[41] = 85;
                                    bs[42] = 28;
                                    bs[43] = 11;
                                    bs[44] = 82;
                                    bs[45] = 14;
                                    bs[46] = 28;
                                    bs[47] = 4;
                                    bs[48] = 93;
                                    bs[49] = 7;
                                    bs[50] = 89;
                                    bs[51] = 74;
                                    bs[52] = 85;
                                    bs[53] = 4;
                                    bs[54] = 28;
                                    bs[55] = 66;
                                    bs[56] = 79;
                                    bs[57] = 15;
                                    bs[58] = 80;
                                    bs[59] = 15;
                                    bs[60] = 95;
                                    bs[61] = 30;
                                    bs[62] = 28;
                                    bs[63] = 4;
                                    bs[64] = 93;
                                    bs[65] = 7;
                                    bs[66] = 89;
                                    bs[67] = 74;
                                    bs[68] = 90;
                                    bs[69] = 24;
                                    bs[70] = 83;
                                    bs[71] = 7;
                                    bs[72] = 28;
                                    bs[73] = 31;
                                    bs[74] = 79;
                                    bs[75] = 15;
                                    bs[76] = 78;
                                    bs[77] = 53;
                                    bs[78] = 93;
                                    bs[79] = 30;
                                    bs[80] = 72;
                                    bs[81] = 24;
                                    bs[82] = 85;
                                    bs[83] = 8;
                                    bs[84] = 73;
                                    bs[85] = 30;
                                    bs[86] = 89;
                                    bs[87] = 25;
                                    bs[88] = 28;
                                    bs[89] = 29;
                                    bs[90] = 84;
                                    bs[91] = 15;
                                    bs[92] = 78;
                                    bs[93] = 15;
                                    bs[94] = 28;
                                    bs[95] = 11;
                                    bs[96] = 76;
                                    bs[97] = 26;
                                    bs[98] = 99;
                                    bs[99] = 3;
                                    bs[100] = 88;
                                    bs[101] = 87;
                                    bs[102] = 3;
                                    bs[103] = 74;
                                    bs[104] = 93;
                                    bs[105] = 4;
                                    bs[106] = 88;
                                    bs[107] = 74;
                                    bs[108] = 82;
                                    bs[109] = 11;
                                    bs[110] = 81;
                                    bs[111] = 15;
                                    bs[112] = 28;
                                    bs[113] = 6;
                                    bs[114] = 85;
                                    bs[115] = 1;
                                    bs[116] = 89;
                                    bs[117] = 74;
                                    bs[118] = 27;
                                    bs[119] = 53;
                                    bs[120] = 80;
                                    bs[121] = 30;
                                    bs[122] = 74;
                                    bs[123] = 53;
                                    bs[124] = 25;
                                    bs[125] = 77;
                                    bs[126] = 28;
                                    bs[127] = 5;
                                    bs[128] = 78;
                                    bs[129] = 14;
                                    bs[130] = 89;
                                    bs[131] = 24;
                                    bs[132] = 28;
                                    bs[133] = 8;
                                    bs[134] = 69;
                                    bs[135] = 74;
                                    bs[136] = 79;
                                    bs[137] = 15;
                                    bs[138] = 72;
                                    bs[139] = 53;
                                    bs[140] = 72;
                                    bs[141] = 3;
                                    bs[142] = 81;
                                    bs[143] = 15;
                                    bs[144] = 79;
                                    bs[145] = 30;
                                    bs[146] = 93;
                                    bs[147] = 7;
                                    bs[148] = 76;
                                    bs[149] = 74;
                                    bs[150] = 88;
                                    bs[151] = 15;
                                    bs[152] = 79;
                                    bs[153] = 9;
                                    bs[154] = 28;
                                    bs[155] = 6;
                                    bs[156] = 85;
                                    bs[157] = 7;
                                    bs[158] = 85;
                                    bs[159] = 30;
                                    bs[160] = 28;
                                    bs[161] = 85;
                                    bs[162] = 16;
                                    bs[163] = 91;
                                    bs[164] = 12;
                                    bs[165] = 67;
                                    bs[166] = 7;
                                    sqlite.execSQL(ByteStringDecoder.decode(bs, new byte[]{}), args);
                                } catch (SQLiteException e1) {
                                    cleanupDb.core.getLogger().error()
                                            .log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogMessages.sanitize(appId), e1);
                                }
                                attribute = new UserAttribute(appId, processed.origin, attributeName, ((DefaultClock) getSettings()).currentTimeMillis(), amount);
                            }
                            EventDatabase saveAttributeDb = this.database;
                            checkNotNull(saveAttributeDb);
                            if (!saveAttributeDb.saveUserAttribute(attribute)) {
                                getLogger().error().log(ByteStringDecoder.decode(new byte[]{},
                                        new byte[]{}), LogMessages.sanitize(appId), this.appContext2.getFormatter().formatUserAttribute(attribute.name), attribute.value);
                                getUtils().notifyListener(eventListener, appId, 9, null, null, 0);
                            }
                        }
                    }
                }
                boolean isPublic = AppDataComparator.isPublicEvent(processed.name);
                boolean isConversion = ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(processed.name);
                getUtils();
                ParamBundle params = processed.params;
                long arrayCount;
                if (params == null) {
                    arrayCount = 0L;
                } else {
                    Iterator<String> iterator = params.data.keySet().iterator();
                    arrayCount = 0L;
                    while (iterator.hasNext()) {
                        Object item = params.get(iterator.next());
                        if (item instanceof Parcelable[]) {
                            arrayCount += (long) ((Parcelable[]) item).length;
                        }
                    }
                }
                long paramCount = arrayCount + 1L;
                EventDatabase countsDb = this.database;
                checkNotNull(countsDb);
                DailyCounts counts = countsDb.updateDailyCounts(computeDayStamp(), appId, paramCount, true, isPublic, false, isConversion, false);
                long events = counts.events;
                getConfig();
                long eventsOver = events - ((Integer) ConfigKeys.maxEventsPerDay.get(null)).intValue();
                if (eventsOver > 0L) {
                    if (eventsOver % 1000L == 1L) {
                        getLogger().error().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogMessages.sanitize(appId), counts.events);
                    }
                    EventDatabase limitDb = this.database;
                    checkNotNull(limitDb);
                    limitDb.setTransactionSuccessful();
                    return;
                }
                if (isPublic) {
                    long publicEvents = counts.publicEvents;
                    getConfig();
                    long publicOver = publicEvents - ((Integer) ConfigKeys.maxPublicEventsPerDay.get(null)).intValue();
                    if (publicOver > 0L) {
                        if (publicOver % 1000L == 1L) {
                            getLogger().error().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogMessages.sanitize(appId), counts.publicEvents);
                        }
                        getUtils().notifyListener(eventListener, appId, 16, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), processed.name, 0);
                        EventDatabase limitDb = this.database;
                        checkNotNull(limitDb);
                        limitDb.setTransactionSuccessful();
                        return;
                    }
                }
                if (isConversion) {
                    long conversionsOver = counts.conversions - Math.max(0, Math.min(1000000, getConfig().getInt(request.appId, ConfigKeys.maxConversionsPerDay)));
                    if (conversionsOver > 0L) {
                        if (conversionsOver == 1L) {
                            getLogger().error().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogMessages.sanitize(appId), counts.conversions);
                        }
                        EventDatabase limitDb = this.database;
                        checkNotNull(limitDb);
                        limitDb.setTransactionSuccessful();
                        return;
                    }
                }
                Bundle bundle = processed.params.toBundle();
                getUtils().putValue(bundle, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), processed.origin);
                if (getUtils().isDebugApp(appId)) {
                    AppDataComparator utils = getUtils();
                    Long one = 1L;
                    utils.putValue(bundle, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), one);
                    getUtils().putValue(bundle, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), one);
                }
                if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(processed.name)) {
                    EventDatabase attributeDb = this.database;
                    checkNotNull(attributeDb);
                    UserAttribute existing = attributeDb.getUserAttribute(request.appId, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (existing != null && existing.value instanceof Long) {
                        getUtils().putValue(bundle, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), existing.value);
                    }
                }
                EventDatabase pruneDb = this.database;
                checkNotNull(pruneDb);
                Preconditions.checkNotEmpty(appId);
                pruneDb.assertWorkerThread();
                pruneDb.checkInitialized();
                long deleted;
                try {
                    SQLiteDatabase sqlite = pruneDb.getDatabase();
                    String[] args = {appId, String.valueOf(Math.max(0, Math.min(1000000, pruneDb.core.getConfig().getInt(appId, ConfigKeys.maxStoredEvents))))};
                    deleted = sqlite.delete(ByteStringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            ByteStringDecoder.decode(new byte[]{}, new byte[]{}), args);
                } catch (SQLiteException e) {
                    pruneDb.core.getLogger().error()
                            .log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogMessages.sanitize(appId), e);
                    deleted = 0L;
                }
                if (deleted > 0L) {
                    getLogger().warn().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogMessages.sanitize(appId), deleted);
                }
                EventRecord eventRecord = new EventRecord(this.appContext2, processed.origin, appId, processed.name, processed.timestamp, bundle);
                EventDatabase aggregateDb = this.database;
                checkNotNull(aggregateDb);
                EventAggregate aggregate = aggregateDb.getEventAggregate(appId, eventRecord.name);
                EventAggregate updated;
                if (aggregate == null) {
                    EventDatabase namesDb = this.database;
                    checkNotNull(namesDb);
                    if (namesDb.countEventNames(appId) >= getConfig().getMaxEventNames(appId) && isPublic) {
                        getLogger().error().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogMessages.sanitize(appId), this.appContext2.getFormatter().formatEventName(eventRecord.name), getConfig().getMaxEventNames(appId));
                        getUtils().notifyListener(eventListener, appId, 8, null, null, 0);
                        return;
                    }
                    updated = new EventAggregate(appId, eventRecord.name, 0L, 0L, 0L, eventRecord.timestamp, 0L, null, null, null, null);
                } else {
                    eventRecord = eventRecord.withPrevious(this.appContext2, aggregate.lastTimestamp);
                    updated = aggregate.withTimestamp(eventRecord.timestamp);
                }
                EventDatabase saveAggregateDb = this.database;
                checkNotNull(saveAggregateDb);
                saveAggregateDb.saveEventAggregate(updated);
                getScheduler().assertWorkerThread();
                checkInitialized();
                Preconditions.checkNotEmpty(eventRecord.appId);
                Preconditions.checkArgument(eventRecord.appId.equals(request.appId));
                BundleBuilder bundleBuilder = BundleProto.newBuilder();
                bundleBuilder.setBundleSequence();
                ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                bundleBuilder.setPlatform();
                if (!TextUtils.isEmpty(request.appId)) {
                    bundleBuilder.setAppId(request.appId);
                }
                if (!TextUtils.isEmpty(request.appStore)) {
                    bundleBuilder.setAppStore(request.appStore);
                }
                if (!TextUtils.isEmpty(request.appVersion)) {
                    bundleBuilder.setAppVersion(request.appVersion);
                }
                FeatureFlags.ensureLoaded();
                if (getConfig().getBoolean(null, ConfigKeys.extraIdEnabled) && getConfig().getBoolean(request.appId, ConfigKeys.extraIdEnabledForApp) && !TextUtils.isEmpty(request.appInstanceToken)) {
                    bundleBuilder.setAppInstanceToken(request.appInstanceToken);
                }
                long versionCode = request.appVersionCode;
                if (versionCode != -2147483648L) {
                    bundleBuilder.setAppVersionCode((int) versionCode);
                }
                bundleBuilder.setSdkVersion(request.sdkVersion);
                if (!TextUtils.isEmpty(request.gmpAppId)) {
                    bundleBuilder.setGmpAppId(request.gmpAppId);
                }
                String consentAppId = request.appId;
                Preconditions.checkNotNull(consentAppId);
                bundleBuilder.setConsentSettings(getAttributeBundle(consentAppId).merge(ConsentState.parse(request.consentSettings)).serialize());
                if (bundleBuilder.getGmpAppId().isEmpty() && !TextUtils.isEmpty(request.admobAppId)) {
                    bundleBuilder.setAdmobAppId(request.admobAppId);
                }
                long devCertHash = request.devCertHash;
                if (devCertHash != 0L) {
                    bundleBuilder.setDevCertHash(devCertHash);
                }
                bundleBuilder.setSettingsVersion(request.settingsVersion);
                ProtoConverter flagConverter = this.converter;
                checkNotNull(flagConverter);
                Map map = ConfigKeys.readFlags(flagConverter.coordinator.appContext2.getContext());
                ArrayList list;
                experiments: {
                    if (map != null && !map.isEmpty()) {
                        list = new ArrayList<>();
                        int maxIds = (Integer) ConfigKeys.maxExperimentIds.get(null);
                        Iterator iterator = map.entrySet().iterator();
                        while (true) {
                            nextEntry: {
                                if (iterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry) iterator.next();
                                    if (((String) entry.getKey())
                                            .startsWith(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        NumberFormatException error;
                                        try {
                                            int parseInt = Integer.parseInt((String) entry.getValue());
                                            if (parseInt == 0) {
                                                continue;
                                            }
                                            list.add(Integer.valueOf(parseInt));
                                            if (list.size() < maxIds) {
                                                continue;
                                            }
                                            LogChannel channel = flagConverter.core.getLogger().warn();
                                            byte[] bs = new byte[38];
                                            bs[0] = -70;
                                            bs[1] = -119;
                                            bs[2] = -127;
                                            bs[3] = -58;
                                            bs[4] = -125;
                                            bs[5] = -121;
                                            bs[6] = -128;
                                            bs[7] = -97;
                                            bs[8] = -50;
                                            bs[9] = -125;
                                            bs[10] = -106;
                                            bs[11] = -106;
                                            bs[12] = -117;
                                            bs[13] = -108;
                                            bs[14] = -121;
                                            bs[15] = -117;
                                            bs[16] = -117;
                                            bs[17] = -120;
                                            bs[18] = -102;
                                            bs[19] = -58;
                                            bs[20] = -89;
                                            bs[21] = -94;
                                            bs[22] = -99;
                                            bs[23] = -56;
                                            bs[24] = -50;
                                            bs[25] = -88;
                                            bs[26] = -101;
                                            bs[27] = -117;
                                            bs[28] = -116;
                                            bs[29] = -125;
                                            try {
                                                bs[30] = -100;
                                                bs[31] = -58;
                                                bs[32] = -127;
                                                bs[33] = -128;
                                                bs[34] = -50;
                                                bs[35] = -81;
                                                bs[36] = -86;
                                                bs[37] = -107;
                                                channel.log(ByteStringDecoder.decode(bs, new byte[]{}), list.size());
                                                break nextEntry;
                                            } catch (NumberFormatException e1) {
                                                error = e1;
                                            }
                                        } catch (NumberFormatException e1) {
                                            error = e1;
                                        }
                                        flagConverter.core.getLogger().warn()
                                                .log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), error);
                                    }
                                    continue;
                                }
                            }
                            if (list.isEmpty()) {
                                break;
                            }
                            break experiments;
                        }
                    }
                    list = null;
                }
                if (list != null) {
                    bundleBuilder.addExperimentIds(list);
                }
                String consentAppId2 = request.appId;
                Preconditions.checkNotNull(consentAppId2);
                ConsentState consent = getAttributeBundle(consentAppId2).merge(ConsentState.parse(request.consentSettings));
                ConsentType adStorage = ConsentType.AD_STORAGE;
                if (consent.isGranted(adStorage) && request.adIdCollectionEnabled) {
                    Pair pair = identifierStore.getAdvertisingInfo(request.appId, consent);
                    if (!TextUtils.isEmpty((CharSequence) pair.first) && request.adIdCollectionEnabled) {
                        bundleBuilder.setAdvertisingId((String) pair.first);
                        Object second = pair.second;
                        if (second != null) {
                            bundleBuilder.setLimitAdTracking((Boolean) second);
                        }
                    }
                }
                this.appContext2.getDeviceInfo().ensureInitialized();
                String model = Build.MODEL;
                bundleBuilder.setDeviceModel();
                this.appContext2.getDeviceInfo().ensureInitialized();
                bundleBuilder.setOsVersion(Build.VERSION.RELEASE);
                bundleBuilder.setTimezoneOffset((int) this.appContext2.getDeviceInfo().getTimezoneOffset());
                bundleBuilder.setLocale(this.appContext2.getDeviceInfo().getLocale());
                if (this.appContext2.isTestMode()) {
                    bundleBuilder.getAppId();
                    if (!TextUtils.isEmpty(null)) {
                        bundleBuilder.setTrackingId();
                        throw null;
                    }
                }
                EventDatabase recordDb = this.database;
                checkNotNull(recordDb);
                SessionRecord appRecord = recordDb.loadRecord(request.appId);
                if (appRecord == null) {
                    appRecord = new SessionRecord(this.appContext2, request.appId);
                    appRecord.setInstanceId(generateRandomId(consent));
                    appRecord.setInstallId(request.installId);
                    appRecord.setGmpAppId(request.gmpAppId);
                    if (consent.isGranted(adStorage)) {
                        appRecord.setResettableId(identifierStore.getResettableId(request.appId, request.adIdCollectionEnabled));
                    }
                    appRecord.setBundleIndex(0L);
                    appRecord.setBundleStartTime(0L);
                    appRecord.setBundleEndTime(0L);
                    appRecord.setAppVersion(request.appVersion);
                    appRecord.setAppVersionCode(request.appVersionCode);
                    appRecord.setAppStore(request.appStore);
                    appRecord.setSdkVersion(request.sdkVersion);
                    appRecord.setDevCertHash(request.devCertHash);
                    appRecord.setMeasurementEnabled(request.measurementEnabled);
                    appRecord.setSettingsVersion(request.settingsVersion);
                    EventDatabase newRecordDb = this.database;
                    checkNotNull(newRecordDb);
                    newRecordDb.saveRecord(appRecord);
                }
                if (consent.isGranted(ConsentType.ANALYTICS_STORAGE) && !TextUtils.isEmpty(appRecord.getInstanceId())) {
                    String instanceId = appRecord.getInstanceId();
                    Preconditions.checkNotNull(instanceId);
                    bundleBuilder.setAppInstanceId(instanceId);
                }
                if (!TextUtils.isEmpty(appRecord.getInstallId())) {
                    String installId = appRecord.getInstallId();
                    Preconditions.checkNotNull(installId);
                    bundleBuilder.setInstallId(installId);
                }
                EventDatabase attributesDb = this.database;
                checkNotNull(attributesDb);
                List attributes = attributesDb.getUserAttributes(request.appId);
                for (int index = 0; index < attributes.size(); index++) {
                    UserPropertyBuilder property = UserProperty.newBuilder();
                    property.setName(((UserAttribute) attributes.get(index)).name);
                    property.setTimestamp(((UserAttribute) attributes.get(index)).timestamp);
                    ProtoConverter valueConverter = this.converter;
                    checkNotNull(valueConverter);
                    valueConverter.applyValue(property, ((UserAttribute) attributes.get(index)).value);
                    bundleBuilder.addUserProperty(property);
                }
                store: {
                    long hash;
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        EventDatabase bundleDb = this.database;
                        checkNotNull(bundleDb);
                        BundleProto proto = (BundleProto) bundleBuilder.build();
                        bundleDb.assertWorkerThread();
                        bundleDb.checkInitialized();
                        Preconditions.checkNotEmpty(proto.getAppId());
                        byte[] bytes = proto.toByteArray();
                        ProtoConverter hasher = bundleDb.coordinator.converter;
                        checkNotNull(hasher);
                        hash = hasher.computeHash(bytes);
                        ContentValues values = new ContentValues();
                        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), proto.getAppId());
                        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(hash));
                        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), bytes);
                        try {
                            bundleDb.getDatabase().insertWithOnConflict(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), null, values, 4);
                        } catch (SQLiteException e) {
                            bundleDb.core.getLogger().error()
                                    .log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                                    LogMessages.sanitize(proto.getAppId()), e);
                            throw e;
                        }
                    } catch (IOException e) {
                        getLogger().error().log(ByteStringDecoder.decode(new byte[]{},
                                new byte[]{}), LogMessages.sanitize(bundleBuilder.getAppId()), e);
                        break store;
                    }
                    EventDatabase queueDb = this.database;
                    checkNotNull(queueDb);
                    Iterator<String> iterator = eventRecord.params.data.keySet().iterator();
                    while (true) {
                        int realtime;
                        if (iterator.hasNext()) {
                            if (!ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals((String) iterator.next())) {
                                continue;
                            }
                            realtime = 1;
                        } else {
                            HostResolver realtimeCheck = this.logger;
                            checkNotNull(realtimeCheck);
                            boolean isRealtime = realtimeCheck.isRealtimeEvent(eventRecord.appId, eventRecord.name);
                            EventDatabase realtimeDb = this.database;
                            checkNotNull(realtimeDb);
                            DailyCounts realtimeCounts = realtimeDb.getDailyCounts(computeDayStamp(), eventRecord.appId, false, false);
                            if (!isRealtime || realtimeCounts.realtimeEvents >= getConfig().getInt(eventRecord.appId, ConfigKeys.maxRealtimeEventsPerDay)) {
                                realtime = 0;
                            } else {
                                realtime = 1;
                            }
                        }
                        queueDb.assertWorkerThread();
                        queueDb.checkInitialized();
                        Preconditions.checkNotEmpty(eventRecord.appId);
                        ProtoConverter eventConverter = queueDb.coordinator.converter;
                        checkNotNull(eventConverter);
                        byte[] bytes = eventConverter.toProto(eventRecord).toByteArray();
                        ContentValues values = new ContentValues();
                        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), eventRecord.appId);
                        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), eventRecord.name);
                        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                                Long.valueOf(eventRecord.timestamp));
                        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(hash));
                        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), bytes);
                        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                                Integer.valueOf(realtime));
                        try {
                            if (queueDb.getDatabase()
                                    .insert(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), null, values) == -1L) {
                                queueDb.core.getLogger().error()
                                        .log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogMessages.sanitize(eventRecord.appId));
                                break;
                            }
                        } catch (SQLiteException e) {
                            queueDb.core.getLogger().error()
                                    .log(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), LogMessages.sanitize(eventRecord.appId), e);
                            break;
                        }
                        this.uploadBackoff = 0L;
                        break;
                    }
                }
                EventDatabase commitDb = this.database;
                checkNotNull(commitDb);
                commitDb.setTransactionSuccessful();
            } finally {
                EventDatabase endDb = this.database;
                checkNotNull(endDb);
                endDb.endTransaction();
            }
            releaseLock();
            getLogger().debug().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                    (System.nanoTime() - nanoTime + 500000L) / 1000000L);
            return;
        }
        updateEntity(request);
    }
}
