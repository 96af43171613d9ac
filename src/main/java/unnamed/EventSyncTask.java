/*
 * Merges newly arrived events and span records for one app with per-session data stored in SQLite
 * and returns one NestedRecord per session that is not marked failed. mergeAndCollect first loads
 * stored configs, builds a SessionBucket per stored session from their bit lists, item and option
 * values, and then optionally drops cleared ids and overrides timestamps. Each event and span is
 * then checked against its session filters; a failed check puts the session in failedIds, and each
 * passing check adds its evaluator to the session's bucket. Each surviving bucket is turned into a
 * record, which is written back with replace-on-conflict and added to the result. The fields carry
 * this state for the length of one call and are shared with the evaluators through this.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Inherits coordinator access and the open/writable checks from BaseDao; each database step below
 * opens the writable database itself and logs SQLiteException rather than throwing it.
 */
public final class EventSyncTask extends BaseDao {
    /**
     * App id for the current merge; set at the start of each mergeAndCollect call and passed to
     * every query, bucket and evaluator.
     */
    public String packageName;
    /**
     * Session ids whose filter or property checks failed during the current call; these sessions
     * are removed from the result at the end.
     */
    public HashSet failedIds;
    /**
     * Session id to SessionBucket for the current call; filled from stored configs and lazily by
     * sessionFor.
     */
    public ArrayMap sessions;
    /**
     * Optional time bounds given to mergeAndCollect; divided by 1000 when overriding timestamps
     * and passed to every evaluator.
     */
    public Long endTime;
    public Long startTime;

    public EventSyncTask(AppCoordinator controller) {
        super(controller);
    }

    @Override
    public final void onInitialize() {
    }

    /**
     * Reads a flag bit from the session's bucket; a session with no bucket yet reports false
     * rather than creating one, unlike sessionFor.
     */
    public final boolean hasFlag(int sessionId, int flag) {
        SessionBucket bucket = (SessionBucket) this.sessions.getOrDefault(sessionId, null);
        return bucket == null ? false : bucket.flags.get(flag);
    }

