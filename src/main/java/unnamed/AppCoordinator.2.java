package unnamed;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.text.TextUtils;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public final class AppCoordinator implements ComponentHost {
    public final AnalyticsCore appContext2;
    public RecordDao database;
    public final ServiceStatus appContext;
    public EventSyncTask cache;
    public ReportTask eventQueue;
    public AppInfoHolder auxiliaryStore;
    public FileChannel fileChannel;
    public final ApiKeyHolder logger;
    public AdIdProvider adIdProvider;
    public Preferences cachedSession;
    public ApplicationStarter consentState;
    public final HashMap pendingUploads;
    public ArrayList pendingIds;
    public String appId;
    public final HashMap columnMap;
    public boolean initialized2;

    public final boolean isDbValid() {
        getScheduler().assertOnThread();
        checkInitialized();
        RecordDao dao = database;
        requireInitialized(dao);
        if (dao.queryLong(StringDecoder.decode(new byte[]{}, new byte[]{}), null) != 0L) {
            return true;
        }
        RecordDao nextDao = database;
        requireInitialized(nextDao);
        return !TextUtils.isEmpty(nextDao.queryFirstString());
    }

    public final SessionRecord updateEntity(Request request) {
        getScheduler().assertOnThread();
        checkInitialized();
        Preconditions.checkNotNull(request);
        Preconditions.checkNotEmpty(request.appId);
        if (!request.scopedId.isEmpty()) {
            columnMap.put(request.appId, new TimedValue(this, request.scopedId));
        }
        RecordDao dao = database;
        requireInitialized(dao);
        SessionRecord fetchByName = dao.loadRecord(request.appId);
        ConsentState consent = getAttributeBundle(request.appId).merge(ConsentState.fromString(request.consentString));
        ConsentType consentType = ConsentType.ADVERTISING_ID;
        String adId = consent.isEnabled(consentType) ? adIdProvider.getIdentifier(request.appId, request.active) : "";
        if (fetchByName == null) {
            fetchByName = new SessionRecord(appContext2, request.appId);
            if (consent.isEnabled(ConsentType.RANDOM_ID)) {
                fetchByName.setName(generateRandomId(consent));
            }
            if (consent.isEnabled(consentType)) {
                fetchByName.setUrl(adId);
            }
        } else {
            boolean urlChanged = false;
            if (consent.isEnabled(consentType) && adId != null) {
                fetchByName.core.getScheduler().assertOnThread();
                urlChanged = !adId.equals(fetchByName.url);
            }
            if (urlChanged) {
                fetchByName.setUrl(adId);
                if (request.active && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adIdProvider.getIdentifierPair(request.appId, consent).first)) {
                    fetchByName.setName(generateRandomId(consent));
                    RecordDao attributeDao = database;
                    requireInitialized(attributeDao);
                    if (attributeDao.queryUserAttribute(request.appId, StringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                        RecordDao checkDao = database;
                        requireInitialized(checkDao);
                        if (checkDao.queryUserAttribute(request.appId, StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                            Objects.requireNonNull((Clock) getSettings());
                            long currentTimeMillis = System.currentTimeMillis();
                            EventRecord3 eventRecord3 = new EventRecord3(request.appId, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimeMillis, 1L);
                            RecordDao insertDao = database;
                            requireInitialized(insertDao);
                            insertDao.insertUserProperty(eventRecord3);
                        }
                    }
                }
            } else if (TextUtils.isEmpty(fetchByName.getName()) && consent.isEnabled(ConsentType.RANDOM_ID)) {
                fetchByName.setName(generateRandomId(consent));
            }
        }
        fetchByName.setDescription(request.description);
        fetchByName.setErrorMessage(request.errorMessage);
        if (!TextUtils.isEmpty(request.imageUrl)) {
            fetchByName.setImageUrl(request.imageUrl);
        }
        long count = request.count;
        if (count != 0) {
            fetchByName.setCount(count);
        }
        if (!TextUtils.isEmpty(request.etag)) {
            fetchByName.setEtag(request.etag);
        }
        fetchByName.setSize(request.size);
        String contentType = request.contentType;
        if (contentType != null) {
            fetchByName.setContentType(contentType);
        }
        fetchByName.setOffset(request.offset);
        fetchByName.setEnabled(request.enabled);
        if (!TextUtils.isEmpty(request.pendingData)) {
            fetchByName.setPendingData(request.pendingData);
        }
        fetchByName.setActive(request.active);
        Boolean state = request.state;
        fetchByName.core.getScheduler().assertOnThread();
        // Marks the record as changed only when the state really differs.
        fetchByName.dirty |= !Clock.areEqual(fetchByName.state, state);
        fetchByName.state = state;
        fetchByName.setDuration(request.duration);
        ExperimentFlags.ensureLoaded();
        if (getConfig().getBoolean(null, SettingsRegistry.trueFlagFSetting) && getConfig().getBoolean(request.appId, SettingsRegistry.falseFlagJSetting)) {
            fetchByName.setToken(request.token);
        }
        FeatureCheckB.ensureInitialized();
        if (getConfig().getBoolean(null, SettingsRegistry.trueFlagESetting)) {
            fetchByName.setItems(request.items);
        } else {
            FeatureCheckB.ensureInitialized();
            if (getConfig().getBoolean(null, SettingsRegistry.trueFlagDSetting)) {
                fetchByName.setItems(null);
            }
        }
        fetchByName.core.getScheduler().assertOnThread();
        if (fetchByName.dirty) {
            RecordDao updateDao = database;
            requireInitialized(updateDao);
            updateDao.upsertAppMetadata(fetchByName);
        }
        return fetchByName;
    }

    public final ConsentState getAttributeBundle(String key) {
        ConsentState defaultState = ConsentState.DEFAULT;
        getScheduler().assertOnThread();
        checkInitialized();
        ConsentState state = (ConsentState) pendingUploads.get(key);
        if (state == null) {
            RecordDao dao = database;
            requireInitialized(dao);
            Preconditions.checkNotNull(key);
            dao.verifyThread();
            dao.verifyReady();
            String[] strArgs = {key};
            SQLiteDatabase write = dao.openWritableDatabase();
            String queryString = StringDecoder.decode(new byte[]{}, new byte[]{});
            Cursor query = null;
            String string;
            try {
                try {
                    query = write.rawQuery(queryString, strArgs);
                    if (query.moveToFirst()) {
                        string = query.getString(0);
                    } else {
                        string = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                } catch (SQLiteException error) {
                    dao.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), queryString, error);
                    throw error;
                }
            } catch (Throwable error) {
                if (query != null) {
                    query.close();
                }
                throw error;
            }
            query.close();
            state = ConsentState.fromString(string);
            putCachedValue(key, state);
        }
        return state;
    }

    public final void checkDbVersion() {
        int storedVersion;
        getScheduler().assertOnThread();
        checkInitialized();
        if (!initialized2) {
            this.initialized2 = true;
            if (this.acquireFileLock()) {
                FileChannel fileChannel = this.fileChannel;
                getScheduler().assertOnThread();
                // The stored version is kept in the first four bytes of the channel.
                if (fileChannel == null || !fileChannel.isOpen()) {
                    getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    storedVersion = 0;
                } else {
                    ByteBuffer allocate = ByteBuffer.allocate(4);
                    try {
                        fileChannel.position(0L);
                        int read = fileChannel.read(allocate);
                        if (read == 4) {
                            ((Buffer) allocate).flip();
                            storedVersion = allocate.getInt();
                        } else if (read != -1) {
                            getLogger().warning.log(StringDecoder.decode(new byte[]{}, new byte[]{}), read);
                            storedVersion = 0;
                        } else {
                            storedVersion = 0;
                        }
                    } catch (IOException error) {
                        getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                        storedVersion = 0;
                    }
                }
                AppMetadata appInfo = appContext2.getAppInfo();
                appInfo.verifyInitialized();
                int currentVersion = appInfo.startNewSession;
                getScheduler().assertOnThread();
                if (storedVersion > currentVersion) {
                    getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), storedVersion, currentVersion);
                } else if (storedVersion < currentVersion) {
                    FileChannel fileChannel2 = this.fileChannel;
                    getScheduler().assertOnThread();
                    if (fileChannel2 == null || !fileChannel2.isOpen()) {
                        getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), storedVersion, currentVersion);
                        return;
                    }
                    ByteBuffer allocate = ByteBuffer.allocate(4);
                    allocate.putInt(currentVersion);
                    ((Buffer) allocate).flip();
                    try {
                        fileChannel2.truncate(0L);
                        fileChannel2.write(allocate);
                        fileChannel2.force(true);
                        if (fileChannel2.size() != 4) {
                            getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), fileChannel2.size());
                        }
                    } catch (IOException error) {
                        getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                        getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), storedVersion, currentVersion);
                        return;
                    }
                    getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), storedVersion, currentVersion);
                }
            }
        }
    }

    public final void applyConsentFlags(String s, EventBatchBuilder ev) {
        ApiKeyHolder keyHolder = this.logger;
        requireInitialized(keyHolder);
        keyHolder.checkThread();
        keyHolder.ensureLoaded(s);
        Set flags = (Set) keyHolder.flagsByApp.getOrDefault(s, null);
        if (flags != null) {
            ev.beginEdit();
            ClientRecord.addAllFlags((ClientRecord) ev.record, flags);
        }

        keyHolder = this.logger;
        requireInitialized(keyHolder);
        keyHolder.checkThread();
        keyHolder.ensureLoaded(s);
        flags = (Set) keyHolder.flagsByApp.getOrDefault(s, null);
        if (flags != null && (((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || ((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? true : false) {
            ev.beginEdit();
            ClientRecord.clearAttributes((ClientRecord) ev.record);
        }

        keyHolder = this.logger;
        requireInitialized(keyHolder);
        keyHolder.checkThread();
        keyHolder.ensureLoaded(s);
        if (keyHolder.flagsByApp.getOrDefault(s, null) != null && (((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || ((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? true : false) {
            if (getConfig().getBoolean(s, SettingsRegistry.trueFlagJSetting)) {
                String label = ((ClientRecord) ev.record).getLabel();
                if (!TextUtils.isEmpty(label)) {
                    int separatorIndex = label.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (separatorIndex != -1) {
                        ev.setLabel(label.substring(0, separatorIndex));
                    }
                }
            } else {
                ev.beginEdit();
                ClientRecord.clearLabel((ClientRecord) ev.record);
            }
        }

        keyHolder = this.logger;
        requireInitialized(keyHolder);
        keyHolder.checkThread();
        keyHolder.ensureLoaded(s);
        if (keyHolder.flagsByApp.getOrDefault(s, null) != null && ((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? true : false) {
            int recordIndex = RecordUtils.findRecordIndex(ev, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (recordIndex != -1) {
                ev.beginEdit();
                ClientRecord.setPosition((ClientRecord) ev.record, recordIndex);
            }
        }

        keyHolder = this.logger;
        requireInitialized(keyHolder);
        keyHolder.checkThread();
        keyHolder.ensureLoaded(s);
        if (keyHolder.flagsByApp.getOrDefault(s, null) != null && ((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? true : false) {
            ev.beginEdit();
            ClientRecord.clearExtras((ClientRecord) ev.record);
        }

        keyHolder = this.logger;
        requireInitialized(keyHolder);
        keyHolder.checkThread();
        keyHolder.ensureLoaded(s);
        if (keyHolder.flagsByApp.getOrDefault(s, null) != null && ((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? true : false) {
            ev.beginEdit();
            ClientRecord.clearScopedId((ClientRecord) ev.record);
            TimedValue timedValue = (TimedValue) this.columnMap.get(s);
            refresh: {
                if (timedValue != null) {
                    long createdAt = timedValue.createdAt;
                    long interval = getConfig().getLong(s, SettingsRegistry.twoHourIntervalSetting);
                    Objects.requireNonNull((Clock) getSettings());
                    // A cached id is reused until its interval has passed.
                    if (createdAt + interval >= SystemClock.elapsedRealtime()) {
                        break refresh;
                    }
                }

                timedValue = new TimedValue(this, getUtils().newRandomId());
                this.columnMap.put(s, timedValue);
            }

            String scopedId = timedValue.value;
            ev.beginEdit();
            ClientRecord.setScopedId((ClientRecord) ev.record, scopedId);
        }

        keyHolder = this.logger;
        requireInitialized(keyHolder);
        keyHolder.checkThread();
        keyHolder.ensureLoaded(s);
        int matched;
        if (keyHolder.flagsByApp.getOrDefault(s, null) != null && ((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            matched = 1;
        } else {
            matched = 0;
        }

        if (matched != 0) {
            ev.beginEdit();
            ClientRecord.clearOrigin((ClientRecord) ev.record);
        }

    }
}
