package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public final class AppCoordinator implements AppLifecycleListener {
    public ArrayList pendingBatches;
    public int attemptCount;
    public boolean initialized;
    public FileChannel lockChannel;
    public ArrayList queuedBatches;
    public ApplicationStarter starter;
    public RecordDao database;
    public Preferences preferences;
    public EventSyncTask cache;
    public MetricsTask metricsTask;
    public SessionState sessionState;
    public boolean started;
    public long lastEventTime;
    public final AnalyticsLogger eventListener = new AnalyticsLogger(this);
    public final AnalyticsCore core;
    public long lastEntry;
    public final ProtoConverter converter;
    public final ApiKeyHolder keyHolder;
    public final HashMap pendingUploads;

    public final boolean uploadBatch(long batchSequence) {
        RecordDao transactionDao = this.database;
        requireDao(transactionDao);
        transactionDao.beginTransaction();
        try {
            RowVisitor visitor = new RowVisitor(this);
            RecordDao queryDao = this.database;
            requireDao(queryDao);
            queryDao.queryBundles(batchSequence, lastEntry, visitor);
            ArrayList loadedEvents = visitor.events;
            if (loadedEvents == null || loadedEvents.isEmpty()) {
                RecordDao emptyDao = this.database;
                requireDao(emptyDao);
                emptyDao.setTransactionSuccessful();
                return false;
            }
            EventBundleBuilder bundle = (EventBundleBuilder) visitor.bundle.toBuilder();
            bundle.clearEvents();
            EventBuilder previousFirst = null;
            int previousFirstIndex = -1;
            EventBuilder previousSecond = null;
            int previousSecondIndex = -1;
            int keptCount = 0;
            int withinLimit = 0;
            for (int eventIndex = 0; eventIndex < visitor.events.size(); eventIndex++) {
                EventBuilder event = (EventBuilder) ((Event) visitor.events.get(eventIndex)).toBuilder();
                ApiKeyHolder blockCheck = this.keyHolder;
                requireDao(blockCheck);
                if (blockCheck.isKnownEvent(visitor.bundle.getAppId(), event.getName())) {
                    LogChannel warn = getLogger().getWarn();
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Object sanitizedAppId = AppLogger.sanitize(visitor.bundle.getAppId());
                    NameFormatter formatter = this.core.getNameFormatter();
                    warn.logWithArgs(message, sanitizedAppId, formatter.formatEventName(event.getName()));
                    ApiKeyHolder systemCheck = this.keyHolder;
                    requireDao(systemCheck);
                    if (!systemCheck.isSystemEvent(visitor.bundle.getAppId())) {
                        ApiKeyHolder internalCheck = this.keyHolder;
                        requireDao(internalCheck);
                        if (!internalCheck.isInternal(visitor.bundle.getAppId()) && !StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(event.getName())) {
                            getUtils().notifyListener(eventListener, visitor.bundle.getAppId(), 11,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}), event.getName(), 0);
                        }
                    }
                    continue;
                }
                int previousLimitFlag = withinLimit;
                if (event.getName().equals(EventAliases.resolve(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    event.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getLogger().getVerbose().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 5 is Log.WARN
                    if (Log.isLoggable(getLogger().getTag(), 5)) {
                        for (int paramIndex = 0; paramIndex < event.getParamCount(); paramIndex++) {
                            if (StringDecoder.decode(new byte[]{},
                                    new byte[]{}).equals(event.getParam(paramIndex).getName())
                                    && !event.getParam(paramIndex).getStringValue().isEmpty()
                                    && StringDecoder.decode(new byte[]{}, new byte[]{})
                                    .equalsIgnoreCase(event.getParam(paramIndex).getStringValue())) {
                                getLogger().getInfo().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                }
                ApiKeyHolder conversionCheck = this.keyHolder;
                requireDao(conversionCheck);
                boolean isConversion = conversionCheck.isConversion(visitor.bundle.getAppId(), event.getName());
                boolean adjustParams = isConversion;
                if (!isConversion) {
                    requireDao(this.converter);
                    String name = event.getName();
                    Preconditions.checkNotEmpty(name);
                    int kind = -1;
                    int hashCode = name.hashCode();
                    if (hashCode == 94660) {
                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            kind = 0;
                        }
                    } else if (hashCode == 95025) {
                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            kind = 2;
                        }
                    } else if (hashCode == 95027) {
                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            kind = 1;
                        }
                    }
                    adjustParams = kind == 0 || kind == 1 || kind == 2;
                }
                boolean checkValue = false;
                if (adjustParams) {
                    boolean hasFirstMarker = false;
                    boolean hasSecondMarker = false;
                    for (int paramIndex = 0; paramIndex < event.getParamCount(); paramIndex++) {
                        if (StringDecoder.decode(new byte[]{107, 23}, new byte[]{}).equals(event.getParam(paramIndex).getName())) {
                            EventParamBuilder param = (EventParamBuilder) event.getParam(paramIndex).toBuilder();
                            param.setIntValue(1L);
                            event.setParam(paramIndex, (EventParam) param.build());
                            hasFirstMarker = true;
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event.getParam(paramIndex).getName())) {
                            EventParamBuilder param = (EventParamBuilder) event.getParam(paramIndex).toBuilder();
                            param.setIntValue(1L);
                            event.setParam(paramIndex, (EventParam) param.build());
                            hasSecondMarker = true;
                        }
                    }
                    if (!hasFirstMarker && isConversion) {
                        getLogger().getVerbose().logWithArg(StringDecoder.decode(new byte[]{},
                                new byte[]{}), this.core.getNameFormatter().formatEventName(event.getName()));
                        EventParamBuilder param = EventParam.newBuilder();
                        param.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        param.setIntValue(1L);
                        event.addParam(param);
                    }
                    if (!hasSecondMarker) {
                        getLogger().getVerbose().logWithArg(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                this.core.getNameFormatter().formatEventName(event.getName()));
                        EventParamBuilder param = EventParam.newBuilder();
                        param.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        param.setIntValue(1L);
                        event.addParam(param);
                    }
                    RecordDao countDao = this.database;
                    requireDao(countDao);
                    int limitFlag;
                    if (countDao.queryDailyCounts(getCurrentTime(), visitor.bundle.getAppId(), false, true).eventCount
                            > getConfig().getInt(visitor.bundle.getAppId(), ConfigFlags.DAILY_EVENTS_LIMIT)) {
                        addFlagParam(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        limitFlag = previousLimitFlag;
                    } else {
                        limitFlag = 1;
                    }
                    if (AnalyticsUtils.isConversionName(event.getName()) && isConversion) {
                        RecordDao conversionDao = this.database;
                        requireDao(conversionDao);
                        if (conversionDao.queryDailyCounts(getCurrentTime(), visitor.bundle.getAppId(), true, false).conversionCount
                                > getConfig().getInt(visitor.bundle.getAppId(), ConfigFlags.DAILY_CONVERSIONS_LIMIT)) {
                            getLogger().getWarn().logWithArg(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    AppLogger.sanitize(visitor.bundle.getAppId()));
                            MessageBuilder markerParam = null;
                            int markerIndex = -1;
                            boolean hasOtherMarker = false;
                            for (int paramIndex = 0; paramIndex < event.getParamCount(); paramIndex++) {
                                EventParam param = event.getParam(paramIndex);
                                if (StringDecoder.decode(new byte[]{87, -78}, new byte[]{}).equals(param.getName())) {
                                    markerParam = (EventParamBuilder) param.toBuilder();
                                    markerIndex = paramIndex;
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                                        .equals(param.getName())) {
                                    hasOtherMarker = true;
                                }
                            }
                            if (hasOtherMarker && markerParam != null) {
                                event.removeParam(markerIndex);
                            } else if (markerParam != null) {
                                EventParamBuilder replacement = (EventParamBuilder) markerParam.clone();
                                replacement.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                replacement.setIntValue(10L);
                                event.setParam(markerIndex, (EventParam) replacement.build());
                            } else {
                                getLogger().getError().logWithArg(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), AppLogger.sanitize(visitor.bundle.getAppId()));
                            }
                        }
                    }
                    checkValue = isConversion;
                    withinLimit = limitFlag;
                }
                if (checkValue) {
                    ArrayList params = new ArrayList<>(event.getParamsList());
                    int valueIndex = -1;
                    int currencyIndex = -1;
                    for (int paramIndex = 0; paramIndex < params.size(); paramIndex++) {
                        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                                .equals(((EventParam) params.get(paramIndex)).getName())) {
                            valueIndex = paramIndex;
                        } else if (StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(((EventParam) params.get(paramIndex)).getName())) {
                            currencyIndex = paramIndex;
                        }
                    }
                    if (valueIndex != -1) {
                        if (!((EventParam) params.get(valueIndex)).hasIntValue() && !((EventParam) params.get(valueIndex)).hasDoubleValue()) {
                            getLogger().getInfo().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            event.removeParam(valueIndex);
                            addFlagParam(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            addError(event, 18, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            // A valid code has exactly three letters.
                            boolean validCurrency = false;
                            if (currencyIndex != -1) {
                                String currency = ((EventParam) params.get(currencyIndex)).getStringValue();
                                if (currency.length() == 3) {
                                    validCurrency = true;
                                    int codePoint;
                                    for (int offset = 0; offset < currency.length(); offset += Character.charCount(codePoint)) {
                                        codePoint = currency.codePointAt(offset);
                                        if (!Character.isLetter(codePoint)) {
                                            validCurrency = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!validCurrency) {
                                getLogger().getInfo().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                event.removeParam(valueIndex);
                                addFlagParam(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                addError(event, 19, StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                        }
                    }
                }
                // Events of the two kinds logged within a second of each other are merged.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event.getName())) {
                    requireDao(this.converter);
                    if (ProtoConverter.findParam((Event) event.build(),
                            StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                        boolean merged = false;
                        if (previousSecond != null && Math.abs(previousSecond.getTimestamp() - event.getTimestamp()) <= 1000L) {
                            EventBuilder partner = (EventBuilder) previousSecond.clone();
                            if (mergeEvents(event, partner)) {
                                bundle.setEvent(previousSecondIndex, partner);
                                merged = true;
                            }
                        }
                        if (merged) {
                            previousSecond = null;
                            previousFirst = null;
                        } else {
                            previousFirst = event;
                            previousFirstIndex = keptCount;
                        }
                    }
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event.getName())) {
                    requireDao(this.converter);
                    if (ProtoConverter.findParam((Event) event.build(),
                            StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                        boolean merged = false;
                        if (previousFirst != null && Math.abs(previousFirst.getTimestamp() - event.getTimestamp()) <= 1000L) {
                            EventBuilder partner = (EventBuilder) previousFirst.clone();
                            if (mergeEvents(partner, event)) {
                                bundle.setEvent(previousFirstIndex, partner);
                                merged = true;
                            }
                        }
                        if (merged) {
                            previousSecond = null;
                            previousFirst = null;
                        } else {
                            previousSecond = event;
                            previousSecondIndex = keptCount;
                        }
                    }
                }
                visitor.events.set(eventIndex, (Event) event.build());
                keptCount++;
                bundle.addEvent(event);
            }
            int uploadFlag = withinLimit;
            long engagementTotal = 0L;
            for (int index = 0; index < keptCount; index++) {
                Event storedEvent = bundle.getEvent(index);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedEvent.getName())) {
                    requireDao(this.converter);
                    if (ProtoConverter.findParam(storedEvent, StringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                        bundle.removeEvent(index);
                        keptCount--;
                        index--;
                        continue;
                    }
                }
                requireDao(this.converter);
                EventParam durationParam = ProtoConverter.findParam(storedEvent, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (durationParam != null) {
                    Long duration;
                    if (durationParam.hasIntValue()) {
                        duration = durationParam.getIntValue();
                    } else {
                        duration = null;
                    }
                    if (duration != null && duration > 0L) {
                        engagementTotal += duration;
                    }
                }
            }
            applyTimeRange(bundle, engagementTotal, false);
            Iterator iterator = bundle.getEventsList().iterator();
            while (iterator.hasNext()) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(((Event) iterator.next()).getName())) {
                    RecordDao propertyDao = this.database;
                    requireDao(propertyDao);
                    propertyDao.deleteUserProperty(bundle.getAppId(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
            }
            if (ProtoConverter.findRecordIndex(bundle, StringDecoder.decode(new byte[]{}, new byte[]{})) >= 0) {
                applyTimeRange(bundle, engagementTotal, true);
            } else {
                int propertyIndex = ProtoConverter.findRecordIndex(bundle, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (propertyIndex >= 0) {
                    bundle.removeUserProperty(propertyIndex);
                    getLogger().getError().logWithArg(StringDecoder.decode(new byte[]{},
                            new byte[]{}), AppLogger.sanitize(visitor.bundle.getAppId()));
                }
            }
            ProtoConverter sessionConverter = this.converter;
            requireDao(sessionConverter);
            sessionConverter.app.getLogger().getVerbose()
                    .logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApiKeyHolder sessionConfig = sessionConverter.coordinator.keyHolder;
            requireDao(sessionConfig);
            if (sessionConfig.isActive(bundle.getAppId())) {
                RecordDao sessionDao = sessionConverter.coordinator.database;
                requireDao(sessionDao);
                SessionRecord sessionRecord = sessionDao.loadRecord(bundle.getAppId());
                if (sessionRecord != null && sessionRecord.isEnabled() && sessionConverter.app.getSettings().isSet()) {
                    sessionConverter.app.getLogger().getDebug()
                            .logMessage(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    UserPropertyBuilder propertyBuilder = UserProperty.newBuilder();
                    propertyBuilder.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    propertyBuilder.setStringValue(sessionConverter.app.getSettings().getSessionId());
                    propertyBuilder.setIntValue(1L);
                    UserProperty property = (UserProperty) propertyBuilder.build();
                    int propertyIndex = 0;
                    while (true) {
                        if (propertyIndex >= bundle.getUserPropertyCount()) {
                            bundle.addUserProperty(property);
                            break;
                        }
                        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                                .equals(bundle.getUserProperty(propertyIndex).getName())) {
                            bundle.setUserProperty(propertyIndex, property);
                            break;
                        }
                        propertyIndex++;
                    }
                }
            }
            bundle.setStartTimestamp(Long.MAX_VALUE);
            bundle.setEndTimestamp(Long.MIN_VALUE);
            for (int index = 0; index < bundle.getEventCount(); index++) {
                Event storedEvent = bundle.getEvent(index);
                if (storedEvent.getTimestamp() < bundle.getStartTimestamp()) {
                    bundle.setStartTimestamp(storedEvent.getTimestamp());
                }
                if (storedEvent.getTimestamp() > bundle.getEndTimestamp()) {
                    bundle.setEndTimestamp(storedEvent.getTimestamp());
                }
            }
            bundle.clearPendingTimestamp();
            bundle.clearPendingState();
            EventSyncTask syncTask = this.cache;
            requireDao(syncTask);
            bundle.setMergedResults(syncTask.mergeAndCollect(bundle.getAppId(), bundle.getEventsList(),
                    bundle.getUserPropertiesList(), bundle.getStartTimestamp(), bundle.getEndTimestamp()));
            if (getConfig().isEnabled(visitor.bundle.getAppId())) {
                HashMap counters = new HashMap<>();
                ArrayList keptEvents = new ArrayList<>();
                Random random = getUtils().getSecureRandom();
                for (int index = 0; index < bundle.getEventCount(); index++) {
                    EventBuilder sampled = (EventBuilder) bundle.getEvent(index).toBuilder();
                    if (sampled.getName()
                            .equals(StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                        requireDao(this.converter);
                        String parentName = (String) ProtoConverter.getParamValue((Event) sampled.build(),
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        EventCounter counter = (EventCounter) counters.get(parentName);
                        if (counter == null) {
                            RecordDao counterDao = this.database;
                            requireDao(counterDao);
                            String counterAppId = visitor.bundle.getAppId();
                            Preconditions.checkNotNull(parentName);
                            counter = counterDao.loadEventCounter(counterAppId, parentName);
                            if (counter != null) {
                                counters.put(parentName, counter);
                            }
                        }
                        // Events whose parent was sampled out are dropped.
                        if (counter != null && counter.linkedParam == null) {
                            Long rate = counter.sampleRate;
                            if (rate != null && rate > 1L) {
                                requireDao(this.converter);
                                ProtoConverter.putEventParam(sampled,
                                        StringDecoder.decode(new byte[]{},
                                        new byte[]{}), counter.sampleRate);
                            }
                            Boolean flag = counter.sampled;
                            if (flag != null && flag) {
                                requireDao(this.converter);
                                ProtoConverter.putEventParam(sampled,
                                        StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 1L);
                            }
                            keptEvents.add((Event) sampled.build());
                        }
                        bundle.setEvent(index, sampled);
                        continue;
                    }
                    ApiKeyHolder offsetConfig = this.keyHolder;
                    requireDao(offsetConfig);
                    String appId = visitor.bundle.getAppId();
                    String offsetValue = offsetConfig.getString(appId,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long offset = 0L;
                    if (!TextUtils.isEmpty(offsetValue)) {
                        try {
                            offset = Long.parseLong(offsetValue);
                        } catch (NumberFormatException e) {
                            offsetConfig.app.getLogger().getWarn()
                                    .logWithArgs(StringDecoder.decode(new byte[]{}, new byte[]{}), AppLogger.sanitize(appId),
                                    e);
                        }
                    }
                    long currentDay = getUtils().toDayIndex(sampled.getTimestamp(), offset);
                    Event sampledEvent = (Event) sampled.build();
                    Long one = 1L;
                    String flagName = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    boolean forceKeep = false;
                    if (!TextUtils.isEmpty(flagName)) {
                        Iterator paramIterator = sampledEvent.getParamsList().iterator();
                        while (paramIterator.hasNext()) {
                            EventParam param = (EventParam) paramIterator.next();
                            if (flagName.equals(param.getName())) {
                                forceKeep = one.equals(param.getIntValue());
                                break;
                            }
                        }
                    }
                    int sampleRate;
                    if (forceKeep) {
                        sampleRate = 1;
                    } else {
                        ApiKeyHolder rateConfig = this.keyHolder;
                        requireDao(rateConfig);
                        sampleRate = rateConfig.getFlagCount(visitor.bundle.getAppId(), sampled.getName());
                    }
                    if (sampleRate > 0) {
                        EventCounter counter = (EventCounter) counters.get(sampled.getName());
                        if (counter == null) {
                            RecordDao counterDao = this.database;
                            requireDao(counterDao);
                            counter = counterDao.loadEventCounter(visitor.bundle.getAppId(), sampled.getName());
                            if (counter == null) {
                                getLogger().getWarn().logWithArgs(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), visitor.bundle.getAppId(), sampled.getName());
                                counter = new EventCounter(visitor.bundle.getAppId(), sampled.getName(), 1L, 1L, 1L,
                                        sampled.getTimestamp(), 0L, null, null, null, null);
                            }
                        }
                        requireDao(this.converter);
                        Event counterEvent = (Event) sampled.build();
                        Long linkedValue = (Long) ProtoConverter.getParamValue(counterEvent,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        boolean hasLinkedValue = linkedValue != null;
                        if (sampleRate == 1) {
                            keptEvents.add((Event) sampled.build());
                            if (hasLinkedValue && (counter.linkedParam != null || counter.sampleRate != null
                                    || counter.sampled != null)) {
                                EventCounter cleared = counter.withSampleState(null, null, null);
                                counters.put(sampled.getName(), cleared);
                            }
                        } else if (random.nextInt(sampleRate) == 0) {
                            requireDao(this.converter);
                            Long rate = (long) sampleRate;
                            ProtoConverter.putEventParam(sampled,
                                    StringDecoder.decode(new byte[]{},
                                    new byte[]{}), rate);
                            keptEvents.add((Event) sampled.build());
                            if (hasLinkedValue) {
                                counter = counter.withSampleState(null, rate, null);
                            }
                            counters.put(sampled.getName(), counter.withTimestamps(sampled.getTimestamp(), currentDay));
                        } else {
                            long lastDay;
                            Long savedDay = counter.lastSampledDay;
                            if (savedDay != null) {
                                lastDay = savedDay;
                            } else {
                                lastDay = getUtils().toDayIndex(sampled.getPreviousTimestamp(), offset);
                            }
                            if (lastDay != currentDay) {
                                requireDao(this.converter);
                                ProtoConverter.putEventParam(sampled,
                                        StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 1L);
                                requireDao(this.converter);
                                Long rate = (long) sampleRate;
                                ProtoConverter.putEventParam(sampled,
                                        StringDecoder.decode(new byte[]{},
                                        new byte[]{}), rate);
                                keptEvents.add((Event) sampled.build());
                                if (hasLinkedValue) {
                                    counter = counter.withSampleState(null, rate, Boolean.TRUE);
                                }
                                counters.put(sampled.getName(), counter.withTimestamps(sampled.getTimestamp(), currentDay));
                            } else if (hasLinkedValue) {
                                counters.put(sampled.getName(), counter.withSampleState(linkedValue, null, null));
                            }
                        }
                        bundle.setEvent(index, sampled);
                    } else {
                        getLogger().getWarn().logWithArgs(StringDecoder.decode(new byte[]{},
                                new byte[]{}), sampled.getName(), sampleRate);
                        keptEvents.add((Event) sampled.build());
                        bundle.setEvent(index, sampled);
                    }
                }
                if (keptEvents.size() < bundle.getEventCount()) {
                    bundle.clearEvents();
                    bundle.addAllEvents(keptEvents);
                }
                Iterator counterIterator = counters.entrySet().iterator();
                while (counterIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) counterIterator.next();
                    RecordDao saveDao = this.database;
                    requireDao(saveDao);
                    saveDao.saveEventCounter((EventCounter) entry.getValue());
                }
            }
            String bundleAppId = visitor.bundle.getAppId();
            RecordDao metadataDao = this.database;
            requireDao(metadataDao);
            SessionRecord record = metadataDao.loadRecord(bundleAppId);
            if (record == null) {
                getLogger().getError().logWithArg(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AppLogger.sanitize(visitor.bundle.getAppId()));
            } else if (bundle.getEventCount() > 0) {
                long startValue = record.getVersion();
                if (startValue != 0L) {
                    bundle.setStartValue(startValue);
                } else {
                    bundle.clearStart();
                }
                long updateTime = record.getUpdateTime();
                if (updateTime != 0L) {
                    startValue = updateTime;
                }
                if (startValue != 0L) {
                    bundle.setEndValue(startValue);
                } else {
                    bundle.clearEnd();
                }
                record.incrementSize();
                bundle.setCount((int) record.getSize());
                record.setLastStartTimestamp(bundle.getStartTimestamp());
                record.setLastEndTimestamp(bundle.getEndTimestamp());
                String pendingData = record.getPendingData();
                if (pendingData != null) {
                    bundle.setPendingData(pendingData);
                } else {
                    bundle.clearPendingData();
                }
                RecordDao updateDao = this.database;
                requireDao(updateDao);
                updateDao.upsertAppMetadata(record);
            }
            if (bundle.getEventCount() > 0) {
                Objects.requireNonNull(this.core);
                ApiKeyHolder keyConfig = this.keyHolder;
                requireDao(keyConfig);
                ApiKey key = keyConfig.getKey(visitor.bundle.getAppId());
                if (key != null && key.isActive()) {
                    bundle.setTimeout(key.getValue());
                } else if (visitor.bundle.getKeyList().isEmpty()) {
                    bundle.setTimeout(-1L);
                } else {
                    getLogger().getWarn().logWithArg(StringDecoder.decode(new byte[]{},
                            new byte[]{}), AppLogger.sanitize(visitor.bundle.getAppId()));
                }
                RecordDao bundleDao = this.database;
                requireDao(bundleDao);
                EventBundle builtBundle = (EventBundle) bundle.build();
                bundleDao.ensureWorkerThread();
                bundleDao.ensureReady();
                Preconditions.checkNotEmpty(builtBundle.getAppId());
                Preconditions.requireValue(builtBundle.getSecondaryId());
                bundleDao.ensureOpen();
                long now = ((Clock) bundleDao.app.getClock()).currentTimeMillis();
                long bundleTime = builtBundle.getEndTimestamp();
                Objects.requireNonNull(bundleDao.app);
                boolean withinSkew = false;
                if (bundleTime >= now - AppConfig.getClockSkewMillis()) {
                    long bundleTimeAgain = builtBundle.getEndTimestamp();
                    Objects.requireNonNull(bundleDao.app);
                    withinSkew = bundleTimeAgain <= AppConfig.getClockSkewMillis() + now;
                }
                if (!withinSkew) {
                    bundleDao.app.getLogger().getWarn()
                            .logWithThreeArgs(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            AppLogger.sanitize(builtBundle.getAppId()), now, builtBundle.getEndTimestamp());
                }
                byte[] bundleBytes = builtBundle.toByteArray();
                try {
                    ProtoConverter compressor = bundleDao.coordinator.converter;
                    requireDao(compressor);
                    byte[] compressed = compressor.compress(bundleBytes);
                    bundleDao.app.getLogger().getVerbose()
                            .logWithArg(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            compressed.length);
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            builtBundle.getAppId());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(builtBundle.getEndTimestamp()));
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            compressed);
                    values.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), Integer.valueOf(uploadFlag));
                    if (builtBundle.hasCounter()) {
                        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(builtBundle.getCounter()));
                    }
                    try {
                        if (bundleDao.getWritableDatabase()
                                .insert(StringDecoder.decode(new byte[]{},
                                new byte[]{}), null, values) == -1L) {
                            bundleDao.app.getLogger().getError()
                                    .logWithArg(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), AppLogger.sanitize(builtBundle.getAppId()));
                        }
                    } catch (SQLiteException e) {
                        bundleDao.app.getLogger().getError().logWithArgs(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                AppLogger.sanitize(builtBundle.getAppId()), e);
                    }
                } catch (IOException e) {
                    bundleDao.app.getLogger().getError().logWithArgs(StringDecoder.decode(new byte[]{},
                            new byte[]{}), AppLogger.sanitize(builtBundle.getAppId()), e);
                }
            }
            RecordDao deleteDao = this.database;
            requireDao(deleteDao);
            ArrayList rowIds = visitor.rowIds;
            Preconditions.checkNotNull(rowIds);
            deleteDao.ensureWorkerThread();
            deleteDao.ensureReady();
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (int index = 0; index < rowIds.size(); index++) {
                if (index != 0) {
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                builder.append(((Long) rowIds.get(index)).longValue());
            }
            StringBuilder where = builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int delete = deleteDao.getWritableDatabase()
                    .delete(StringDecoder.decode(new byte[]{}, new byte[]{}), where.toString(), null);
            if (delete != rowIds.size()) {
                deleteDao.app.getLogger().getError()
                        .logWithArgs(StringDecoder.decode(new byte[]{},
                        new byte[]{}), delete, rowIds.size());
            }
            RecordDao cleanupDao = this.database;
            requireDao(cleanupDao);
            SQLiteDatabase sqLiteDatabase = cleanupDao.getWritableDatabase();
            try {
                String[] args = {bundleAppId, bundleAppId};
                sqLiteDatabase.execSQL(StringDecoder.decode(new byte[]{}, new byte[]{}), args);
            } catch (SQLiteException e) {
                cleanupDao.app.getLogger().getError()
                        .logWithArgs(StringDecoder.decode(new byte[]{}, new byte[]{}), AppLogger.sanitize(bundleAppId), e);
            }
            RecordDao successDao = this.database;
            requireDao(successDao);
            successDao.setTransactionSuccessful();
            return true;
        } finally {
            RecordDao endDao = this.database;
            requireDao(endDao);
            endDao.endTransaction();
        }
    }
}