    /**
     * The caller must pass a non-empty package name and non-null lists; the Checks calls reject
     * anything else before any state is reset. Each call replaces the previous call's fields, so
     * results from an earlier call are not kept.
     */
    public final List mergeAndCollect(String packageName, List newEvents, List spanRecords,
             Long endTime, Long startTime) {
        Checks.checkNotEmpty(packageName);
        Checks.checkNotNull(newEvents);
        Checks.checkNotNull(spanRecords);
        this.packageName = packageName;
        // Fresh collections per call, so failures from an earlier call do not carry into this one.
        this.failedIds = new HashSet();
        this.sessions = new ArrayMap();
        this.endTime = endTime;
        this.startTime = startTime;

        // Set when any new event's name matches the decoded name below; this decides both the
        // column reset and the later removal of cleared ids.
        boolean hasSessionStartEvent = false;

        Iterator iterator = newEvents.iterator();
        // The scan stops at the first match, so one matching event is enough.
        while (iterator.hasNext()) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(((ConfigEntry) iterator.next()).getName())) {
                hasSessionStartEvent = true;
                break;
            }
        }

        // Both settings are read once here and reused; the active-filter load and the timestamp
        // override further down run only when both are enabled.
        ExperimentFlags.load();
        boolean falseFlagESetting = this.coordinator.getConfig().isEnabled(this.packageName, SettingsRegistry.falseFlagESetting);

        ExperimentFlags.load();
        boolean falseFlagDSetting = this.coordinator.getConfig().isEnabled(this.packageName, SettingsRegistry.falseFlagDSetting);

        // Resets a column to 0 for this app's rows before the merge; a SQLite failure is only
        // logged, and the merge goes on.
        if (hasSessionStartEvent) {
            RecordDao database = this.coordinator.getDatabase();
            String appId = this.packageName;
            database.ensureOpen();
            database.ensureWritable();
            Checks.checkNotEmpty(appId);
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(0));

            try {
                SQLiteDatabase sqLiteDatabase = database.openWritableDatabase();
                String[] selectionArgs = new String[]{appId};
                sqLiteDatabase.update(StringDecoder.decode(new byte[]{}, new byte[]{}), contentValues,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), selectionArgs);
            } catch (SQLiteException e) {
                database.coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        LogSanitizer.sanitize(appId), e);
            }
        }

        // Stored filters grouped by session id; only entries that are active are kept
        Map activeFilters = Collections.emptyMap();
        // Builds session id to list of active filters. Column 0 holds the session id and column 1
        // the serialized filter.
        if (falseFlagDSetting && falseFlagESetting) {
            RecordDao database = this.coordinator.getDatabase();
            String appId = this.packageName;
            Checks.checkNotEmpty(appId);
            ArrayMap filtersById = new ArrayMap();
            SQLiteDatabase sqLiteDatabase = database.openWritableDatabase();
            Cursor queryResult = null;

            try {
                String[] columns = new String[]{};
                String[] selectionArgs = new String[]{appId};
                queryResult = sqLiteDatabase.query(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        columns,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        selectionArgs, null, null, null);
                // No matching rows leaves the map empty, so no timestamp overrides happen later.
                if (!queryResult.moveToFirst()) {
                    activeFilters = Collections.emptyMap();
                } else {
                    do {
                        byte[] blob = queryResult.getBlob(1);
                        ConfigMessage filter;
                        // A row whose blob does not parse is logged and skipped; the continue
                        // jumps to moveToNext, so the other rows still load.
                        try {
                            filter = (ConfigMessage) ((ConfigMessageBuilder) ProtoConverter.mergeFrom(ConfigMessage.newBuilder(), blob)).build();
                        } catch (IOException e) {
                            database.coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    LogSanitizer.sanitize(appId), e);
                            continue;
                        }
                        // Inactive filters are dropped here, so only active ones can change
                        // timestamps.
                        if (!filter.isActive()) {
                            continue;
                        }
                        Integer id = queryResult.getInt(0);
                        List filters = (List) filtersById.get(id);
                        // Several filters can share a session id; they are collected into one list
                        // in cursor order.
                        if (filters == null) {
                            filters = new ArrayList();
                            filtersById.put(id, filters);
                        }
                        filters.add(filter);
                    } while (queryResult.moveToNext());
                    activeFilters = filtersById;
                }
            } catch (SQLiteException e) {
                database.coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        LogSanitizer.sanitize(appId), e);
                // On a query failure any partly filled map is discarded and no filters are
                // applied.
                activeFilters = Collections.emptyMap();
            } finally {
                if (queryResult != null) {
                    queryResult.close();
                }
            }
        }

        // Loads the stored per-session config for this app, keyed by the session id in column 0.
        // These configs seed the session buckets.
        RecordDao configDao = this.coordinator.getDatabase();
        String configAppId = this.packageName;
        configDao.ensureOpen();
        configDao.ensureWritable();
        Checks.checkNotEmpty(configAppId);
        SQLiteDatabase configDatabase = configDao.openWritableDatabase();
        Cursor configCursor = null;
        Map storedConfigs;

        try {
            String[] proj = new String[]{};
            String[] selectionArgs = new String[]{configAppId};
            configCursor = configDatabase.query(StringDecoder.decode(new byte[]{}, new byte[]{}), proj,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), selectionArgs, null, null, null);
            if (!configCursor.moveToFirst()) {
                storedConfigs = Collections.emptyMap();
            } else {
                ArrayMap configsById = new ArrayMap();
                storedConfigs = configsById;
                do {
                    int sessionId = configCursor.getInt(0);
                    byte[] blob = configCursor.getBlob(1);
                    ConfigMessage3 config;
                    // A config that fails to parse is logged with its session id and left out, so
                    // that session gets no stored config.
                    try {
                        config = (ConfigMessage3) ((EventSetBuilder) ProtoConverter.mergeFrom(ConfigMessage3.newBuilder(), blob)).build();
                    } catch (IOException e) {
                        configDao.coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                LogSanitizer.sanitize(configAppId), sessionId, e);
                        continue;
                    }
                    configsById.put(sessionId, config);
                } while (configCursor.moveToNext());
            }
        } catch (SQLiteException e) {
            configDao.coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    LogSanitizer.sanitize(configAppId), e);
            // A query error leaves no stored configs, so no buckets are preloaded and sessions are
            // created only through sessionFor.
            storedConfigs = Collections.emptyMap();
        } finally {
            if (configCursor != null) {
                configCursor.close();
            }
        }

        // With no stored configs this whole seeding step is skipped.
        if (!storedConfigs.isEmpty()) {
            // Copied before filtering, so every stored session still gets a bucket even if
            // filtering drops its config from effectiveConfigs.
            HashSet sessionIds = new HashSet(storedConfigs.keySet());
            Map effectiveConfigs;
            // Cleared ids are removed from the configs only when a matching event was seen;
            // otherwise the stored configs are used as they are.
            if (hasSessionStartEvent) {
                String appId = this.packageName;
                RecordDao clearedDao = this.coordinator.getDatabase();
                String clearedAppId = this.packageName;
                clearedDao.ensureOpen();
                clearedDao.ensureWritable();
                Checks.checkNotEmpty(clearedAppId);
                ArrayMap clearedById = new ArrayMap();
                Map clearedIds = clearedById;
                SQLiteDatabase clearedDatabase = clearedDao.openWritableDatabase();
                Cursor userPropertyEntries = null;

                // The raw query binds the app id twice. Each row gives a session id in column 0
                // and a cleared id in column 1, grouped into a list per session.
                try {
                    String[] selectionArgs = new String[]{clearedAppId, clearedAppId};
                    userPropertyEntries = clearedDatabase.rawQuery(StringDecoder.decode(new byte[]{}, new byte[]{}), selectionArgs);
                    if (userPropertyEntries.moveToFirst()) {
                        do {
                            Integer id = userPropertyEntries.getInt(0);
                            List stored = (List) clearedById.get(id);
                            if (stored == null) {
                                stored = new ArrayList();
                                clearedById.put(id, stored);
                            }
                            stored.add(Integer.valueOf(userPropertyEntries.getInt(1)));
                        } while (userPropertyEntries.moveToNext());
                    } else {
                        // No rows means nothing is cleared, and every config is kept unchanged
                        // below.
                        clearedIds = Collections.emptyMap();
                    }
                } catch (SQLiteException e) {
                    clearedDao.coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            LogSanitizer.sanitize(clearedAppId), e);
                    clearedIds = Collections.emptyMap();
                } finally {
                    if (userPropertyEntries != null) {
                        userPropertyEntries.close();
                    }
                }

                Checks.checkNotEmpty(appId);
                ArrayMap filteredConfigs = new ArrayMap();
                if (!storedConfigs.isEmpty()) {
                    for (Object key : storedConfigs.keySet()) {
                        int sessionId = (Integer) key;
                        ConfigMessage3 config = (ConfigMessage3) storedConfigs.get(sessionId);
                        List cleared = (List) clearedIds.get(sessionId);
                        // Sessions with no cleared ids keep their stored config unchanged in the
                        // else branch.
                        if (cleared != null && !cleared.isEmpty()) {
                            // Remove the cleared ids from the stored bit lists
                            List longValues = this.coordinator.getPayloadParser().removeClearedBits(config.getLongValueList(), cleared);
                            // If removing cleared bits leaves no long values, the session is left
                            // out of filteredConfigs. The loop below then builds its bucket with
                            // empty bit sets and no item or option values.
                            if (!longValues.isEmpty()) {
                                EventSetBuilder builder = (EventSetBuilder) config.toBuilder();
                                builder.clearLongValues();
                                builder.addAllLongValues(longValues);
                                // The int list is filtered with the same cleared ids, so both bit
                                // lists stay in step.
                                List intValues = this.coordinator.getPayloadParser().removeClearedBits(config.getIntValueList(), cleared);
                                builder.clearIntValues();
                                builder.addAllIntValues(intValues);
                                ExperimentFlags.load();
                                // The setting chooses between two ways of removing items and
                                // options with cleared indexes; both keep the rest in their
                                // original order.
                                if (this.coordinator.getConfig().isEnabled(null, SettingsRegistry.trueFlagKSetting)) {
                                    // Rebuilds the item and option lists from only the entries
                                    // whose index is not in the cleared list.
                                    ArrayList keptItems = new ArrayList();
                                    for (Object element : config.getItemList()) {
                                        IndexedValue indexedValue = (IndexedValue) element;
                                        if (!cleared.contains(indexedValue.getIndex())) {
                                            keptItems.add(indexedValue);
                                        }
                                    }
                                    builder.clearItems();
                                    builder.addAllItems(keptItems);

                                    ArrayList dataMessages = new ArrayList();
                                    for (Object element : config.getOptionList()) {
                                        LongListMessage longListMessage = (LongListMessage) element;
                                        if (!cleared.contains(longListMessage.getIntValue())) {
                                            dataMessages.add(longListMessage);
                                        }
                                    }
                                    builder.clearOptions();
                                    builder.addAllOptions(dataMessages);
                                } else {
                                    // Removal runs from the last index down, so each removeItem
                                    // call leaves the lower indexes still to be checked unchanged.
                                    // The indexes are read from the unmodified config.
                                    for (int i = config.getItemCount() - 1; i >= 0; i--) {
                                        if (cleared.contains(config.getItem(i).getIndex())) {
                                            builder.removeItem(i);
                                        }
                                    }

                                    for (int i = config.getOptionCount() - 1; i >= 0; i--) {
                                        if (cleared.contains(config.getOption(i).getIntValue())) {
                                            builder.removeOption(i);
                                        }
                                    }
                                }

                                // Stores the rebuilt config in place of the stored one for this
                                // session.
                                filteredConfigs.put(sessionId, (ConfigMessage3) builder.build());
                            }
                        } else {
                            filteredConfigs.put(sessionId, config);
                        }
                    }
                }

                effectiveConfigs = filteredConfigs;
            } else {
                effectiveConfigs = storedConfigs;
            }

            for (Object key : sessionIds) {
                int sessionId = (Integer) key;
                // May be null when the session's long values were all cleared. The bit sets and
                // value maps then stay empty.
                ConfigMessage3 config = (ConfigMessage3) effectiveConfigs.get(sessionId);
                BitSet longBits = new BitSet();
                BitSet intBits = new BitSet();
                // Item index to value; an item with an index but no value maps to null, and items
                // without an index are ignored.
                ArrayMap itemValues = new ArrayMap();
                if (config != null && config.getItemCount() != 0) {
                    for (Object element : config.getItemList()) {
                        IndexedValue item = (IndexedValue) element;
                        if (item.hasIndex()) {
                            itemValues.put(item.getIndex(), item.hasValue() ? Long.valueOf(item.getValue()) : null);
                        }
                    }
                }

                // Option id to the last entry of its values list; options with no id or an empty
                // values list are skipped.
                ArrayMap optionValues = new ArrayMap();
                if (config != null && config.getOptionCount() != 0) {
                    for (Object element : config.getOptionList()) {
                        LongListMessage option = (LongListMessage) element;
                        if (option.hasIntValue() && option.getValuesCount() > 0) {
                            optionValues.put(option.getIntValue(), option.getValues(option.getValuesCount() - 1));
                        }
                    }
                }

                // Each int-list word covers 64 bits, so with 2 words bits 0 through 127 are
                // checked. A bit set in the int list is recorded in intBits, and also in longBits
                // if the long list has it. Any bit not set in both lists removes the item value at
                // that index. Items with indexes of 128 or more are then left untouched.
                if (config != null) {
                    for (int bit = 0; bit < config.getIntValueCount() * 64; bit++) {
                        if (ProtoConverter.containsBit(config.getIntValueList(), bit)) {
                            this.coordinator.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId, bit);
                            intBits.set(bit);
                            if (ProtoConverter.containsBit(config.getLongValueList(), bit)) {
                                longBits.set(bit);
                                continue;
                            }
                        }
                        itemValues.remove(Integer.valueOf(bit));
                    }
                }

                // The bucket is built from the stored config, not the filtered one, while the bits
                // and values come from the filtered config.
                ConfigMessage3 storedConfig = (ConfigMessage3) storedConfigs.get(sessionId);
                // Overrides timestamps only when both settings are on, the session has active
                // filters, and both times were given.
                if (falseFlagDSetting && falseFlagESetting) {
                    List filters = (List) activeFilters.get(sessionId);
                    if (filters != null && this.startTime != null && this.endTime != null) {
                        for (Object element : filters) {
                            ConfigMessage filter = (ConfigMessage) element;
                            int level = filter.getId();
                            // Uses seconds by integer division; a start of 2500 gives 2. Dynamic
                            // filters use the end time instead.
                            long timestamp = this.startTime / 1000L;
                            if (filter.isDynamic()) {
                                timestamp = this.endTime / 1000L;
                            }
                            Integer levelKey = level;
                            // Only levels already present in the maps are overwritten; a filter id
                            // absent from both adds nothing.
                            if (itemValues.containsKey(levelKey)) {
                                itemValues.put(levelKey, timestamp);
                            }
                            if (optionValues.containsKey(levelKey)) {
                                optionValues.put(levelKey, timestamp);
                            }
                        }
                    }
                }

                SessionBucket sessionBucket = new SessionBucket(this, this.packageName, storedConfig, longBits, intBits, itemValues, optionValues);
                // Preloads the bucket so that sessionFor reuses it when evaluators are queued
                // later.
                this.sessions.put(sessionId, sessionBucket);
            }
        }

        if (!newEvents.isEmpty()) {
            // Caches each processed event name's filters per session for the rest of this call, so
            // repeated names query the database once.
            EventPreprocessor preprocessor = new EventPreprocessor(this);
            SimpleArrayMap filtersByEvent = new ArrayMap();
            for (Object element : newEvents) {
                ConfigEntry event = (ConfigEntry) element;
                ConfigEntry processed = preprocessor.process(this.packageName, event);
                // An event the preprocessor maps to null is skipped completely; no counter is
                // updated and no filter is checked.
                if (processed != null) {
                    RecordDao eventDao = this.coordinator.getDatabase();
                    String appId = this.packageName;
                    String processedName = processed.getName();
                    // The counter is looked up by the raw event name, while the cache and
                    // evaluators use the processed name.
                    EventCounter counter = eventDao.loadRow(appId, event.getName());
                    EventCounter stats;
                    // A missing counter is logged as an error and replaced by one with all three
                    // counts at 1 and the event's start time as the last fire time.
                    if (counter == null) {
                        eventDao.coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                LogSanitizer.sanitize(appId), eventDao.core.getFormatter().formatEventName(processedName));
                        stats = new EventCounter(appId, event.getName(), 1L, 1L, 1L, event.getStartMillis(), 0L, null, null, null, null);
                    } else {
                        // An existing counter has its three counts each raised by 1 and its other
                        // fields kept; a lifetime count of 4 becomes 5.
                        stats = new EventCounter(counter.appId, counter.name, counter.lifetimeCount + 1L,
                                counter.currentCount + 1L, counter.sessionCount + 1L, counter.lastFiredTime,
                                counter.lastBundledTime, counter.lastBundledDay, counter.lastSampledId,
                                counter.sampleRate, counter.marked);
                    }

                    // The updated counter is saved before filters run, so count is the total
                    // including this event; a first occurrence evaluates with 1.
                    this.coordinator.getDatabase().insertRawEvent(stats);
                    long count = stats.lifetimeCount;
                    String eventName = processed.getName();
                    Map filtersById = (Map) filtersByEvent.get(eventName);
                    if (filtersById == null) {
                        RecordDao filterDao = this.coordinator.getDatabase();
                        String filterAppId = this.packageName;
                        filterDao.ensureOpen();
                        filterDao.ensureWritable();
                        Checks.checkNotEmpty(filterAppId);
                        Checks.checkNotEmpty(eventName);
                        ArrayMap loadedFilters = new ArrayMap();
                        SQLiteDatabase filterDatabase = filterDao.openWritableDatabase();
                        Cursor filterCursor = null;

                        // Each row gives a session id in column 0 and a serialized filter in
                        // column 1. Unparseable rows are logged and skipped; unlike the earlier
                        // filter load, inactive filters are kept.
                        try {
                            String[] args = new String[]{
                                    StringDecoder.decode(new byte[]{40, 29, 45, 1, 44, 6, 42, 13, 22, 1, 45}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{})};
                            String[] selectionArgs = new String[]{filterAppId, eventName};
                            filterCursor = filterDatabase.query(StringDecoder.decode(new byte[]{}, new byte[]{}), args,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}), selectionArgs, null, null, null);
                            if (!filterCursor.moveToFirst()) {
                                filtersById = Collections.emptyMap();
                            } else {
                                do {
                                    byte[] blob = filterCursor.getBlob(1);
                                    ConfigMessage filter;
                                    try {
                                        filter = (ConfigMessage) ((ConfigMessageBuilder) ProtoConverter.mergeFrom(ConfigMessage.newBuilder(), blob)).build();
                                    } catch (IOException e) {
                                        filterDao.coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                LogSanitizer.sanitize(filterAppId), e);
                                        continue;
                                    }
                                    Integer id = filterCursor.getInt(0);
                                    List filters = (List) loadedFilters.get(id);
                                    if (filters == null) {
                                        filters = new ArrayList();
                                        loadedFilters.put(id, filters);
                                    }
                                    filters.add(filter);
                                } while (filterCursor.moveToNext());
                                filtersById = loadedFilters;
                            }
                        } catch (SQLiteException e) {
                            filterDao.coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    LogSanitizer.sanitize(filterAppId), e);
                            filtersById = Collections.emptyMap();
                        } finally {
                            if (filterCursor != null) {
                                filterCursor.close();
                            }
                        }

                        // Caches the result for this name, including an empty map, so a name with
                        // no filters is not queried again.
                        filtersByEvent.put(eventName, filtersById);
                    }

                    for (Object key : filtersById.keySet()) {
                        int sessionId = (Integer) key;
                        // A session that already failed is logged and skipped; it stays failed for
                        // the rest of the events and spans in this call.
                        if (this.failedIds.contains(sessionId)) {
                            this.coordinator.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                            continue;
                        }

                        // Stays true if the session has no filters or all of them pass. Any false
                        // result marks the session failed.
                        boolean shouldQueueFailed = true;
                        for (Object filterElement : (List) filtersById.get(sessionId)) {
                            ConfigMessage filter = (ConfigMessage) filterElement;
                            // Each filter gets its own evaluator, which reads the session's flag
                            // bit for the filter id from the bucket.
                            EventFilterEvaluator task = new EventFilterEvaluator(this, this.packageName, sessionId, filter);
                            shouldQueueFailed = task.evaluate(this.endTime, this.startTime, processed, count, stats,
                                    hasFlag(sessionId, filter.getId()));
                            // The first failing filter marks the session failed and skips the
                            // remaining filters; evaluators queued before it stay in the bucket.
                            if (!shouldQueueFailed) {
                                this.failedIds.add(sessionId);
                                break;
                            }
                            // A passing evaluator is queued on the session's bucket, which is
                            // created if the session had no stored config.
                            sessionFor(sessionId).addTask(task);
                        }

                        // Adds the same id a second time after a break; the set ignores the
                        // duplicate.
                        if (!shouldQueueFailed) {
                            this.failedIds.add(sessionId);
                        }
                    }
                }
            }
        }

        if (!spanRecords.isEmpty()) {
            // Caches each span source's property entries per session, keyed by source, so each
            // source is queried once per call.
            SimpleArrayMap entriesBySource = new ArrayMap();
            for (Object element : spanRecords) {
                SpanRecord span = (SpanRecord) element;
                String source = span.getSource();
                Map entriesById = (Map) entriesBySource.get(source);
                if (entriesById == null) {
                    RecordDao entryDao = this.coordinator.getDatabase();
                    String entryAppId = this.packageName;
                    entryDao.ensureOpen();
                    entryDao.ensureWritable();
                    Checks.checkNotEmpty(entryAppId);
                    Checks.checkNotEmpty(source);
                    ArrayMap loadedEntries = new ArrayMap();
                    SQLiteDatabase entryDatabase = entryDao.openWritableDatabase();
                    Cursor eventRoot = null;

                    // Each row gives a session id in column 0 and a serialized UserPropertyEntry
                    // in column 1; unparseable rows are logged and skipped.
                    try {
                        String[] columns = new String[]{};
                        String[] selectionArgs = new String[]{entryAppId, source};
                        eventRoot = entryDatabase.query(StringDecoder.decode(new byte[]{}, new byte[]{}), columns,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), selectionArgs, null, null, null);
                        if (!eventRoot.moveToFirst()) {
                            entriesById = Collections.emptyMap();
                        } else {
                            do {
                                byte[] blob = eventRoot.getBlob(1);
                                UserPropertyEntry loaded;
                                try {
                                    loaded = (UserPropertyEntry) ((UserPropertyBuilder) ProtoConverter.mergeFrom(UserPropertyEntry.newBuilder(), blob)).build();
                                } catch (IOException e) {
                                    entryDao.coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            LogSanitizer.sanitize(entryAppId), e);
                                    continue;
                                }
                                Integer id = eventRoot.getInt(0);
                                List entries = (List) loadedEntries.get(id);
                                if (entries == null) {
                                    entries = new ArrayList();
                                    loadedEntries.put(id, entries);
                                }
                                entries.add(loaded);
                            } while (eventRoot.moveToNext());
                            entriesById = loadedEntries;
                        }
                    } catch (SQLiteException e) {
                        entryDao.coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                LogSanitizer.sanitize(entryAppId), e);
                        entriesById = Collections.emptyMap();
                    } finally {
                        if (eventRoot != null) {
                            eventRoot.close();
                        }
                    }

                    entriesBySource.put(source, entriesById);
                }

                for (Object key : entriesById.keySet()) {
                    int sessionId = (Integer) key;
                    // On reaching a session already marked failed, this logs and breaks out of the
                    // session loop, so the sessions after it get no check for this span.
                    if (this.failedIds.contains(sessionId)) {
                        this.coordinator.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                        break;
                    }

                    boolean shouldQueueFailed = true;
                    for (Object entryElement : (List) entriesById.get(sessionId)) {
                        UserPropertyEntry entry = (UserPropertyEntry) entryElement;
                        // The two detail lines are built only when the logger's tag is loggable at
                        // VERBOSE.
                        if (Log.isLoggable(this.coordinator.getLogger().getTag(), Log.VERBOSE)) {
                            Integer entryId = entry.hasFilterId() ? Integer.valueOf(entry.getFilterId()) : null;
                            this.coordinator.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId,
                                    entryId, this.core.getFormatter().formatUserProperty(entry.getName()));
                            this.coordinator.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    this.coordinator.getPayloadParser().formatUserProperty(entry));
                        }

                        // Entries without an id or with an id above 256 fail the session
                        if (!entry.hasFilterId() || entry.getFilterId() > 256) {
                            // A missing id is logged as the text null; the id is checked before
                            // building a PropertyTask.
                            Integer entryId = entry.hasFilterId() ? Integer.valueOf(entry.getFilterId()) : null;
                            this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    LogSanitizer.sanitize(this.packageName), String.valueOf(entryId));
                            this.failedIds.add(sessionId);
                            break;
                        }

                        PropertyTask task = new PropertyTask(this, this.packageName, sessionId, entry);
                        // Evaluated against the span and the session's flag bit for the entry's
                        // id; a false result fails the session and skips the remaining entries.
                        shouldQueueFailed = task.evaluate(this.endTime, this.startTime, span, hasFlag(sessionId, entry.getFilterId()));
                        if (!shouldQueueFailed) {
                            this.failedIds.add(sessionId);
                            break;
                        }
                        // Passing tasks are queued on the session's bucket, alongside any event
                        // evaluators.
                        sessionFor(sessionId).addTask(task);
                    }

                    if (!shouldQueueFailed) {
                        this.failedIds.add(sessionId);
                    }
                }
            }
        }

        // Collects one record per surviving session; buckets are visited in the map's key order.
        ArrayList arrayList = new ArrayList();
        Set keys = this.sessions.keySet();
        // Drops failed sessions from the map itself
        keys.removeAll(this.failedIds);
        Iterator keyIterator = keys.iterator();

        while (keyIterator.hasNext()) {
            int sessionId = (Integer) keyIterator.next();
            SessionBucket innerBucket = (SessionBucket) this.sessions.get(sessionId);
            // Every remaining key came from the map, so the bucket is expected to be present here.
            Checks.checkNotNull(innerBucket);
            // The bucket turns its queued evaluators and seeded values into the record, whose
            // values are persisted below.
            NestedRecord record = innerBucket.buildRecord(sessionId);
            arrayList.add(record);
            RecordDao recordDao = this.coordinator.getDatabase();
            String appId = this.packageName;
            ConfigMessage3 payload = record.getValues();
            recordDao.ensureOpen();
            recordDao.ensureWritable();
            Checks.checkNotEmpty(appId);
            Checks.checkNotNull(payload);
            // The record's values are serialized and stored with the app id and session id.
            byte[] payloadBytes = payload.toByteArray();
            ContentValues contentValues1 = new ContentValues();
            contentValues1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
            contentValues1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(sessionId));
            contentValues1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payloadBytes);

            try {
                // Conflict code 5 is SQLiteDatabase.CONFLICT_REPLACE, so an existing row for the
                // same key is replaced. A -1 return means nothing was written, and this is logged
                // as a warning.
                if (recordDao.openWritableDatabase().insertWithOnConflict(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        null, contentValues1, 5) == -1L) {
                    recordDao.coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{
                            120, -117, 87, -122, 91, -114, 30, -98, 81, -54, 87, -124, 77, -113, 76, -98,
                            30, -116, 87, -122, 74, -113, 76, -54, 76, -113, 77, -97, 82, -98, 77, -54,
                            22, -115, 81, -98, 30, -57, 15, -61, 16, -54, 95, -102, 78, -93, 90},
                            new byte[]{62, -22}), LogSanitizer.sanitize(appId));
                }
            } catch (SQLiteException e) {
                // A write failure is only logged; the record stays in the returned list anyway.
                recordDao.coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        LogSanitizer.sanitize(appId), e);
            }
        }

        return arrayList;
    }

    /**
     * Returns the session's bucket, creating an empty one for this package and storing it if none
     * exists. This lets evaluators be queued for sessions that had no stored config.
     */
    public final SessionBucket sessionFor(Integer sessionNumber) {
        if (this.sessions.containsKey(sessionNumber)) {
            return (SessionBucket) this.sessions.getOrDefault(sessionNumber, null);
        } else {
            SessionBucket bucket = new SessionBucket(this, this.packageName);
            this.sessions.put(sessionNumber, bucket);
            return bucket;
        }
    }
}
