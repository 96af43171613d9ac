package unnamed;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

public final class AppCoordinator implements ComponentHost {
    public boolean dispatching;
    public boolean dirty;
    public FileLock fileLock;
    public FileChannel fileChannel;
    public ArrayList pendingIds;
    public SessionCache cachedSession;
    public String appId;
    public RecordDao database;
    public AppInfoHolder auxiliaryStore;
    public AdIdProvider adIdProvider;
    public long lastEventTime;
    public final AnalyticsCore appContext2;
    public long lastEntry;
    public final ServiceStatus appContext;
    public final ProtoConverter converter;
    public final AppInfoHolder appInfoHolder;
    public final ApiKeyHolder logger;
    public final HashMap pendingUploads;

    public final void uploadEvents() {
        getScheduler().checkOnThread();
        checkInitialized();
        dirty = true;

        try {
            Objects.requireNonNull(appContext2);
            Boolean uploadDisabled = appContext2.getConfigStore().isUploadDisabled();

            if (uploadDisabled == null) {
                getLogger().info().log(TextDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (uploadDisabled) {
                getLogger().error().log(TextDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (lastEventTime > 0) {
                scheduleNextUpload();
                return;
            }

            getScheduler().checkOnThread();

            if (pendingIds != null) {
                getLogger().verbose().log(TextDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            AppInfoHolder info = this.appInfoHolder;
            verifyComponent(info);
            if (!info.isNetworkConnected()) {
                getLogger().verbose().log(TextDecoder.decode(new byte[]{}, new byte[]{}));
                scheduleNextUpload();
                return;
            }

            long now = ((SystemTimeSource) getTimeSource()).currentTimeMillis();

            int maxBatches = getConfig().getInt(null, SettingsRegistry.staleCleanupRounds);
            getConfig();
            long batchWindow = now - AppConfig.getRetentionPeriod();

            // Removes stale entries round by round until none are left or the limit is hit
            for (int i = 0; i < maxBatches; i++) {
                if (!deleteStaleBatch(batchWindow)) {
                    break;
                }
            }

            long last = adIdProvider.lastUploadTime.get();

            if (last != 0) {
                long delta = Math.abs(now - last);
                getLogger().warning().log(
                        TextDecoder.decode(new byte[]{}, new byte[]{}),
                        delta
                );
            }

            RecordDao db = this.database;
            verifyComponent(db);
            String source = db.getNextAppIdToUpload();

            if (!TextUtils.isEmpty(source)) {
                if (lastEntry == -1) {
                    RecordDao db2 = this.database;
                    verifyComponent(db2);
                    String sql = TextDecoder.decode(new byte[]{}, new byte[]{});
                    Cursor c = null;
                    try {
                        c = db2.getDatabase().rawQuery(sql, null);

                        if (c.moveToFirst()) {
                            lastEntry = c.getLong(0);
                        } else {
                            lastEntry = -1;
                        }
                    } catch (SQLiteException e) {
                        db2.context.getLogger().error()
                                .log(TextDecoder.decode(new byte[]{}, new byte[]{}), e);
                    } finally {
                        if (c != null) c.close();
                    }
                }

                int batchWeight = getConfig().getInt(source, SettingsRegistry.maxBatchRows);
                int sizeLimit = Math.max(0,
                        getConfig().getInt(source, SettingsRegistry.maxBatchBytes));

                RecordDao db3 = this.database;
                verifyComponent(db3);
                db3.assertOnWorkerThread();
                db3.assertInitialized();
                Checks.checkArgument(batchWeight > 0);
                Checks.checkArgument(sizeLimit > 0);
                Checks.checkNotEmpty(source);

                List<Pair<ClientRecord, Long>> events;

                Cursor cur = null;
                try {
                    SQLiteDatabase sqdb = db3.getDatabase();
                    String qTable = TextDecoder.decode(new byte[]{}, new byte[]{});
                    String[] selCols = {};
                    String selection = TextDecoder.decode(new byte[]{}, new byte[]{});
                    String[] whereArgs = {source};
                    String orderBy = TextDecoder.decode(new byte[]{}, new byte[]{});
                    String limitVal = String.valueOf(batchWeight);

                    cur = sqdb.query(qTable, selCols, selection, whereArgs,
                            null, null, orderBy, limitVal);

                    if (!cur.moveToFirst()) {
                        events = Collections.emptyList();
                    } else {
                        List<Pair<ClientRecord, Long>> pairs = new ArrayList<>();
                        int cumulative = 0;

                        do {
                            long rowId = cur.getLong(0);

                            byte[] decoded;
                            try {
                                byte[] compressed = cur.getBlob(1);

                                ProtoConverter cvt = db3.owner.converter;
                                verifyComponent(cvt);

                                try {
                                    ByteArrayInputStream bais = new ByteArrayInputStream(compressed);
                                    GZIPInputStream gz = new GZIPInputStream(bais);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                                    byte[] buf = new byte[1024];
                                    int read;
                                    while ((read = gz.read(buf)) > 0) {
                                        baos.write(buf, 0, read);
                                    }
                                    gz.close();
                                    bais.close();
                                    decoded = baos.toByteArray();
                                } catch (IOException e) {
                                    cvt.context.getLogger().error()
                                            .log(TextDecoder.decode(new byte[]{}, new byte[]{}), e);
                                    throw e;
                                }
                            } catch (IOException e) {
                                db3.context.getLogger().error()
                                        .log(TextDecoder.decode(new byte[]{}, new byte[]{}),
                                                LogSanitizer.sanitize(source), e);
                                continue;
                            }

                            if (!pairs.isEmpty() &&
                                    decoded.length + cumulative > sizeLimit) {
                                break;
                            }

                            EventBatchBuilder builder;
                            try {
                                builder = (EventBatchBuilder) ProtoConverter.mergeFrom(ClientRecord.newBuilder(), decoded);
                            } catch (IOException e) {
                                db3.context.getLogger().error()
                                        .log(TextDecoder.decode(new byte[]{}, new byte[]{}),
                                                LogSanitizer.sanitize(source), e);
                                continue;
                            }

                            if (!cur.isNull(2)) {
                                builder.setRetryCount(cur.getInt(2));
                            }

                            cumulative += decoded.length;
                            pairs.add(Pair.create((ClientRecord) builder.build(), rowId));
                        } while (cur.moveToNext() && cumulative <= sizeLimit);
                        events = pairs;
                    }
                } catch (SQLiteException e) {
                    db3.context.getLogger().error()
                            .log(TextDecoder.decode(new byte[]{}, new byte[]{}),
                                    LogSanitizer.sanitize(source), e);
                    events = Collections.emptyList();
                } finally {
                    if (cur != null) cur.close();
                }

                if (!events.isEmpty()) {
                    if (getAttributeBundle(source).isGranted(ConsentType.AD_STORAGE)) {
                        Iterator<Pair<ClientRecord, Long>> it = events.iterator();
                        String deviceInfo = null;

                        while (it.hasNext()) {
                            ClientRecord p = it.next().first;
                            if (!p.getDeviceInfo().isEmpty()) {
                                deviceInfo = p.getDeviceInfo();
                                break;
                            }
                        }

                        if (deviceInfo != null) {
                            for (int i = 0; i < events.size(); i++) {
                                ClientRecord ev = events.get(i).first;
                                if (!ev.getDeviceInfo().isEmpty() &&
                                        !ev.getDeviceInfo().equals(deviceInfo)) {
                                    events = events.subList(0, i);
                                    break;
                                }
                            }
                        }
                    }

                    BatchBuilder batchBuilder = RecordBatch.newBuilder();
                    int totalEvents = events.size();
                    List<Long> batchRowIds = new ArrayList<>(events.size());

                    boolean defaultConsent =
                            this.getConfig().isFeatureEnabled(source) &&
                                    this.getAttributeBundle(source).isGranted(ConsentType.AD_STORAGE);

                    boolean adStorage =
                            this.getAttributeBundle(source).isGranted(ConsentType.AD_STORAGE);

                    boolean analytics =
                            this.getAttributeBundle(source).isGranted(ConsentType.ANALYTICS);

                    ExperimentFlags.load();
                    boolean fooFlag =
                            this.getConfig().getBoolean(null, SettingsRegistry.retainFieldGlobally) &&
                                    this.getConfig().getBoolean(source, SettingsRegistry.retainFieldForApp);

                    for (int i = 0; i < totalEvents; i++) {
                        EventBatchBuilder raw =
                                (EventBatchBuilder) events.get(i).first.toBuilder();

                        batchRowIds.add(events.get(i).second);

                        this.getConfig().refresh();
                        raw.resetTimestamps();
                        raw.setUploadTimestamp(now);
                        AnalyticsCore core = this.appContext2;
                        Objects.requireNonNull(core);
                        raw.setPlatformDefaults();

                        if (!defaultConsent) {
                            raw.clearIdentifier();
                        }

                        if (!adStorage) {
                            raw.clearAdId();
                            raw.clearAdTrackingFlag();
                        }

                        if (!analytics) {
                            raw.clearAnalyticsData();
                        }

                        applyConsentFlags(source, raw);

                        if (!fooFlag) {
                            raw.clearOptionalFields();
                        }

                        if (this.getConfig().getBoolean(source, SettingsRegistry.hashRecordsFlag)) {
                            byte[] transformed =
                                    ((ClientRecord) raw.build()).toByteArray();

                            ProtoConverter cvt = this.converter;
                            verifyComponent(cvt);
                            raw.setHash(cvt.computeHash(transformed));
                        }

                        batchBuilder.addRecord(raw);
                    }

                    String batchPayload = null;
                    if (Log.isLoggable(this.getLogger().getTag(), 2)) {
                        ProtoConverter cvt = this.converter;
                        verifyComponent(cvt);

                        RecordBatch completed =
                                (RecordBatch) batchBuilder.build();

                        batchPayload =
                                cvt.toDebugString(completed);
                    }

                    verifyComponent(this.converter);
                    byte[] body = ((RecordBatch)
                            batchBuilder.build()).toByteArray();

                    ApiKeyHolder config =
                            this.appContext.owner.keyHolder;
                    verifyComponent(config);
                    String bundleId =
                            config.getHostPrefix(source);

                    String target;

                    if (!TextUtils.isEmpty(bundleId)) {
                        Uri base =
                                Uri.parse((String)
                                        SettingsRegistry.uploadUrl.get(null));

                        Uri.Builder b = base.buildUpon();
                        String authority = base.getAuthority();

                        b.authority(
                                bundleId + TextDecoder.decode(new byte[]{}, new byte[]{}) + authority
                        );

                        target = b.build().toString();
                    } else {
                        target = (String)
                                SettingsRegistry.uploadUrl.get(null);
                    }

                    URL url;
                    try {
                        url = new URL(target);

                        Checks.checkArgument(!batchRowIds.isEmpty());

                        if (this.pendingIds != null) {
                            this.getLogger().error()
                                    .log(TextDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            this.pendingIds =
                                    new ArrayList<>(batchRowIds);
                        }

                        this.adIdProvider.lastAttemptTime.set(now);

                        String firstAppId =
                                TextDecoder.decode(new byte[]{}, new byte[]{});

                        if (totalEvents > 0) {
                            firstAppId = batchBuilder.getFirstRecord().getAppId();
                        }

                        this.getLogger().verbose().log(
                                TextDecoder.decode(new byte[]{}, new byte[]{}),
                                firstAppId,
                                body.length,
                                batchPayload
                        );

                        this.dispatching = true;

                        String bundleName =
                                source;

                        {
                            AppInfoHolder storage =
                                    this.appInfoHolder;
                            verifyComponent(storage);

                            EventInterceptor cb =
                                    new EventInterceptor(this, bundleName);

                            storage.assertOnWorkerThread();
                            storage.assertInitialized();

                            HttpFetchTask task =
                                    new HttpFetchTask(
                                            storage,
                                            bundleName,
                                            url,
                                            body,
                                            null,
                                            cb
                                    );

                            storage.context.getScheduler()
                                    .post(task);
                        }
                    } catch (MalformedURLException e) {
                        this.getLogger().error()
                                .log(TextDecoder.decode(new byte[]{}, new byte[]{}),
                                        LogSanitizer.sanitize(source),
                                        target);
                    }
                }
            } else {
                lastEntry = -1;
                RecordDao db4 = this.database;
                verifyComponent(db4);
                getConfig();
                long staleCutoff = now - AppConfig.getRetentionPeriod();
                db4.assertOnWorkerThread();
                db4.assertInitialized();

                // Looks up an app whose entries are older than the retention period
                Cursor c = null;
                String staleAppId = null;
                try {
                    SQLiteDatabase sqdb = db4.getDatabase();
                    String[] args = {String.valueOf(staleCutoff)};
                    c = sqdb.rawQuery(TextDecoder.decode(new byte[]{}, new byte[]{}), args);

                    if (!c.moveToFirst()) {
                        db4.context.getLogger().verbose()
                                .log(TextDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        staleAppId = c.getString(0);
                    }
                } catch (SQLiteException e) {
                    db4.context.getLogger().error()
                            .log(TextDecoder.decode(new byte[]{}, new byte[]{}), e);
                } finally {
                    if (c != null) c.close();
                }

                if (!TextUtils.isEmpty(staleAppId)) {
                    RecordDao db5 = this.database;
                    verifyComponent(db5);
                    AppRecord app = db5.getApp(staleAppId);
                    if (app != null) {
                        processAppRecord(app);
                    }
                }
            }

        } finally {
            dirty = false;
            finishUploadAttempt();
        }
    }
}
