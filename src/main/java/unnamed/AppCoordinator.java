/*
 * Turns incoming events, user-property changes and consent settings for each app into rows in
 * RecordDao, packs those rows into gzip-compressed bundles, sends bundles and config requests
 * through HttpFetchTask, and decides when the next upload should run. getInstance creates one
 * shared instance; the constructor builds the converter, app-info and key holders and posts the
 * rest of setup as a task, and most entry points assert the worker thread and call
 * checkInitialized before touching state. Writes flow from processAppUpdate or preprocessEvent
 * into processEventBatch and handleEvent, and reads flow from uploadEvents into uploadBatch and an
 * HTTP post. The flags fetchInProgress, dispatching and dirty mark a config fetch, an upload and
 * an upload pass in progress. storeResponse, flushPending and uploadEvents each clear their flag
 * in a finally block and then call flushCallbacks, which runs queued runnables only once all three
 * flags are false.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.TextUtils;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Set;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import android.os.Parcelable;
import android.util.Log;
import android.util.Pair;
import java.util.Iterator;
import java.util.Locale;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.channels.OverlappingFileLockException;
import java.util.Random;
import java.math.BigInteger;
import java.util.Collections;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

/**
 * Implements ComponentHost by forwarding getClock, getTaskRunner, getContext and getLogger to
 * appContext2, so helpers that hold this object share its clock, scheduler and logger.
 */
public final class AppCoordinator implements ComponentHost {
    /**
     * Set once inside getInstance's synchronized block; volatile so a thread that reads a non-null
     * value outside the lock also sees the fully constructed object.
     */
    public static volatile AppCoordinator instance;

    public final ApiKeyHolder keyHolder;
    /**
     * The shared core object: context, clock, flags, logger, scheduler and formatter all come from
     * here, and getConfig, getClock, getLogger and getUtils fail their null check if it is
     * missing.
     */
    public final AnalyticsCore appContext2;
    public final AppInfoHolder appInfoHolder;
    public final ProtoConverter converter;
    /**
     * Channel of the lock file opened by acquireFileLock. checkDbVersion reads and rewrites a
     * version number in its first four bytes, and both treat a null or closed channel as having no
     * stored version.
     */
    public FileChannel fileChannel;
    public FileLock fileLock;
    /**
     * Consent state per app id. getAttributeBundle fills it from the database on a miss, and
     * saveConsentSettings updates it before writing the row, so the cache holds the new value even
     * when that insert is only logged as failed.
     */
    public final HashMap consentByApp;
    /**
     * Per-app TimedValue holding a scoped id. updateEntity stores the request's id whenever it is
     * non-empty, and applyConsentFlags reuses the cached value until its interval has passed, then
     * replaces it with a freshly generated random id.
     */
    public final HashMap columnMap;
    public AppInfoHolder auxiliaryStore;
    public RecordDao database;
    public AdIdProvider adIdProvider;
    /**
     * checkInitialized throws while this is false, which blocks every flow that calls it.
     */
    public boolean initialized = false;
    public MetricsTask clientState;
    public int expectedCount;
    public ReportTask eventQueue;
    public ApplicationStarter consentState;
    public EventSyncTask cache;
    public int attemptCount;
    /**
     * Bound handed to visitRecords in uploadBatch. -1 means unknown, and uploadEvents then fills
     * it from a query. It returns to -1 when nothing is left to upload or when an upload finished
     * without starting another pass.
     */
    public long lastEntry;
    /**
     * Session attributes for the app named in appId. setCurrentValue sets the two together, and
     * processEventBatch only attaches them to events of that same app.
     */
    public Preferences cachedSession;
    public int batchCount;
    /**
     * True from the moment uploadEvents posts an upload until flushPending's finally block; while
     * it is true, flushCallbacks keeps its queue.
     */
    public boolean dispatching;
    /**
     * True while a config request posted by fetchConfig is outstanding; storeResponse resets it in
     * its finally block.
     */
    public boolean fetchInProgress;
    public boolean initialized2;
    /**
     * True for the whole of an uploadEvents call, including its early returns, and reset in that
     * method's finally block.
     */
    public boolean dirty;
    /**
     * Runnables deferred until no fetch, upload or upload pass is in progress. flushCallbacks runs
     * them in order, then empties the list, and does nothing when the list is null.
     */
    public ArrayList pendingBatches;
    public final UploadListener eventListener = new UploadListener(this);
    /**
     * Row ids of the bundles in the upload currently in flight. uploadEvents will not start
     * another upload while this is non-null, and flushPending takes the list and sets it back to
     * null before it handles the result.
     */
    public ArrayList pendingIds;
    /**
     * Copy of pendingIds taken by deleteAppData. While it is set, flushPending ignores a failed
     * delete of any id in it, because those rows may already be gone; it is cleared after a
     * successful delete pass.
     */
    public ArrayList failedIds;
    /**
     * elapsedRealtime stamp of the last failure to delete uploaded rows, or 0. While it is
     * non-zero, uploadEvents only reschedules, and scheduleUpload waits until an hour has passed
     * since the stamp.
     */
    public long lastEventTime;
    public String appId;
    public String currentAppId;
    public long startTimeMillis;
    public boolean started = false;
    public long retryTimeMillis;
    public String currentId;
    public boolean uploading;
    /**
     * Reset to 0 each time handleEvent stores an event row.
     */
    public long uploadBackoff;
    public ArrayList queuedBatches;
    public SessionState sessionState;
    public StateMonitor stateMonitor;

    /**
     * Returns its argument after checking that it exists and that its ready flag is set. A
     * component that is still being set up fails here with IllegalStateException, and the second
     * message names the component's class. The aliases below all delegate here.
     */
    public static final BaseDao requireDao(BaseDao dao) {
        if (dao == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!dao.ready) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(String.valueOf(dao.getClass())));
        }
        return dao;
    }

    // The names the merged pieces give requireDao
    public static final BaseDao checkNotNull(BaseDao dao) {
        return requireDao(dao);
    }

    public static final BaseDao checkComponent(BaseDao dao) {
        return requireDao(dao);
    }

    public static final BaseDao requireNonNull(BaseDao dao) {
        return requireDao(dao);
    }

    public static final BaseDao requireInitialized(BaseDao dao) {
        return requireDao(dao);
    }

    // The names the merged pieces give getTaskRunner and getLogger
    public final ExecutorHelper getScheduler() {
        return getTaskRunner();
    }

    public final LogSanitizer getLog() {
        return getLogger();
    }

    /**
     * Rebuilds a Request from the stored SessionRecord for appId. Returns null when no record
     * exists, when the record has no etag, or when matchesInstalledVersion reports FALSE. A null
     * result from that check, returned when the package lookup fails, still builds the Request.
     * Example: a stored version code of 12 with 12 installed builds one, while 13 installed logs a
     * warning and returns null.
     */
    public final Request buildRequest(final String appId) {
        final RecordDao dao = this.database;
        requireDao(dao);
        final SessionRecord record = dao.getSessionRecord(appId);

        if (record != null && !TextUtils.isEmpty(record.getEtag())) {
            final Boolean matchesInstalledVersion = this.matchesInstalledVersion(record);
            if (matchesInstalledVersion == null || matchesInstalledVersion) {
                final String description = record.getDescription();
                final String etag = record.getEtag();
                final long size = record.getSize();
                final String contentType = record.getContentType();
                final long count = record.getCount();
                final long firstSeenTime = record.getOffset();
                final boolean enabled = record.isEnabled();
                final String imageUrl = record.getImageUrl();
                record.getSequence();
                final boolean allowed = record.isActive();
                final String errorMessage = record.getErrorMessage();
                // record.state is read as a field rather than through a getter, so the owning
                // store's thread assertion is made by hand first; updateEntity and
                // handleEventForApp do the same before touching that field.
                record.store.getTaskRunner().assertOwnThread();
                final Boolean userFlag = record.state;
                final long duration = record.getDuration();
                final List items = record.getItems();
                // Consent comes from getAttributeBundle, which on a cache miss queries the
                // database and writes the parsed value back, so building a request can itself
                // cause a write.
                final String attributes = this.getAttributeBundle(appId).encode();
                // Arguments follow the same positional order as the Request built in
                // handleEventForApp; the literal false, 0L, 0 and empty-string values fill
                // positions that no SessionRecord field supplies.
                return new Request(appId, description, etag, size, contentType, count, firstSeenTime, null, enabled, false, imageUrl, 0L, 0, allowed, false, errorMessage, userFlag, duration, items, attributes, "", null);
            }
            this.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId));
        } else {
            this.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        }
        return null;
    }

    /**
     * Compares the stored version with the installed package and returns TRUE on a match, FALSE on
     * a mismatch, and null when the package manager does not know the package. A stored size of
     * -2147483648, the smallest int, marks a record without a version code, and the etag is then
     * compared with the installed versionName instead. Example: size 5 with versionCode 7
     * installed gives FALSE; size -2147483648 with an etag equal to versionName gives TRUE.
     */
    public final Boolean matchesInstalledVersion(final SessionRecord sessionRecord) {
        try {
            if (sessionRecord.getSize() != -2147483648L) {
                final int versionCode = DeviceInfo.wrap(this.appContext2.context).getPackageInfo(sessionRecord.getKey(), 0).versionCode;
                if (sessionRecord.getSize() == versionCode) {
                    return Boolean.TRUE;
                }
            } else {
                // No version code recorded: compare the version name instead
                final String versionName = DeviceInfo.wrap(this.appContext2.context).getPackageInfo(sessionRecord.getKey(), 0).versionName;
                final String etag = sessionRecord.getEtag();
                if (etag != null && etag.equals(versionName)) {
                    return Boolean.TRUE;
                }
            }
        } catch (final PackageManager.NameNotFoundException ex) {
            return null;
        }
        return Boolean.FALSE;
    }

    /**
     * Runs runnables parked in pendingBatches once no config fetch, upload or upload pass is in
     * progress. Otherwise it logs the three flags and leaves the queue for the next call, which
     * storeResponse, flushPending and uploadEvents each make after clearing their own flag.
     */
    public final void flushCallbacks() {
        this.getTaskRunner().checkOnWorkerThread();
        if (!this.fetchInProgress && !this.dispatching && !this.dirty) {
            this.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final ArrayList pendingBatches = this.pendingBatches;
            if (pendingBatches == null) {
                return;
            }
            for (Runnable runnable : (ArrayList<Runnable>) pendingBatches) {
                runnable.run();
            }
            final List pendingBatches2 = this.pendingBatches;
            Preconditions.checkNotNull(pendingBatches2);
            // Cleared only after every runnable has returned, so one call drains the whole queue.
            pendingBatches2.clear();
        } else {
            this.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this.fetchInProgress, this.dispatching, this.dirty);
        }
    }

    /**
     * Adds amount to a long user attribute, whose name depends on secondary, and mirrors the new
     * total into the bundle. An existing user property with the same name is replaced in place;
     * otherwise one is appended. The database row is written only when amount is positive.
     * Example: stored 4000 and amount 1500 put 5500 in both the bundle and the table; amount 0
     * copies 4000 into the bundle and writes nothing.
     */
    public final void updateEventTimestamp(final EventBatchBuilder eventBatchBuilder, final long amount, final boolean secondary) {
        String propertyName;
        // Equivalent to !secondary.
        if (true != secondary) {
            propertyName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            propertyName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        final RecordDao dao = this.database;
        requireDao(dao);
        final UserAttribute existing = dao.queryUserAttribute(eventBatchBuilder.getAppId(), propertyName);
        UserAttribute eventRecord3;
        if (existing != null && existing.value != null) {
            final String recordAppId = eventBatchBuilder.getAppId();
            final String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
            Objects.requireNonNull(this.getClock());
            final long currentTimeMillis = System.currentTimeMillis();
            // The stored value must be a Long; any other type fails this cast with
            // ClassCastException.
            final Long total = (Long) existing.value + amount;
            eventRecord3 = new UserAttribute(recordAppId, decode, propertyName, currentTimeMillis, total);
        } else {
            final String recordAppId = eventBatchBuilder.getAppId();
            final String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
            Objects.requireNonNull(this.getClock());
            final long currentTimeMillis = System.currentTimeMillis();
            final Long total = amount;
            eventRecord3 = new UserAttribute(recordAppId, decode, propertyName, currentTimeMillis, total);
        }
        final EventItemBuilder builder = SpanRecord.newBuilder();
        builder.setSource(propertyName);
        Objects.requireNonNull(this.getClock());
        builder.setStartTime(System.currentTimeMillis());
        // The span's end-time field carries the running total, not a time.
        builder.setEndTime((Long) eventRecord3.value);
        final SpanRecord spanRecord = (SpanRecord) builder.build();
        // A non-negative index means the bundle already has this property, and it is overwritten;
        // otherwise a new entry is added, so repeated calls never duplicate it.
        final int recordIndex = ProtoConverter.findPropertyIndex(eventBatchBuilder, propertyName);
        if (recordIndex >= 0) {
            eventBatchBuilder.copyOnWrite();
            ClientRecord.setUserProperty((ClientRecord) eventBatchBuilder.message, recordIndex, spanRecord);
        } else {
            eventBatchBuilder.copyOnWrite();
            ClientRecord.addUserProperty((ClientRecord) eventBatchBuilder.message, spanRecord);
        }
        // The bundle is updated even for amount 0; only the persisted attribute and its log line
        // depend on a positive amount.
        if (amount > 0L) {
            final RecordDao dao2 = this.database;
            requireDao(dao2);
            dao2.insertUserProperty(eventRecord3);
            String label;
            if (!secondary) {
                label = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                label = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            this.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), label, eventRecord3.value);
        }
    }

    /**
     * Works out when the next upload should happen and then arms a job or alarm, arms a
     * connectivity receiver, or cancels. The connected path returns right after arming. Every
     * other path ends by cancelling the event queue, and each of them except the no-network path
     * also cancels the service client. Callers include handleEvent after storing an event,
     * storeResponse and flushPending after network results, and uploadEvents when it cannot upload
     * now.
     */
    public final void scheduleUpload() {
        this.getTaskRunner().checkOnWorkerThread();
        this.checkInitialized();
        // lastEventTime is set after a failed delete of uploaded rows, and nothing is scheduled
        // until an hour has passed since then. Example: a stamp of 10,000,000 with elapsedRealtime
        // at 11,000,000 leaves 2,600,000 ms, so both schedulers are cancelled and the method
        // returns.
        if (this.lastEventTime > 0L) {
            Objects.requireNonNull(this.getClock());
            // elapsedRealtime restarts at boot, so a stamp can lie ahead of the current value;
            // Math.abs keeps the remaining wait within one hour in that case.
            final long remaining = 3600000L - Math.abs(SystemClock.elapsedRealtime() - this.lastEventTime);
            if (remaining > 0L) {
                this.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), remaining);
                this.getServiceClient().cancel();
                final ReportTask eventQueue = this.eventQueue;
                requireDao(eventQueue);
                eventQueue.cancel();
                return;
            }
            // Once the hour is over the stamp is cleared, so later calls skip this check and
            // uploadEvents no longer defers.
            this.lastEventTime = 0L;
        }
        // Scheduling only happens while measurement is active and isDbValid finds something to
        // work on; otherwise both schedulers are cancelled.
        if (this.appContext2.isMeasurementActive() && this.isDbValid()) {
            Objects.requireNonNull(this.getClock());
            final long currentTimeMillis = System.currentTimeMillis();
            this.getConfig();
            final long baseInterval = Math.max(0L, ((Long) SettingsRegistry.halfSecondIntervalSetting.get(null)).longValue());
            final RecordDao dao = this.database;
            requireDao(dao);
            boolean hasPending;
            // hasPending is true when either count query returns non-zero; the second query runs
            // only when the first returns zero.
            if (dao.queryLong(StringDecoder.decode(new byte[]{}, new byte[]{}), null) == 0L) {
                final RecordDao dao2 = this.database;
                requireDao(dao2);
                hasPending = dao2.queryLong(StringDecoder.decode(new byte[]{}, new byte[]{}), null) != 0L;
            } else {
                hasPending = true;
            }
            Setting setting;
            // The wait between attempts depends on whether work is pending and, if so, on whether
            // the configured fingerprint is non-empty and differs from a fixed value. Each setting
            // is clamped to at least 0.
            if (hasPending) {
                final String fingerprint = this.getConfig().getFingerprint();
                if (!TextUtils.isEmpty(fingerprint) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(fingerprint)) {
                    this.getConfig();
                    setting = SettingsRegistry.secondIntervalSetting;
                } else {
                    this.getConfig();
                    setting = SettingsRegistry.shortTimeoutBSetting;
                }
            } else {
                this.getConfig();
                setting = SettingsRegistry.hourIntervalBSetting;
            }
            final long interval = Math.max(0L, ((Long) setting.get(null)).longValue());
            final long lastFetch = this.adIdProvider.lastFetchTime.get();
            final long lastAttempt = this.adIdProvider.lastAttemptTime.get();
            final RecordDao dao3 = this.database;
            requireDao(dao3);
            final long firstTime = dao3.queryLongOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), null, 0L);
            final RecordDao dao4 = this.database;
            requireDao(dao4);
            final long lastUploadTime = Math.max(firstTime, dao4.queryLongOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), null, 0L));
            long nextUploadTime = 0L;
            // Zero from both queries means no earlier upload time is known, so nextUploadTime
            // stays 0 and the method cancels instead of scheduling.
            if (lastUploadTime != 0L) {
                // now - |t - now| folds a timestamp that lies in the future back into the past by
                // the same distance, so a clock set backwards cannot push the schedule out.
                // Example: now 1000 and t 1200 give 800; t 700 stays 700.
                final long uploadTime = currentTimeMillis - Math.abs(lastUploadTime - currentTimeMillis);
                final long fetchTime = currentTimeMillis - Math.abs(lastFetch - currentTimeMillis);
                final long attemptTime = currentTimeMillis - Math.abs(lastAttempt - currentTimeMillis);
                final long latest = Math.max(fetchTime, attemptTime);
                // By default the next upload comes one base interval after the last upload. With
                // pending work and a known fetch or attempt time, it comes one pending interval
                // after the earlier of the upload time and that time.
                nextUploadTime = baseInterval + uploadTime;
                if (hasPending && latest > 0L) {
                    nextUploadTime = Math.min(uploadTime, latest) + interval;
                }
                final ProtoConverter converter = this.converter;
                requireDao(converter);
                // When isStale reports false for the latest fetch or attempt, the next time
                // becomes latest plus interval, overriding both values above.
                if (!converter.isStale(latest, interval)) {
                    nextUploadTime = latest + interval;
                }
                // Backoff applies only when the most recent attempt is not older than the last
                // successful upload.
                if (attemptTime != 0L && attemptTime >= uploadTime) {
                    // Exponential backoff after failed attempts; give up once the retry limit is reached
                    int i = 0;
                    while (true) {
                        this.getConfig();
                        // The number of doublings is capped at the smaller of 20 and the
                        // configured count, which is also clamped at 0. Reaching the cap sets
                        // nextUploadTime to 0, which leads to cancelling instead of scheduling.
                        if (i >= Math.min(20, Math.max(0, ((Integer) SettingsRegistry.sixCountSetting.get(null)).intValue()))) {
                            nextUploadTime = 0L;
                            break;
                        }
                        this.getConfig();
                        // Each round adds step × 2^i to the running time until it passes the
                        // attempt time. Example: start 1,000,000, step 100,000 and attempt
                        // 1,250,000: i=0 gives 1,100,000, still earlier; i=1 adds 200,000 for
                        // 1,300,000, which is later, so the loop stops.
                        nextUploadTime += Math.max(0L, ((Long) SettingsRegistry.halfHourIntervalSetting.get(null)).longValue()) * (1L << i);
                        if (nextUploadTime > attemptTime) {
                            break;
                        }
                        i++;
                    }
                }
            }
            // Zero here means either no upload time is known or the retry limit was reached.
            if (nextUploadTime != 0L) {
                final AppInfoHolder appInfoHolder = this.appInfoHolder;
                requireDao(appInfoHolder);
                if (appInfoHolder.isNetworkConnected()) {
                    final long lastRunTime = this.adIdProvider.lastRunTime.get();
                    this.getConfig();
                    final long minRunInterval = Math.max(0L, ((Long) SettingsRegistry.minuteIntervalSetting.get(null)).longValue());
                    final ProtoConverter converter2 = this.converter;
                    requireDao(converter2);
                    // While isStale(lastRunTime, minRunInterval) is false, runs are kept at least
                    // minRunInterval apart by taking the later of the computed time and
                    // lastRunTime + minRunInterval.
                    final long scheduledTime = !converter2.isStale(lastRunTime, minRunInterval) ? Math.max(nextUploadTime, lastRunTime + minRunInterval) : nextUploadTime;
                    this.getServiceClient().cancel();
                    Objects.requireNonNull(this.getClock());
                    // A time already in the past is replaced by the configured short delay. The
                    // current time is written to lastFetchTime, which the next call of this method
                    // reads as its last fetch.
                    long delay = scheduledTime - System.currentTimeMillis();
                    if (delay <= 0L) {
                        this.getConfig();
                        delay = Math.max(0L, ((Long) SettingsRegistry.fifteenSecondSetting.get(null)).longValue());
                        final TimestampHolder lastFetchTime = this.adIdProvider.lastFetchTime;
                        Objects.requireNonNull(this.getClock());
                        lastFetchTime.set(System.currentTimeMillis());
                    }
                    this.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), delay);
                    final ReportTask eventQueue2 = this.eventQueue;
                    requireDao(eventQueue2);
                    eventQueue2.checkInitialized();
                    Objects.requireNonNull(eventQueue2.core);
                    final Context context = eventQueue2.core.context;
                    // These two component checks only log; scheduling continues even when either
                    // fails.
                    if (!AppDataComparator.isReceiverEnabled(context)) {
                        eventQueue2.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if (!AppDataComparator.isUploadServiceEnabled(context)) {
                        eventQueue2.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Clears any earlier job or alarm so only one schedule is active.
                    eventQueue2.cancel();
                    eventQueue2.core.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), delay);
                    Objects.requireNonNull(eventQueue2.core.getClock());
                    // The trigger time uses the elapsedRealtime clock to match alarm type 2,
                    // ELAPSED_REALTIME, used below.
                    final long triggerTime = SystemClock.elapsedRealtime() + delay;
                    Objects.requireNonNull(eventQueue2.core);
                    // Delays shorter than the hourIntervalSetting threshold also start the queue's
                    // own state timer, unless it is already scheduled.
                    if (delay < Math.max(0L, ((Long) SettingsRegistry.hourIntervalSetting.get(null)).longValue()) && !eventQueue2.getState().isScheduled()) {
                        eventQueue2.getState().start(delay);
                    }
                    Objects.requireNonNull(eventQueue2.core);
                    // JobScheduler is used from API level 24, and the job may run between delay
                    // and twice delay. Example: a 30 s delay gives a window from 30 s to 60 s.
                    if (Build.VERSION.SDK_INT >= 24) {
                        final Context context2 = eventQueue2.core.context;
                        final ComponentName componentName = new ComponentName(context2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final int jobId = eventQueue2.getJobId();
                        final PersistableBundle extras = new PersistableBundle();
                        ((BaseBundle) extras).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final JobInfo jobInfo = new JobInfo.Builder(jobId, componentName).setMinimumLatency(delay).setOverrideDeadline(delay + delay).setExtras(extras).build();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        ((android.app.job.JobScheduler) context2.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(jobInfo);
                    } else {
                        // Below API 24 an inexact repeating alarm is used, with a period at least
                        // as long as both the daily setting and the delay. With no AlarmManager,
                        // nothing is scheduled.
                        final AlarmManager alarmManager = eventQueue2.alarmManager;
                        if (alarmManager != null) {
                            Objects.requireNonNull(eventQueue2.core);
                            alarmManager.setInexactRepeating(2, triggerTime, Math.max(((Long) SettingsRegistry.dailyIntervalBSetting.get(null)).longValue(), delay), eventQueue2.getPendingIntent());
                        }
                    }
                    // Returning here skips the final cancel, which would otherwise undo the job
                    // just set.
                    return;
                }
                // No connectivity: wait for a network change broadcast before scheduling
                this.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final MetricsTask serviceClient = this.getServiceClient();
                serviceClient.owner.checkInitialized();
                serviceClient.owner.getTaskRunner().checkOnWorkerThread();
                // registered prevents a second registration on later calls, and lastValue records
                // the connectivity state at registration time.
                if (!serviceClient.registered) {
                    serviceClient.owner.appContext2.context.registerReceiver(serviceClient, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    final AppInfoHolder appInfoHolder2 = serviceClient.owner.appInfoHolder;
                    requireDao(appInfoHolder2);
                    serviceClient.lastValue = appInfoHolder2.isNetworkConnected();
                    serviceClient.owner.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), serviceClient.lastValue);
                    serviceClient.registered = true;
                }
            } else {
                this.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.getServiceClient().cancel();
            }
        } else {
            this.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.getServiceClient().cancel();
        }
        // Reached from the no-network, no-upload-time and inactive paths. The event queue is
        // cancelled on each of them, so a later broadcast or call must schedule again.
        final ReportTask eventQueue3 = this.eventQueue;
        requireDao(eventQueue3);
        eventQueue3.cancel();
    }

    /**
     * True when the first count query is non-zero or queryFirstString returns a non-empty value.
     * scheduleUpload, storeResponse and flushPending use it to decide whether there is anything to
     * upload.
     */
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

    /**
     * Loads the SessionRecord for request.appId or creates one, copies the request's metadata into
     * it, and writes it only when it ended up dirty. Ids depend on consent: the random instance id
     * needs ANALYTICS_STORAGE, and the ad id needs AD_STORAGE. The record is returned whether or
     * not it was written, and handleEvent calls this inside its own transaction before storing
     * events.
     */
    public final SessionRecord updateEntity(Request request) {
        getScheduler().assertOnThread();
        checkInitialized();
        Preconditions.checkNotNull(request);
        Preconditions.checkNotEmpty(request.appId);
        // The request's scoped id is cached with a fresh TimedValue whenever it is non-empty, so
        // applyConsentFlags uses it until its interval runs out.
        if (!request.scopedId.isEmpty()) {
            columnMap.put(request.appId, new TimedValue(this, request.scopedId));
        }
        RecordDao dao = database;
        requireInitialized(dao);
        SessionRecord fetchByName = dao.loadRecord(request.appId);
        // Consent is the stored state merged with the state parsed from the request, and the
        // merged result drives every id decision below.
        ConsentState consent = getAttributeBundle(request.appId).merge(ConsentState.fromString(request.consentSettings));
        ConsentType consentType = ConsentType.AD_STORAGE;
        // The ad id is fetched only when AD_STORAGE is allowed, so no advertising lookup happens
        // without that consent.
        String adId = consent.isEnabled(consentType) ? adIdProvider.getResettableId(request.appId, request.adIdCollectionEnabled) : "";
        // For a new record, the random id and the ad id are set only where consent allows.
        if (fetchByName == null) {
            fetchByName = new SessionRecord(appContext2, request.appId);
            if (consent.isEnabled(ConsentType.ANALYTICS_STORAGE)) {
                fetchByName.setName(generateRandomId(consent));
            }
            if (consent.isEnabled(consentType)) {
                fetchByName.setUrl(adId);
            }
        } else {
            // An ad id counts as changed only when AD_STORAGE is allowed and the id is non-null;
            // otherwise the stored url is left untouched.
            boolean urlChanged = false;
            if (consent.isEnabled(consentType) && adId != null) {
                fetchByName.store.getTaskRunner().assertOwnThread();
                urlChanged = !adId.equals(fetchByName.url);
            }
            if (urlChanged) {
                fetchByName.setUrl(adId);
                // When collection is on and the advertising id differs from a fixed value, a
                // changed ad id also rotates the random instance id.
                if (request.adIdCollectionEnabled && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adIdProvider.getAdvertisingInfo(request.appId, consent).first)) {
                    fetchByName.setName(generateRandomId(consent));
                    RecordDao attributeDao = database;
                    requireInitialized(attributeDao);
                    // A counter attribute with value 1 is inserted only when the first attribute
                    // exists and the second does not yet, so it is not written again while it
                    // exists.
                    if (attributeDao.queryUserAttribute(request.appId, StringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                        RecordDao checkDao = database;
                        requireInitialized(checkDao);
                        if (checkDao.queryUserAttribute(request.appId, StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                            Objects.requireNonNull(getClock());
                            long currentTimeMillis = System.currentTimeMillis();
                            UserAttribute eventRecord3 = new UserAttribute(request.appId, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimeMillis, 1L);
                            RecordDao insertDao = database;
                            requireInitialized(insertDao);
                            insertDao.insertUserProperty(eventRecord3);
                        }
                    }
                }
            } else if (TextUtils.isEmpty(fetchByName.getName()) && consent.isEnabled(ConsentType.ANALYTICS_STORAGE)) {
                fetchByName.setName(generateRandomId(consent));
            }
        }
        fetchByName.setDescription(request.gmpAppId);
        fetchByName.setErrorMessage(request.admobAppId);
        if (!TextUtils.isEmpty(request.instanceId)) {
            fetchByName.setImageUrl(request.instanceId);
        }
        // An sdk version of 0 is ignored, so the stored value survives requests that do not carry
        // one.
        long count = request.sdkVersion;
        if (count != 0) {
            fetchByName.setCount(count);
        }
        if (!TextUtils.isEmpty(request.appVersion)) {
            fetchByName.setEtag(request.appVersion);
        }
        // Written unconditionally, including -2147483648, which matchesInstalledVersion reads as
        // having no version code.
        fetchByName.setSize(request.appVersionCode);
        String contentType = request.appStore;
        if (contentType != null) {
            fetchByName.setContentType(contentType);
        }
        fetchByName.setOffset(request.devCertHash);
        fetchByName.setEnabled(request.measurementEnabled);
        if (!TextUtils.isEmpty(request.healthMonitor)) {
            fetchByName.setPendingData(request.healthMonitor);
        }
        fetchByName.setActive(request.adIdCollectionEnabled);
        Boolean state = request.npaFlag;
        fetchByName.store.getTaskRunner().assertOwnThread();
        // Marks the record as changed only when the state really differs.
        fetchByName.dirty |= !Clock.areEqual(fetchByName.state, state);
        fetchByName.state = state;
        fetchByName.setDuration(request.dynamiteVersion);
        // Each flag check reloads ExperimentFlags first; the token is copied only when both the
        // global flag and the per-app flag are on.
        ExperimentFlags.load();
        if (getConfig().getBoolean(null, SettingsRegistry.trueFlagFSetting) && getConfig().getBoolean(request.appId, SettingsRegistry.falseFlagJSetting)) {
            fetchByName.setToken(request.sessionId);
        }
        ExperimentFlags.load();
        // With the first flag on, the request's safelist replaces the stored one; with only the
        // second flag on, the stored list is cleared; with neither, it stays as it was.
        if (getConfig().getBoolean(null, SettingsRegistry.trueFlagESetting)) {
            fetchByName.setItems(request.safelistedEvents);
        } else {
            ExperimentFlags.load();
            if (getConfig().getBoolean(null, SettingsRegistry.trueFlagDSetting)) {
                fetchByName.setItems(null);
            }
        }
        fetchByName.store.getTaskRunner().assertOwnThread();
        // Only a dirty record is written, so an unchanged record costs no database write.
        if (fetchByName.dirty) {
            RecordDao updateDao = database;
            requireInitialized(updateDao);
            updateDao.upsertAppMetadata(fetchByName);
        }
        return fetchByName;
    }

    /**
     * Returns the consent state for key, from the in-memory cache when present and otherwise from
     * a single-column query on the writable database. If no row is found, a fixed default string
     * is parsed in the same way as a stored one. Either way the parsed state is cached and written
     * back through saveConsentSettings, so the first lookup for an app also inserts its row.
     */
    public final ConsentState getAttributeBundle(String key) {
        ConsentState defaultState = ConsentState.UNSET;
        getScheduler().assertOnThread();
        checkInitialized();
        ConsentState state = (ConsentState) consentByApp.get(key);
        if (state == null) {
            RecordDao dao = database;
            requireInitialized(dao);
            Preconditions.checkNotNull(key);
            dao.checkOnWorkerThread();
            dao.checkInitialized();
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
            saveConsentSettings(key, state);
        }
        return state;
    }

    /**
     * Runs once per process: initialized2 is set before the lock attempt, so a failed lock is not
     * retried. Under the file lock it reads a four-byte big-endian version, and a short file, end
     * of file or read error counts as version 0. A stored version above the app's version code is
     * only logged; a lower one is overwritten with the current code. Example: stored 3 and current
     * 5 leave the file holding the bytes 00 00 00 05.
     */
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
                    // ByteBuffer defaults to big-endian, so reader and writer agree on the byte
                    // order.
                    ByteBuffer allocate = ByteBuffer.allocate(4);
                    try {
                        fileChannel.position(0L);
                        int read = fileChannel.read(allocate);
                        // Exactly four bytes form a version. -1 means an empty file, and any other
                        // count is logged and treated as 0.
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
                appInfo.ensureInitialized();
                int currentVersion = appInfo.versionCode;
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
                        // Truncating first leaves no stale bytes after the four new ones, and
                        // force(true) flushes both content and metadata before the size check.
                        fileChannel2.truncate(0L);
                        fileChannel2.write(allocate);
                        fileChannel2.force(true);
                        // Any size other than exactly four bytes after the write is logged but not
                        // retried.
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

    /**
     * Strips or rewrites fields of a bundle according to the redaction flags keyHolder has for app
     * s; with no flags for the app, nothing changes. Each step fetches keyHolder again, asserts
     * its thread and calls ensureLoaded before reading flagsByApp. The steps run in a fixed order:
     * record the flags, device model, OS version, one user property, resettable device id, app
     * instance id, and finally the remaining instance id. uploadEvents calls this for each bundle
     * just before upload.
     */
    public final void applyConsentFlags(String s, EventBatchBuilder ev) {
        ApiKeyHolder keyHolder = this.keyHolder;
        requireInitialized(keyHolder);
        keyHolder.checkThread();
        keyHolder.ensureLoaded(s);
        Set flags = (Set) keyHolder.flagsByApp.getOrDefault(s, null);
        // The whole flag set is copied into the bundle's redacted-field list before any field is
        // touched.
        if (flags != null) {
            ev.beginEdit();
            ClientRecord.addAllRedactedFields((ClientRecord) ev.message, flags);
        }

        keyHolder = this.keyHolder;
        requireInitialized(keyHolder);
        keyHolder.checkThread();
        keyHolder.ensureLoaded(s);
        flags = (Set) keyHolder.flagsByApp.getOrDefault(s, null);
        // Either of two flags clears the device model.
        if (flags != null && (((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || ((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? true : false) {
            ev.beginEdit();
            ClientRecord.clearDeviceModel((ClientRecord) ev.message);
        }

        keyHolder = this.keyHolder;
        requireInitialized(keyHolder);
        keyHolder.checkThread();
        keyHolder.ensureLoaded(s);
        // The same two flags control the OS version: with the per-app setting on, only the part
        // before a separator is kept; otherwise the field is cleared.
        if (keyHolder.flagsByApp.getOrDefault(s, null) != null && (((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || ((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? true : false) {
            if (getConfig().getBoolean(s, SettingsRegistry.trueFlagJSetting)) {
                String label = ((ClientRecord) ev.message).getOsVersion();
                if (!TextUtils.isEmpty(label)) {
                    // indexOf returns -1 when there is no separator, and the version is then left
                    // whole; a separator at index 0 leaves an empty string.
                    int separatorIndex = label.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (separatorIndex != -1) {
                        ev.setOsVersion(label.substring(0, separatorIndex));
                    }
                }
            } else {
                ev.beginEdit();
                ClientRecord.clearOsVersion((ClientRecord) ev.message);
            }
        }

        keyHolder = this.keyHolder;
        requireInitialized(keyHolder);
        keyHolder.checkThread();
        keyHolder.ensureLoaded(s);
        // One flag removes a single user property by index; if the bundle lacks that property,
        // nothing happens.
        if (keyHolder.flagsByApp.getOrDefault(s, null) != null && ((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? true : false) {
            int recordIndex = ProtoConverter.findPropertyIndex(ev, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (recordIndex != -1) {
                ev.beginEdit();
                ClientRecord.removeUserProperty((ClientRecord) ev.message, recordIndex);
            }
        }

        keyHolder = this.keyHolder;
        requireInitialized(keyHolder);
        keyHolder.checkThread();
        keyHolder.ensureLoaded(s);
        if (keyHolder.flagsByApp.getOrDefault(s, null) != null && ((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? true : false) {
            ev.beginEdit();
            ClientRecord.clearResettableDeviceId((ClientRecord) ev.message);
        }

        keyHolder = this.keyHolder;
        requireInitialized(keyHolder);
        keyHolder.checkThread();
        keyHolder.ensureLoaded(s);
        // The app instance id is replaced, not just cleared: the bundle gets a scoped id from
        // columnMap, shared by every bundle of this app until it expires.
        if (keyHolder.flagsByApp.getOrDefault(s, null) != null && ((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? true : false) {
            ev.beginEdit();
            ClientRecord.clearAppInstanceId((ClientRecord) ev.message);
            TimedValue timedValue = (TimedValue) this.columnMap.get(s);
            refresh: {
                if (timedValue != null) {
                    // Example: createdAt 1,000,000 and interval 7,200,000 keep the cached id while
                    // elapsedRealtime is at most 8,200,000; one millisecond later a new random id
                    // is made and cached.
                    long createdAt = timedValue.createdAt;
                    long interval = getConfig().getLong(s, SettingsRegistry.twoHourIntervalSetting);
                    Objects.requireNonNull(getClock());
                    // A cached id is reused until its interval has passed.
                    if (createdAt + interval >= SystemClock.elapsedRealtime()) {
                        break refresh;
                    }
                }

                // A new random id is made when none is cached or the cached one has expired, and
                // it replaces the map entry.
                timedValue = new TimedValue(this, getUtils().generateRandomId());
                this.columnMap.put(s, timedValue);
            }

            String scopedId = timedValue.value;
            ev.beginEdit();
            ClientRecord.setAppInstanceId((ClientRecord) ev.message, scopedId);
        }

        keyHolder = this.keyHolder;
        requireInitialized(keyHolder);
        keyHolder.checkThread();
        keyHolder.ensureLoaded(s);
        int matched;
        // matched is 1 when the last flag is present, which clears the remaining instance id.
        if (keyHolder.flagsByApp.getOrDefault(s, null) != null && ((Set) keyHolder.flagsByApp.getOrDefault(s, null)).contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            matched = 1;
        } else {
            matched = 0;
        }

        if (matched != 0) {
            ev.beginEdit();
            ClientRecord.clearFirebaseInstanceId((ClientRecord) ev.message);
        }

    }

    /**
     * Requests the app's remote config. When the record has neither id, no request is made and
     * storeResponse is called at once with 204 and no body, which that method treats as a
     * successful empty answer. Otherwise the URL is built from settings with the app's first
     * non-empty id appended to the path, and cached headers are attached when a config is already
     * cached. fetchInProgress is then set, and an HttpFetchTask with a ServiceCallback is posted
     * to the network runner.
     */
    public final void fetchConfig(SessionRecord app) {
        getTaskRunner().checkOnWorkerThread();
        if (TextUtils.isEmpty(app.getDescription()) && TextUtils.isEmpty(app.getErrorMessage())) {
            String appId = app.getKey();
            Checks.checkNotNull(appId);
            storeResponse(appId, 204, null, null, null);
            return;
        }
        AnalyticsCore provider = this.appContext2;
        Uri.Builder builder = new Uri.Builder();
        String primaryId = app.getDescription();
        // The first id wins; the second is used only when the first is empty.
        String pathId = TextUtils.isEmpty(primaryId) ? app.getErrorMessage() : primaryId;
        Setting schemeFlag = SettingsRegistry.stringSettingE;
        Map headers = null;
        Uri.Builder queryBuilder = builder.scheme((String) schemeFlag.get(null)).encodedAuthority((String) SettingsRegistry.stringSettingF.get(null))
                .path(ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                .concat(String.valueOf(pathId)))
                .appendQueryParameter(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        provider.getFlags();
        // Adds a fixed numeric query parameter and one more fixed parameter; every scheme,
        // authority, path and parameter name comes from settings or decoder calls.
        queryBuilder.appendQueryParameter(ByteStringDecoder.decode(new byte[]{},
                new byte[]{}), String.valueOf(74029L))
                .appendQueryParameter(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        String urlString = builder.build().toString();
        try {
            String appId = app.getKey();
            Checks.notNull(appId);
            URL url = new URL(urlString);
            getLog().verbose.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), appId);
            ApiKeyHolder store = this.keyHolder;
            checkComponent(store);
            ConfigSnapshot config = store.getCachedConfig(appId);
            ApiKeyHolder primaryStore = this.keyHolder;
            checkComponent(primaryStore);
            primaryStore.checkOnWorkerThread();
            String primaryHeader = (String) primaryStore.primaryHeaderCache.getOrDefault(appId, null);
            // Headers are sent only when a config for this app is already cached; with none
            // cached, headers stays null.
            if (config != null) {
                androidx.collection.ArrayMap cachedHeaders;
                if (!TextUtils.isEmpty(primaryHeader)) {
                    cachedHeaders = new androidx.collection.ArrayMap<>();
                    cachedHeaders.put(ByteStringDecoder.decode(new byte[]{},
                            new byte[]{}), primaryHeader);
                } else {
                    cachedHeaders = null;
                }
                ExperimentFlags.load();
                // The second header is added only when the flag is on, and the map is created on
                // demand when the primary header was absent.
                if (getConfig().isEnabled(null, SettingsRegistry.falseFlagCSetting)) {
                    ApiKeyHolder secondaryStore = this.keyHolder;
                    checkComponent(secondaryStore);
                    secondaryStore.checkOnWorkerThread();
                    String secondaryHeader = (String) secondaryStore.secondaryHeaderCache.getOrDefault(appId, null);
                    if (!TextUtils.isEmpty(secondaryHeader)) {
                        if (cachedHeaders == null) {
                            headers = new androidx.collection.ArrayMap<>();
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
            // Set only once the URL is valid. The malformed-URL path returns without setting it,
            // so flushCallbacks is not held back.
            fetchInProgress = true;
            AppInfoHolder client = this.appInfoHolder;
            checkComponent(client);
            ServiceCallback fetchCallback = new ServiceCallback(this);
            client.checkOnWorkerThread();
            client.checkInitialized();
            client.getTaskRunner().postNetwork(new HttpFetchTask(client, appId, url, null, headers, fetchCallback));
            return;
        } catch (MalformedURLException e) {
            getLog().error.log(ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}), LogSanitizer.sanitize(app.getKey()), urlString);
            return;
        }
    }

    /**
     * Handles an event for an app whose metadata is already stored by rebuilding the Request from
     * the SessionRecord and passing it to handleEvent. Without a record, or with an empty etag,
     * the event is only logged. A null version check, returned when the package is unknown,
     * continues with a warning unless the event has one particular name. FALSE drops the event.
     */
    public final void handleEventForApp(EventData event, String appId) {
        RecordDao dao = this.database;
        checkComponent(dao);
        SessionRecord app = dao.getSessionRecord(appId);
        if (app != null && !TextUtils.isEmpty(app.getEtag())) {
            Boolean versionMatches = matchesInstalledVersion(app);
            if (versionMatches == null) {
                if (!ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(event.name)) {
                    getLogger().warn.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId));
                }
            } else if (!versionMatches) {
                getLogger().error.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId));
                return;
            }
            String primaryId = app.getDescription();
            String version = app.getEtag();
            long versionCode = app.getSize();
            String installer = app.getContentType();
            long sdkVersion = app.getCount();
            long certHash = app.getOffset();
            boolean measurementEnabled = app.isEnabled();
            String instanceId = app.getImageUrl();
            app.getSequence();
            boolean adIdEnabled = app.isActive();
            String secondaryId = app.getErrorMessage();
            app.store.getTaskRunner().assertOwnThread();
            Boolean personalizationAllowed = app.state;
            long targetVersion = app.getDuration();
            List allowedEvents = app.getItems();
            String consent = getAttributeBundle(appId).encode();
            // Uses the same argument order as buildRequest, and consent is read again through
            // getAttributeBundle.
            handleEvent(event, new Request(appId, primaryId, version, versionCode, installer, sdkVersion, certHash, null,
                    measurementEnabled, false, instanceId, 0L, 0, adIdEnabled, false, secondaryId, personalizationAllowed,
                    targetVersion, allowedEvents, consent, "", null));
            return;
        }
        getLog().info.log(ByteStringDecoder.decode(new byte[]{},
                new byte[]{}), appId);
    }

    /**
     * Deletes a conditional user property and, if it had become active, its user attribute, then
     * logs its expired event through handleEvent, all inside one transaction. Nothing happens
     * without either identity, and with measurement off only the app record is refreshed.
     */
    public final void removeConditionalProperty(ConditionalUserProperty property, Request request) {
        Checks.notNull(property);
        Checks.checkNotEmpty(property.appId);
        Checks.checkNotNull(property.property);
        Checks.checkNotEmpty(property.property.name);
        getScheduler().checkOnThread();
        checkInitialized();
        if (!hasAnyIdentity(request)) {
            return;
        }
        // With measurement disabled, the property is not touched.
        if (request.measurementEnabled) {
            RecordDao dao = this.database;
            checkComponent(dao);
            dao.beginTransaction();
            try {
                updateAppRecord(request);
                String appId = property.appId;
                Checks.notNull(appId);
                RecordDao lookupDao = this.database;
                checkComponent(lookupDao);
                // The stored copy decides everything below; the passed-in property only supplies
                // the app id and name.
                ConditionalUserProperty stored = lookupDao.loadRecord(appId, property.property.name);
                if (stored != null) {
                    getLog().info.log(ByteStringDecoder.decode(new byte[]{},
                            new byte[]{}), property.appId, this.appContext2.getFormatter().formatUserProperty(property.property.name));
                    RecordDao deleteDao = this.database;
                    checkComponent(deleteDao);
                    deleteDao.deleteRows(appId, property.property.name);
                    // Only an active property has a live user attribute to remove.
                    if (stored.active) {
                        RecordDao propertyDao = this.database;
                        checkComponent(propertyDao);
                        propertyDao.deleteUserAttribute(appId, property.property.name);
                    }
                    // The follow-up event keeps the stored origin and the expired event's own
                    // timestamp. It is handled inside this transaction, so it is committed
                    // together with the delete.
                    EventData removalEvent = property.expiredEvent;
                    if (removalEvent != null) {
                        BundleWrapper params = removalEvent.params;
                        Bundle bundle = params != null ? params.toBundle() : null;
                        AppDataComparator utils = getUtils();
                        EventData followUp = property.expiredEvent;
                        Checks.notNull(followUp);
                        EventData created = utils.createEvent(appId, followUp.name, bundle, stored.origin, property.expiredEvent.timestamp, true);
                        Checks.notNull(created);
                        handleEvent(created, request);
                    }
                } else {
                    getLogger().warn.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(property.appId), this.appContext2.getFormatter().formatUserProperty(property.property.name));
                }
                RecordDao commitDao = this.database;
                checkComponent(commitDao);
                // Committed whether or not the property existed, so the app-record refresh is kept
                // either way.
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

    /**
     * Deletes one user property for the request's app. One special name, when the request carries
     * a flag, is rewritten instead of deleted. Another special name also deletes a companion
     * property in the same transaction.
     */
    public final void removeUserProperty(ParcelableConfig property, Request request) {
        getScheduler().checkOnThread();
        checkInitialized();
        if (!hasAnyIdentity(request)) {
            return;
        }
        if (!request.measurementEnabled) {
            updateAppRecord(request);
            return;
        }
        // With a consent value present, the property is rewritten instead of removed
        if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(property.name) && request.npaFlag != null) {
            getLog().info.log(ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Objects.requireNonNull(getClock());
            long currentTimeMillis = System.currentTimeMillis();
            // true maps to 1 and false to 0; true != flag is the same as !flag.
            long flagValue = true != request.npaFlag.booleanValue() ? 0L : 1L;
            String name = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
            Long boxedValue = flagValue;
            String origin = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
            // Goes through setUserProperty, so the rewritten value gets that method's validation
            // and transaction.
            setUserProperty(new ParcelableConfig(name, currentTimeMillis, boxedValue, origin), request);
            return;
        }
        getLogger().info.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), appContext2.getFormatter().formatUserProperty(property.name));
        RecordDao dao = this.database;
        checkComponent(dao);
        dao.beginTransaction();
        try {
            updateAppRecord(request);
            // The companion row is deleted first, in the same transaction as the named property.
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
            getLogger().info.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), appContext2.getFormatter().formatUserProperty(property.name));
        } finally {
            RecordDao endDao = this.database;
            checkComponent(endDao);
            endDao.endTransaction();
        }
    }

    /**
     * Caches and stores consent for an app. The row is written with insert-or-replace, so an
     * existing row that clashes on a key is replaced. A failed insert or an SQLiteException is
     * only logged, and the cache already holds the new value.
     */
    public final void saveConsentSettings(String appId, ConsentState settings) {
        getScheduler().checkOnThread();
        checkInitialized();
        consentByApp.put(appId, settings);
        RecordDao dao = this.database;
        checkComponent(dao);
        Checks.notNull(appId);
        dao.checkOnWorkerThread();
        dao.checkInitialized();
        ContentValues values = new ContentValues();
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        values.put(ByteStringDecoder.decode(new byte[]{},
                new byte[]{}), settings.encode());
        try {
            // 5 is SQLiteDatabase.CONFLICT_REPLACE
            if (dao.getWritableDatabase()
                    .insertWithOnConflict(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), null, values, 5) == -1L) {
                dao.coordinator.getLogger().error
                        .log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId));
            }
            return;
        } catch (SQLiteException e) {
            dao.coordinator.getLogger().error
                    .log(ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}), LogSanitizer.sanitize(appId), e);
            return;
        }
    }

    /**
     * Validates and stores a user property for the request's app. A name or value error is
     * reported to eventListener with a numeric code, the name truncated to 24 characters and the
     * offending length, and nothing is stored. A value that normalizes to null is dropped
     * silently. One special property first bumps a counter property through a recursive call. The
     * main write then runs in a transaction that also refreshes the app record, and an insert
     * failure is reported with code 9 while the transaction still commits.
     */
    public final void setUserProperty(ParcelableConfig property, Request request) {
        getScheduler().checkOnThread();
        checkInitialized();
        if (!hasAnyIdentity(request)) {
            return;
        }
        if (!request.measurementEnabled) {
            updateAppRecord(request);
            return;
        }
        int nameError = getUtils().validateUserPropertyName(property.name);
        if (nameError != 0) {
            AppDataComparator utils = getUtils();
            String name = property.name;
            getConfig();
            String truncated = utils.truncateString(name, 24, true);
            String rawName = property.name;
            // The length of the raw name, or 0 for null, goes to the listener along with the
            // truncated name.
            int length = rawName != null ? rawName.length() : 0;
            getUtils().notifyListener(eventListener, request.appId, nameError, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), truncated, length);
            return;
        }
        int valueError = getUtils().validateUserProperty(property.name, property.getValue());
        AppDataComparator utils = getUtils();
        String name = property.name;
        if (valueError != 0) {
            getConfig();
            String truncated = utils.truncateString(name, 24, true);
            Object rawValue = property.getValue();
            // Only text values report a length; numbers and other types report 0.
            int length = rawValue != null && (rawValue instanceof String || rawValue instanceof CharSequence) ? rawValue.toString().length() : 0;
            getUtils().notifyListener(eventListener, request.appId, valueError, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), truncated, length);
            return;
        }
        // Normalization may change the value; null means it cannot be stored, and the call ends
        // quietly.
        Object value = utils.normalizeValueForKey(name, property.getValue());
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
            UserAttribute stored = dao.queryUserAttribute(appId, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            Object storedValue;
            long count;
            // The counter comes from the stored attribute when it is a Long; a stored value of any
            // other type is logged and ignored.
            if (stored != null && (storedValue = stored.value) instanceof Long) {
                count = (Long) storedValue;
            } else {
                if (stored != null) {
                    getLog().warning.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), stored.value);
                }
                RecordDao statsDao = this.database;
                checkComponent(statsDao);
                // Without a usable attribute, the lifetime count of a stored event counter seeds
                // the counter; with neither, it starts at 0.
                EventCounter stats = statsDao.loadRow(appId, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                if (stats != null) {
                    count = stats.lifetimeCount;
                    getLog().verbose.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), count);
                } else {
                    count = 0L;
                }
            }
            String counterName = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
            // Example: a stored count of 3 writes 4 before the triggering property is saved.
            Long nextCount = count + 1L;
            setUserProperty(new ParcelableConfig(counterName, timestamp, nextCount, origin), request);
        }
        String appId = request.appId;
        Checks.notNull(appId);
        String origin = property.origin;
        Checks.notNull(origin);
        String propertyName = property.name;
        long timestamp = property.timestamp;
        UserAttribute newProperty = new UserAttribute(appId, origin, propertyName, timestamp, value);
        getLogger().verbose.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), this.appContext2.getFormatter().formatUserProperty(newProperty.name), value);
        RecordDao dao = this.database;
        checkComponent(dao);
        dao.beginTransaction();
        try {
            // Setting this property deletes a related stored property when that property's value
            // differs from the new one; an equal value is left in place.
            if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(newProperty.name)) {
                RecordDao lookupDao = this.database;
                checkComponent(lookupDao);
                UserAttribute existing = lookupDao.queryUserAttribute(request.appId, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                if (existing != null && !newProperty.value.equals(existing.value)) {
                    RecordDao deleteDao = this.database;
                    checkComponent(deleteDao);
                    deleteDao.deleteUserProperty(request.appId, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // The app record is refreshed inside the same transaction as the property.
            updateAppRecord(request);
            RecordDao saveDao = this.database;
            checkComponent(saveDao);
            boolean saved = saveDao.insertUserProperty(newProperty);
            RecordDao commitDao = this.database;
            checkComponent(commitDao);
            commitDao.setTransactionSuccessful();
            if (!saved) {
                getLogger().error.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), this.appContext2.getFormatter().formatUserProperty(newProperty.name), newProperty.value);
                // The transaction is already marked successful; an insert failure is reported only
                // to the listener, with code 9 and no name or value.
                getUtils().notifyListener(eventListener, request.appId, 9, null, null, 0);
            }
        } finally {
            RecordDao endDao = this.database;
            checkComponent(endDao);
            endDao.endTransaction();
        }
    }

    // Validates an incoming event, updates daily counters and user attributes,
    // then stores the event together with the app's bundle for upload.
    public final void handleEvent(EventData event, Request request) {
        // The request preconditions run first, so every later step can rely on a non-empty app id.
        Preconditions.checkNotNull(request);
        Preconditions.checkNotEmpty(request.appId);
        // Start time for the duration logged at the end.
        long nanoTime = System.nanoTime();
        getScheduler().assertWorkerThread();
        checkInitialized();
        String appId = request.appId;
        checkNotNull(this.converter);
        // Events that fail the converter's check are dropped before anything is read or written.
        if (!ProtoConverter.hasUserInfo(event, request)) {
            return;
        }
        if (request.measurementEnabled) {
            ApiKeyHolder resolver = this.keyHolder;
            checkNotNull(resolver);
            // A blocked event is never stored. For ordinary apps the listener gets code 11 unless
            // the event has one exempt name. For internal or debug apps, the code instead checks
            // whether the cached config is older than the configured interval and, if it is,
            // fetches a new one.
            if (resolver.shouldBlock(appId, event.name)) {
                getLogger().warn.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId),
                        this.appContext2.getFormatter().formatEventName(event.name));
                ApiKeyHolder resolver2 = this.keyHolder;
                checkNotNull(resolver2);
                if (!resolver2.isInternal(appId)) {
                    ApiKeyHolder resolver3 = this.keyHolder;
                    checkNotNull(resolver3);
                    if (!resolver3.isDebugApp(appId)) {
                        if (!ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(event.name)) {
                            getUtils().notifyListener(eventListener, appId, 11, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), event.name, 0);
                            return;
                        }
                        return;
                    }
                }
                RecordDao db = this.database;
                checkNotNull(db);
                SessionRecord record = db.loadRecord(appId);
                if (record != null) {
                    // Age is measured from the later of the last update time and the last expiry
                    // time; Math.abs makes a time in the future count as old as well.
                    long max = Math.max(record.getUpdateTime(), record.getExpiryTime());
                    long abs = Math.abs(getClock().currentTimeMillis() - max);
                    getConfig();
                    if (abs > (Long) SettingsRegistry.dailyHourlyIntervalSetting.get(null)) {
                        getLogger().info().log(ByteStringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        fetchConfig(record);
                    }
                }
                return;
            }
            // Parameters beyond the app's maximum are pruned before the event is logged or stored.
            EventRecord2 builder = EventRecord2.fromEvent(event);
            getUtils().pruneUnknownParams(builder, getConfig().getMaxEventParams(appId));
            EventData processed = builder.toEvent();
            if (Log.isLoggable(getLogger().getTag(), 2)) {
                getLogger().debug().log(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}), this.appContext2.getFormatter().formatEvent(processed));
            }
            RecordDao db = this.database;
            checkNotNull(db);
            // Everything from here to the commit is one transaction: metadata, counters,
            // attributes, the bundle row and the event row. A return inside it that skips
            // setTransactionSuccessful ends the transaction unmarked.
            db.beginTransaction();
            try {
                // Refreshes, and if needed creates, the app record before any counter is touched.
                updateEntity(request);
                int valueEvent;
                // valueEvent is 1 for three event names whose value parameter is read as a double.
                if (!ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(processed.name)
                        && !ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(processed.name)
                        && !ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(processed.name)) {
                    valueEvent = 0;
                } else {
                    valueEvent = 1;
                }
                // The block runs for those three names and for one more name whose amount is read
                // as a long; other events skip it.
                currency: {
                    if (!ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(processed.name)) {
                        if (valueEvent == 0) {
                            break currency;
                        }
                        valueEvent = 1;
                    }
                    // The currency code is read before the amount, so both are available when the
                    // attribute name is built.
                    String currencyCode = processed.params.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                    long amount;
                    if (valueEvent != 0) {
                        BundleWrapper params = processed.params;
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                        // Values are stored in millionths, so 12.5 becomes 12,500,000. A double of
                        // exactly 0 falls back to the long parameter, so 7 becomes 7,000,000.
                        double scaled = params.getDouble(ByteStringDecoder.decode(new byte[]{}, new byte[]{})) * 1E06;
                        if (scaled == 0.0) {
                            BundleWrapper params2 = processed.params;
                            ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                            scaled = 1E06 * params2.getLong(ByteStringDecoder.decode(new byte[]{}, new byte[]{})).longValue();
                        }
                        // An amount outside the long range is logged and the event is dropped. The
                        // transaction is still marked successful, so the metadata refresh above is
                        // kept.
                        if (!(scaled <= 9.223372036854776E18) || !(scaled >= -9.223372036854776E18)) {
                            getLogger().warn.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId), scaled);
                            RecordDao overflowDb = this.database;
                            checkNotNull(overflowDb);
                            overflowDb.setTransactionSuccessful();
                            return;
                        }
                        // One of the names stores the negated amount, so its value is subtracted
                        // from the running total.
                        long round = Math.round(scaled);
                        amount = ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(processed.name) ? -round
                                : round;
                    } else {
                        BundleWrapper params = processed.params;
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                        amount = params.getLong(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if (!TextUtils.isEmpty(currencyCode)) {
                        // Locale.US avoids locale-specific case rules, such as the Turkish dotless
                        // i, before the code is matched and used in the attribute name.
                        String upperCurrency = currencyCode.toUpperCase(Locale.US);
                        if (upperCurrency.matches(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String attributeName = ByteStringDecoder.decode(new byte[]{}, new byte[]{}).concat(upperCurrency);
                            RecordDao attributeDb = this.database;
                            checkNotNull(attributeDb);
                            UserAttribute existing = attributeDb.queryUserAttribute(appId, attributeName);
                            Object value;
                            UserAttribute attribute;
                            // An existing Long total is increased by the amount. Example:
                            // 5,000,000 stored plus 2,500,000 gives 7,500,000.
                            if (existing != null && (value = existing.value) instanceof Long) {
                                long longValue = (Long) value;
                                attribute = new UserAttribute(appId, processed.origin, attributeName, getClock().currentTimeMillis(), longValue + amount);
                            } else {
                                RecordDao cleanupDb = this.database;
                                checkNotNull(cleanupDb);
                                // Before a new per-currency attribute is created, a statement runs
                                // with the app id twice and a limit one below the configured
                                // count. An SQL error is logged, and creation goes on.
                                int limit = getConfig().getInt(appId, SettingsRegistry.fourCountSetting) - 1;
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
                                            .log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId), e1);
                                }
                                // The first total for a currency is just this event's amount.
                                attribute = new UserAttribute(appId, processed.origin, attributeName, getClock().currentTimeMillis(), amount);
                            }
                            RecordDao saveAttributeDb = this.database;
                            checkNotNull(saveAttributeDb);
                            // An insert failure is reported with code 9, and the event is still
                            // stored.
                            if (!saveAttributeDb.insertUserProperty(attribute)) {
                                getLogger().error().log(ByteStringDecoder.decode(new byte[]{},
                                        new byte[]{}), LogSanitizer.sanitize(appId), this.appContext2.getFormatter().formatUserProperty(attribute.name), attribute.value);
                                getUtils().notifyListener(eventListener, appId, 9, null, null, 0);
                            }
                        }
                    }
                }
                // Public-name and conversion status feed the daily counters and the limits below.
                boolean isPublic = AppDataComparator.isPublicName(processed.name);
                boolean isConversion = ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(processed.name);
                getUtils();
                BundleWrapper params = processed.params;
                long arrayCount;
                if (params == null) {
                    arrayCount = 0L;
                } else {
                    // Each Parcelable[] parameter adds its length, and the event itself adds 1.
                    // Example: arrays of 3 and 2 items give a count of 6.
                    Iterator<String> iterator = params.map.keySet().iterator();
                    arrayCount = 0L;
                    while (iterator.hasNext()) {
                        Object item = params.map.get(iterator.next());
                        if (item instanceof Parcelable[]) {
                            arrayCount += (long) ((Parcelable[]) item).length;
                        }
                    }
                }
                long paramCount = arrayCount + 1L;
                RecordDao countsDb = this.database;
                checkNotNull(countsDb);
                // Counters are keyed by the day stamp from computeDayStamp, so the limits below
                // apply per app per shifted day.
                TimingStats counts = countsDb.updateCounters(computeDayStamp(), appId, paramCount, true, isPublic, false, isConversion, false);
                long events = counts.endTime;
                getConfig();
                // Over the daily limit the event is dropped. The transaction is still marked
                // successful, so the counter increase stays.
                long eventsOver = events - ((Integer) SettingsRegistry.limit100000Setting.get(null)).intValue();
                if (eventsOver > 0L) {
                    // % 1000 == 1 logs the first excess event and every thousandth one after it: 1
                    // over logs, 2 to 1000 over do not, and 1001 over logs again.
                    if (eventsOver % 1000L == 1L) {
                        getLogger().error.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId), counts.endTime);
                    }
                    RecordDao limitDb = this.database;
                    checkNotNull(limitDb);
                    limitDb.setTransactionSuccessful();
                    return;
                }
                // Public events also have their own limit; excess events are reported with code 16
                // and dropped.
                if (isPublic) {
                    long publicEvents = counts.startTime;
                    getConfig();
                    long publicOver = publicEvents - ((Integer) SettingsRegistry.limit50000Setting.get(null)).intValue();
                    if (publicOver > 0L) {
                        if (publicOver % 1000L == 1L) {
                            getLogger().error.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId), counts.startTime);
                        }
                        getUtils().notifyListener(eventListener, appId, 16, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), processed.name, 0);
                        RecordDao limitDb = this.database;
                        checkNotNull(limitDb);
                        limitDb.setTransactionSuccessful();
                        return;
                    }
                }
                if (isConversion) {
                    // The conversion limit is clamped to 0..1,000,000, and only the first excess
                    // event is logged.
                    long conversionsOver = counts.maxTime - Math.max(0, Math.min(1000000, getConfig().getInt(request.appId, SettingsRegistry.limit10000Setting)));
                    if (conversionsOver > 0L) {
                        if (conversionsOver == 1L) {
                            getLogger().error.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId), counts.maxTime);
                        }
                        RecordDao limitDb = this.database;
                        checkNotNull(limitDb);
                        limitDb.setTransactionSuccessful();
                        return;
                    }
                }
                // The stored bundle carries the origin as a parameter.
                Bundle bundle = processed.params.toBundle();
                getUtils().putValue(bundle, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), processed.origin);
                // When the app id equals the configured fingerprint, two flags are added with
                // value 1.
                if (appId.equals(getConfig().getFingerprint())) {
                    AppDataComparator utils = getUtils();
                    Long one = 1L;
                    utils.putValue(bundle, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), one);
                    getUtils().putValue(bundle, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), one);
                }
                // For one event name, the stored Long value of a user attribute is copied into the
                // parameters.
                if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(processed.name)) {
                    RecordDao attributeDb = this.database;
                    checkNotNull(attributeDb);
                    UserAttribute existing = attributeDb.queryUserAttribute(request.appId, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (existing != null && existing.value instanceof Long) {
                        getUtils().putValue(bundle, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), existing.value);
                    }
                }
                // Deletes rows for the app beyond a limit clamped to 0..1,000,000. An error counts
                // as 0 deleted, and a positive count is logged.
                RecordDao pruneDb = this.database;
                checkNotNull(pruneDb);
                Preconditions.checkNotEmpty(appId);
                pruneDb.assertWorkerThread();
                pruneDb.checkInitialized();
                long deleted;
                try {
                    SQLiteDatabase sqlite = pruneDb.getDatabase();
                    String[] args = {appId, String.valueOf(Math.max(0, Math.min(1000000, pruneDb.coordinator.getConfig().getInt(appId, SettingsRegistry.limit100000BSetting))))};
                    deleted = sqlite.delete(ByteStringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            ByteStringDecoder.decode(new byte[]{}, new byte[]{}), args);
                } catch (SQLiteException e) {
                    pruneDb.core.getLogger().error()
                            .log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId), e);
                    deleted = 0L;
                }
                if (deleted > 0L) {
                    getLogger().warn.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId), deleted);
                }
                // EventParams holds the stored form of the event; withPrevious below links it to
                // the previous time the same event fired.
                EventParams eventRecord = new EventParams(this.appContext2, processed.origin, appId, processed.name, processed.timestamp, bundle);
                RecordDao aggregateDb = this.database;
                checkNotNull(aggregateDb);
                EventCounter aggregate = aggregateDb.loadRow(appId, eventRecord.name);
                EventCounter updated;
                // On the first occurrence of an event name, the event is refused when the app
                // already has the maximum number of distinct names and the event is public.
                if (aggregate == null) {
                    RecordDao namesDb = this.database;
                    checkNotNull(namesDb);
                    if (namesDb.queryCount(appId) >= getConfig().getMaxEventNames(appId) && isPublic) {
                        getLogger().error.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId), this.appContext2.getFormatter().formatEventName(eventRecord.name), getConfig().getMaxEventNames(appId));
                        getUtils().notifyListener(eventListener, appId, 8, null, null, 0);
                        // Unlike the limit branches above, this return happens without
                        // setTransactionSuccessful, after code 8 is reported to the listener.
                        return;
                    }
                    updated = new EventCounter(appId, eventRecord.name, 0L, 0L, 0L, eventRecord.timestamp, 0L, null, null, null, null);
                } else {
                    // A repeat event carries the last fire time forward, and the counter takes the
                    // new timestamp.
                    eventRecord = eventRecord.withPrevious(this.appContext2, aggregate.lastFiredTime);
                    updated = aggregate.withTimestamp(eventRecord.timestamp);
                }
                RecordDao saveAggregateDb = this.database;
                checkNotNull(saveAggregateDb);
                // The counter row is written before the bundle is built.
                saveAggregateDb.insertRawEvent(updated);
                getScheduler().assertWorkerThread();
                checkInitialized();
                Preconditions.checkNotEmpty(eventRecord.appId);
                // The event must belong to the same app as the request, or checkArgument throws.
                Preconditions.checkArgument(eventRecord.appId.equals(request.appId));
                // The bundle starts as protocol version 1 with a fixed platform string, and each
                // request field is copied only when present.
                EventBatchBuilder bundleBuilder = ClientRecord.newBuilder();
                bundleBuilder.setProtocolVersion(1);
                                bundleBuilder.setPlatform(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(request.appId)) {
                    bundleBuilder.setAppId(request.appId);
                }
                if (!TextUtils.isEmpty(request.appStore)) {
                    bundleBuilder.setAppStore(request.appStore);
                }
                if (!TextUtils.isEmpty(request.appVersion)) {
                    bundleBuilder.setAppVersion(request.appVersion);
                }
                ExperimentFlags.load();
                if (getConfig().isEnabled(null, SettingsRegistry.trueFlagFSetting) && getConfig().isEnabled(request.appId, SettingsRegistry.falseFlagJSetting) && !TextUtils.isEmpty(request.sessionId)) {
                    bundleBuilder.setSessionId(request.sessionId);
                }
                long versionCode = request.appVersionCode;
                // -2147483648 marks a missing version code and leaves the field unset.
                if (versionCode != -2147483648L) {
                    bundleBuilder.setAppVersionMajor((int) versionCode);
                }
                bundleBuilder.setGmpVersion(request.sdkVersion);
                if (!TextUtils.isEmpty(request.gmpAppId)) {
                    bundleBuilder.setGmpAppId(request.gmpAppId);
                }
                String consentAppId = request.appId;
                Preconditions.checkNotNull(consentAppId);
                bundleBuilder.setConsentSignals(getAttributeBundle(consentAppId).merge(ConsentState.fromString(request.consentSettings)).encode());
                // The second identity is copied only when the first identity field ended up empty.
                if (bundleBuilder.getGmpAppId().isEmpty() && !TextUtils.isEmpty(request.admobAppId)) {
                    bundleBuilder.setAdmobAppId(request.admobAppId);
                }
                long devCertHash = request.devCertHash;
                if (devCertHash != 0L) {
                    bundleBuilder.setDevCertHash(devCertHash);
                }
                bundleBuilder.setDynamiteVersion(request.dynamiteVersion);
                ProtoConverter flagConverter = this.converter;
                checkNotNull(flagConverter);
                // Experiment ids come from the provider's key/value map. Keys with a fixed prefix
                // are parsed as ints, zeros are skipped, and the list stops with a warning at
                // count50Setting entries. A value that is not a number is logged and skipped, and
                // an empty list becomes null and adds nothing.
                Map map = SettingsRegistry.queryProviderMap(flagConverter.coordinator.appContext2.getContext());
                ArrayList list;
                experiments: {
                    if (map != null && !map.isEmpty()) {
                        list = new ArrayList<>();
                        int maxIds = (Integer) SettingsRegistry.count50Setting.get(null);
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
                                            // Example: a maximum of 3 and values 5, 0, 7, 9, 11
                                            // give [5, 7, 9], and the third addition ends the
                                            // scan.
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
                                    // Non-matching keys and parse failures go on to the next
                                    // entry.
                                    continue;
                                }
                            }
                            // Reached when the map is exhausted or the maximum was hit; an empty
                            // list turns into null.
                            if (list.isEmpty()) {
                                break;
                            }
                            break experiments;
                        }
                    }
                    list = null;
                }
                if (list != null) {
                    bundleBuilder.addAllExperimentIds(list);
                }
                String consentAppId2 = request.appId;
                Preconditions.checkNotNull(consentAppId2);
                ConsentState consent = getAttributeBundle(consentAppId2).merge(ConsentState.fromString(request.consentSettings));
                ConsentType adStorage = ConsentType.AD_STORAGE;
                // The resettable device id is added only with AD_STORAGE allowed, collection on
                // and a non-empty id; limited ad tracking is set only when its value is known.
                if (consent.isEnabled(adStorage) && request.adIdCollectionEnabled) {
                    Pair pair = adIdProvider.getAdvertisingInfo(request.appId, consent);
                    if (!TextUtils.isEmpty((CharSequence) pair.first) && request.adIdCollectionEnabled) {
                        bundleBuilder.setResettableDeviceId((String) pair.first);
                        Object second = pair.second;
                        if (second != null) {
                            bundleBuilder.setLimitedAdTracking((Boolean) second);
                        }
                    }
                }
                this.appContext2.getSessionTracker().ensureInitialized();
                String model = Build.MODEL;
                bundleBuilder.setDeviceModel(model);
                this.appContext2.getSessionTracker().ensureInitialized();
                bundleBuilder.setOsVersion(Build.VERSION.RELEASE);
                bundleBuilder.setTimezoneOffset((int) this.appContext2.getSessionTracker().getTimezoneOffset());
                bundleBuilder.setUserDefaultLanguage(this.appContext2.getSessionTracker().getLocale());
                if (this.appContext2.debugMode) {
                    bundleBuilder.getAppId();
                    if (!TextUtils.isEmpty(null)) {
                        bundleBuilder.clearDsId();
                        throw null;
                    }
                }
                RecordDao recordDb = this.database;
                checkNotNull(recordDb);
                SessionRecord appRecord = recordDb.loadRecord(request.appId);
                // When no record is stored yet, one is created from the request and written at
                // once, so the instance id used below is stored for later events.
                if (appRecord == null) {
                    appRecord = new SessionRecord(this.appContext2, request.appId);
                    appRecord.setName(generateRandomId(consent));
                    appRecord.setImageUrl(request.instanceId);
                    appRecord.setDescription(request.gmpAppId);
                    if (consent.isEnabled(adStorage)) {
                        appRecord.setUrl(adIdProvider.getResettableId(request.appId, request.adIdCollectionEnabled));
                    }
                    appRecord.setVersion(0L);
                    appRecord.setTimestamp(0L);
                    appRecord.setSequence(0L);
                    appRecord.setEtag(request.appVersion);
                    appRecord.setSize(request.appVersionCode);
                    appRecord.setContentType(request.appStore);
                    appRecord.setCount(request.sdkVersion);
                    appRecord.setOffset(request.devCertHash);
                    appRecord.setEnabled(request.measurementEnabled);
                    appRecord.setDuration(request.dynamiteVersion);
                    RecordDao newRecordDb = this.database;
                    checkNotNull(newRecordDb);
                    newRecordDb.upsertAppMetadata(appRecord);
                }
                // The instance id is included only with analytics consent.
                if (consent.isEnabled(ConsentType.ANALYTICS_STORAGE) && !TextUtils.isEmpty(appRecord.getName())) {
                    String instanceId = appRecord.getName();
                    Preconditions.checkNotNull(instanceId);
                    bundleBuilder.setAppInstanceId(instanceId);
                }
                if (!TextUtils.isEmpty(appRecord.getImageUrl())) {
                    String installId = appRecord.getImageUrl();
                    Preconditions.checkNotNull(installId);
                    bundleBuilder.setFirebaseInstanceId(installId);
                }
                RecordDao attributesDb = this.database;
                checkNotNull(attributesDb);
                // All stored user attributes of the app travel with the bundle, each converted by
                // setSpanValue.
                List attributes = attributesDb.loadUserAttributes(request.appId);
                for (int index = 0; index < attributes.size(); index++) {
                    EventItemBuilder property = SpanRecord.newBuilder();
                    property.setSource(((UserAttribute) attributes.get(index)).name);
                    property.setStartTime(((UserAttribute) attributes.get(index)).timestamp);
                    ProtoConverter valueConverter = this.converter;
                    checkNotNull(valueConverter);
                    valueConverter.setSpanValue(property, ((UserAttribute) attributes.get(index)).value);
                    bundleBuilder.addUserProperty((SpanRecord) property.build());
                }
                // The bundle row is stored first, and its hash is then written into the event row,
                // linking each event to its bundle.
                store: {
                    long hash;
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        RecordDao bundleDb = this.database;
                        checkNotNull(bundleDb);
                        ClientRecord proto = (ClientRecord) bundleBuilder.build();
                        bundleDb.assertWorkerThread();
                        bundleDb.checkInitialized();
                        Preconditions.checkNotEmpty(proto.getAppId());
                        byte[] bytes = proto.toByteArray();
                        ProtoConverter hasher = bundleDb.coordinator.converter;
                        checkNotNull(hasher);
                        hash = hasher.hashToLong(bytes);
                        ContentValues values = new ContentValues();
                        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), proto.getAppId());
                        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(hash));
                        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), bytes);
                        try {
                            // Conflict mode 4 is SQLiteDatabase.CONFLICT_IGNORE: a row that breaks
                            // a table constraint is skipped instead of failing, and the hash is
                            // still used for the event row.
                            bundleDb.getDatabase().insertWithOnConflict(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), null, values, 4);
                        } catch (SQLiteException e) {
                            bundleDb.core.getLogger().error()
                                    .log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                                    LogSanitizer.sanitize(proto.getAppId()), e);
                            // SQL errors are logged and rethrown, so the transaction ends without
                            // setTransactionSuccessful.
                            throw e;
                        }
                    } catch (IOException e) {
                        // A serialization failure skips both the bundle row and the event row, but
                        // the counters and metadata are still committed.
                        getLogger().error().log(ByteStringDecoder.decode(new byte[]{},
                                new byte[]{}), LogSanitizer.sanitize(bundleBuilder.getAppId()), e);
                        break store;
                    }
                    RecordDao queueDb = this.database;
                    checkNotNull(queueDb);
                    // realtime is 1 when any parameter key equals a fixed name. Otherwise it is 1
                    // only when keyHolder marks the event as realtime and today's realtime count
                    // is below the per-app limit.
                    Iterator<String> iterator = eventRecord.params.map.keySet().iterator();
                    while (true) {
                        int realtime;
                        if (iterator.hasNext()) {
                            if (!ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals((String) iterator.next())) {
                                continue;
                            }
                            realtime = 1;
                        } else {
                            ApiKeyHolder realtimeCheck = this.keyHolder;
                            checkNotNull(realtimeCheck);
                            boolean isRealtime = realtimeCheck.isRealtimeEvent(eventRecord.appId, eventRecord.name);
                            RecordDao realtimeDb = this.database;
                            checkNotNull(realtimeDb);
                            TimingStats realtimeCounts = realtimeDb.getCounters(computeDayStamp(), eventRecord.appId, false, false);
                            if (!isRealtime || realtimeCounts.totalTime >= getConfig().getInt(eventRecord.appId, SettingsRegistry.limit10Setting)) {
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
                        // The event row stores the app, name, timestamp, bundle hash, payload and
                        // realtime flag.
                        byte[] bytes = eventConverter.buildEvent(eventRecord).toByteArray();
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
                            // A failed insert is logged and leaves uploadBackoff untouched; the
                            // transaction still commits.
                            if (queueDb.getDatabase()
                                    .insert(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), null, values) == -1L) {
                                queueDb.core.getLogger().error()
                                        .log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(eventRecord.appId));
                                break;
                            }
                        } catch (SQLiteException e) {
                            queueDb.core.getLogger().error()
                                    .log(ByteStringDecoder.decode(new byte[]{},
                                    new byte[]{}), LogSanitizer.sanitize(eventRecord.appId), e);
                            break;
                        }
                        // A stored event resets the backoff value.
                        this.uploadBackoff = 0L;
                        break;
                    }
                }
                RecordDao commitDb = this.database;
                checkNotNull(commitDb);
                commitDb.setTransactionSuccessful();
            } finally {
                RecordDao endDb = this.database;
                checkNotNull(endDb);
                endDb.endTransaction();
            }
            // Scheduling runs after the transaction has ended, so the new rows count toward
            // isDbValid.
            scheduleUpload();
            // Adding 500,000 ns before dividing by 1,000,000 rounds to the nearest millisecond:
            // 2,600,000 ns logs 3.
            getLogger().debug().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                    (System.nanoTime() - nanoTime + 500000L) / 1000000L);
            return;
        }
        // With measurement off, the event is dropped and only the app record is refreshed.
        updateEntity(request);
    }

    // Tries to take an exclusive lock on a file in the app's files directory; returns whether it is held.
    public final boolean acquireFileLock() {
        getScheduler().checkThread();
        // A lock this object still holds is reused rather than acquired again.
        FileLock fileLock = this.fileLock;
        if (fileLock != null && fileLock.isValid()) {
            getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        Objects.requireNonNull(this.database.coordinator);
        File file = new File(this.appContext2.context.getFilesDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.fileChannel = randomAccessFile.getChannel();
            // tryLock returns null when another process holds the lock;
            // OverlappingFileLockException means a lock on this file is already held within this
            // JVM.
            FileLock tryLock = this.fileChannel.tryLock();
            this.fileLock = tryLock;
            if (tryLock != null) {
                getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } catch (FileNotFoundException e) {
            getLogger().error.logValue(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return false;
        } catch (IOException e2) {
            getLogger().error.logValue(StringDecoder.decode(new byte[]{}, new byte[]{}), e2);
            return false;
        } catch (OverlappingFileLockException e3) {
            getLogger().warning.logValue(StringDecoder.decode(new byte[]{}, new byte[]{}), e3);
            return false;
        }
    }

    // Current time shifted by a stored random offset of up to one day, in whole days.
    public final long computeDayStamp() {
        // The offset is chosen once and stored in dayOffset, between 1 and 86,400,000 ms. 0 means
        // no offset has been chosen yet, which is why the random value adds 1.
        Objects.requireNonNull(getClock());
        long currentTimeMillis = System.currentTimeMillis();
        AdIdProvider provider = this.adIdProvider;
        provider.checkInitialized();
        provider.checkOnWorkerThread();
        long offset = provider.dayOffset.get();
        if (offset == 0) {
            long nextInt = 1 + provider.core.getPermissionHelper().getSecureRandom().nextInt(86400000);
            provider.dayOffset.set(nextInt);
            offset = nextInt;
        }
        // Example: now 1,000,000,000,000 ms and offset 50,000,000 give 1,000,050,000 s, which
        // divided by 86,400 s truncates to day 11,574.
        return ((currentTimeMillis + offset) / 1000) / 60 / 60 / 24;
    }

    /**
     * Builds the three helpers in a fixed order, calling initialize on each before storing it,
     * then posts the rest of setup as a TaskRunnable. Fields not assigned here, such as database,
     * adIdProvider and clientState, are null when the constructor returns, and requireDao and
     * getServiceClient throw on them until they are set.
     */
    public AppCoordinator(CoordinatorParams params) {
        this.appContext2 = AnalyticsCore.getInstance(params.context, null, null);
        this.lastEntry = -1;
                ProtoConverter protoConverter = new ProtoConverter(this);
        protoConverter.initialize();
        this.converter = protoConverter;
        AppInfoHolder infoHolder = new AppInfoHolder(this, 0);
        infoHolder.initialize();
        this.appInfoHolder = infoHolder;
        ApiKeyHolder keyHolder = new ApiKeyHolder(this);
        keyHolder.initialize();
        this.keyHolder = keyHolder;
        this.consentByApp = new HashMap();
        this.columnMap = new HashMap();
        // The rest of setup runs on the task runner rather than on the caller's thread.
        getTaskRunner().post(new TaskRunnable(this, params, 7, null));
    }

    /**
     * Records a validation error on an event as two parameters, a numeric code and a text value.
     * If the event already carries a parameter with the code's name, nothing is added, so only the
     * first error is kept. uploadBatch uses codes 18 and 19.
     */
    public static final void addEntryPair(EventBatch batch, int i, String str) {
        List params = batch.getParamsList();
        for (int i2 = 0; i2 < params.size(); i2++) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(((MetricRecord) params.get(i2)).getName())) {
                return;
            }
        }
        EventParamBuilder builder = MetricRecord.newBuilder();
        builder.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setLongValue(Long.valueOf(i));
        MetricRecord intParam = (MetricRecord) builder.build();
        EventParamBuilder builder2 = MetricRecord.newBuilder();
        builder2.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder2.setStringValue(str);
        MetricRecord stringParam = (MetricRecord) builder2.build();
        batch.copyOnWrite();
        ConfigEntry.addItem((ConfigEntry) batch.message, intParam);
        batch.copyOnWrite();
        ConfigEntry.addItem((ConfigEntry) batch.message, stringParam);
    }

    /**
     * Removes only the first parameter whose name matches; an absent name is a no-op.
     */
    public static final void removeEntryByKey(EventBatch batch, String str) {
        List params = batch.getParamsList();
        for (int i = 0; i < params.size(); i++) {
            if (str.equals(((MetricRecord) params.get(i)).getName())) {
                batch.removeParam(i);
                return;
            }
        }
    }

    /**
     * An app needs at least one of the two ids; the write paths return early without one.
     */
    public static final boolean hasAnyIdentity(Request request) {
        return !TextUtils.isEmpty(request.gmpAppId) || !TextUtils.isEmpty(request.admobAppId);
    }

    /**
     * Lazily creates the shared instance with double-checked locking; the null checks on the
     * context and its application context run on every call.
     */
    public static AppCoordinator getInstance(Context context) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AppCoordinator.class) {
                if (instance == null) {
                    CoordinatorParams params = new CoordinatorParams(context);
                    instance = new AppCoordinator(params);
                }
            }
        }
        return instance;
    }

    /**
     * Builds one upload bundle from stored rows and stores it, all inside one transaction.
     * RowVisitor collects a bundle header, its events and their row ids. The events are filtered,
     * renamed, checked against limits, validated, paired and sampled. The bundle then gets
     * sequence data from the app record, is gzipped and inserted, and the consumed rows are
     * deleted. Returns false only when no events were loaded, which ends the loop in uploadEvents.
     */
    public final boolean uploadBatch(long batchSequence) {
        RecordDao transactionDao = this.database;
        requireDao(transactionDao);
        transactionDao.beginTransaction();
        try {
            RowVisitor visitor = new RowVisitor(this);
            RecordDao queryDao = this.database;
            requireDao(queryDao);
            // lastEntry is passed through unchanged; uploadEvents sets and resets it.
            queryDao.visitRecords(batchSequence, lastEntry, visitor);
            ArrayList loadedEvents = visitor.events;
            // An empty load still marks the transaction successful before returning false.
            if (loadedEvents == null || loadedEvents.isEmpty()) {
                RecordDao emptyDao = this.database;
                requireDao(emptyDao);
                emptyDao.setTransactionSuccessful();
                return false;
            }
            // The header is kept, and its events are added back one by one after filtering.
            EventBatchBuilder bundle = (EventBatchBuilder) visitor.bundle.toBuilder();
            bundle.clearEvents();
            // Builder and bundle index of the last unmerged event of each kind, used to pair
            // events within a second; keptCount gives their positions in the bundle.
            EventBatch previousFirst = null;
            int previousFirstIndex = -1;
            EventBatch previousSecond = null;
            int previousSecondIndex = -1;
            int keptCount = 0;
            int withinLimit = 0;
            for (int eventIndex = 0; eventIndex < visitor.events.size(); eventIndex++) {
                EventBatch event = (EventBatch) ((ConfigEntry) visitor.events.get(eventIndex)).toBuilder();
                ApiKeyHolder blockCheck = this.keyHolder;
                requireDao(blockCheck);
                // Blocked events are dropped from the bundle. The listener gets code 11 only for
                // apps that are neither debug nor internal, and never for one exempt name.
                if (blockCheck.shouldBlock(visitor.bundle.getAppId(), event.getName())) {
                    LogChannel warn = getLogger().getWarn();
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Object sanitizedAppId = LogSanitizer.sanitize(visitor.bundle.getAppId());
                    NameFormatter formatter = this.appContext2.getFormatter();
                    warn.logWithArgs(message, sanitizedAppId, formatter.formatEventName(event.getName()));
                    ApiKeyHolder systemCheck = this.keyHolder;
                    requireDao(systemCheck);
                    if (!systemCheck.isDebugApp(visitor.bundle.getAppId())) {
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
                // An event whose name equals the translated fixed name is renamed, and with WARN
                // logging enabled a matching parameter is logged.
                if (event.getName().equals(StringTranslator.translate(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    event.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getLogger().getVerbose().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 5 is Log.WARN
                    if (Log.isLoggable(getLogger().getTag(), 5)) {
                        for (int paramIndex = 0; paramIndex < event.getParamCount(); paramIndex++) {
                            if (StringDecoder.decode(new byte[]{},
                                    new byte[]{}).equals(event.getParam(paramIndex).getName())
                                    && !event.getItem(paramIndex).getDescription().isEmpty()
                                    && StringDecoder.decode(new byte[]{}, new byte[]{})
                                    .equalsIgnoreCase(event.getItem(paramIndex).getDescription())) {
                                getLogger().getInfo().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                }
                ApiKeyHolder conversionCheck = this.keyHolder;
                requireDao(conversionCheck);
                // Parameters are adjusted for conversions and for three more names; the hash codes
                // narrow the candidates before equals decides.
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
                // Both marker parameters are forced to 1 wherever they are present.
                if (adjustParams) {
                    boolean hasFirstMarker = false;
                    boolean hasSecondMarker = false;
                    for (int paramIndex = 0; paramIndex < event.getParamCount(); paramIndex++) {
                        if (StringDecoder.decode(new byte[]{107, 23}, new byte[]{}).equals(event.getParam(paramIndex).getName())) {
                            EventParamBuilder param = (EventParamBuilder) event.getParam(paramIndex).toBuilder();
                            param.setIntValue(1L);
                            event.setItem(paramIndex, (MetricRecord) param.build());
                            hasFirstMarker = true;
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event.getParam(paramIndex).getName())) {
                            EventParamBuilder param = (EventParamBuilder) event.getParam(paramIndex).toBuilder();
                            param.setIntValue(1L);
                            event.setItem(paramIndex, (MetricRecord) param.build());
                            hasSecondMarker = true;
                        }
                    }
                    // A missing first marker is added only to conversions; a missing second marker
                    // is added to every adjusted event.
                    if (!hasFirstMarker && isConversion) {
                        getLogger().getVerbose().logWithArg(StringDecoder.decode(new byte[]{},
                                new byte[]{}), this.appContext2.getFormatter().formatEventName(event.getName()));
                        EventParamBuilder param = MetricRecord.newBuilder();
                        param.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        param.setIntValue(1L);
                        event.addItem(param);
                    }
                    if (!hasSecondMarker) {
                        getLogger().getVerbose().logWithArg(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                this.appContext2.getFormatter().formatEventName(event.getName()));
                        EventParamBuilder param = MetricRecord.newBuilder();
                        param.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        param.setIntValue(1L);
                        event.addItem(param);
                    }
                    // While today's realtime counter is within the limit, the bundle is flagged
                    // for realtime upload. Over the limit, the realtime parameter is removed and
                    // the flag keeps its previous value.
                    RecordDao countDao = this.database;
                    requireDao(countDao);
                    int limitFlag;
                    if (countDao.getCounters(computeDayStamp(), visitor.bundle.getAppId(), false, true).totalTime
                            > getConfig().getInt(visitor.bundle.getAppId(), SettingsRegistry.limit10Setting)) {
                        removeEntryByKey(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        limitFlag = previousLimitFlag;
                    } else {
                        limitFlag = 1;
                    }
                    // Conversions above the daily limit are demoted: the marker parameter is
                    // removed if the other marker is present, and otherwise renamed with value 10.
                    // With neither present, an error is logged.
                    if (AppDataComparator.isConversionName(event.getName()) && isConversion) {
                        RecordDao conversionDao = this.database;
                        requireDao(conversionDao);
                        if (conversionDao.getCounters(computeDayStamp(), visitor.bundle.getAppId(), true, false).minTime
                                > getConfig().getInt(visitor.bundle.getAppId(), SettingsRegistry.limit10000Setting)) {
                            getLogger().getWarn().logWithArg(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    LogSanitizer.sanitize(visitor.bundle.getAppId()));
                            EventParamBuilder markerParam = null;
                            int markerIndex = -1;
                            boolean hasOtherMarker = false;
                            for (int paramIndex = 0; paramIndex < event.getParamCount(); paramIndex++) {
                                MetricRecord param = event.getItem(paramIndex);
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
                                event.setItem(markerIndex, (MetricRecord) replacement.build());
                            } else {
                                getLogger().getError().logWithArg(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), LogSanitizer.sanitize(visitor.bundle.getAppId()));
                            }
                        }
                    }
                    checkValue = isConversion;
                    withinLimit = limitFlag;
                }
                // Conversions get their value checked. A value with neither numeric form is
                // removed and error 18 is recorded; a value with a missing or invalid currency
                // code is removed with error 19.
                if (checkValue) {
                    ArrayList params = new ArrayList<>(event.getParamsList());
                    int valueIndex = -1;
                    int currencyIndex = -1;
                    for (int paramIndex = 0; paramIndex < params.size(); paramIndex++) {
                        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                                .equals(((MetricRecord) params.get(paramIndex)).getName())) {
                            valueIndex = paramIndex;
                        } else if (StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(((MetricRecord) params.get(paramIndex)).getName())) {
                            currencyIndex = paramIndex;
                        }
                    }
                    if (valueIndex != -1) {
                        if (!((MetricRecord) params.get(valueIndex)).hasTimestamp() && !((MetricRecord) params.get(valueIndex)).hasRatio()) {
                            getLogger().getInfo().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            event.removeParam(valueIndex);
                            removeEntryByKey(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            addEntryPair(event, 18, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            // A valid code has exactly three letters.
                            boolean validCurrency = false;
                            if (currencyIndex != -1) {
                                String currency = ((MetricRecord) params.get(currencyIndex)).getDescription();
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
                            // Examples: 'usd' passes, while 'US1', 'EURO' and a missing currency
                            // parameter fail.
                            if (!validCurrency) {
                                getLogger().getInfo().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                event.removeParam(valueIndex);
                                removeEntryByKey(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                addEntryPair(event, 19, StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                        }
                    }
                }
                // Events of the two kinds logged within a second of each other are merged.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event.getName())) {
                    requireDao(this.converter);
                    if (ProtoConverter.findParam((ConfigEntry) event.build(),
                            StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                        boolean merged = false;
                        // A first-kind event without the marker pairs with the last unmerged
                        // second-kind event within 1000 ms. mergeCounterValues puts the summed
                        // value on that earlier event, which replaces its stored copy, and marks
                        // this one.
                        if (previousSecond != null && Math.abs(previousSecond.getTimestamp() - event.getTimestamp()) <= 1000L) {
                            EventBatch partner = (EventBatch) previousSecond.clone();
                            if (mergeCounterValues(event, partner)) {
                                bundle.setEvent(previousSecondIndex, (ConfigEntry) partner.build());
                                merged = true;
                            }
                        }
                        // After a merge both slots are cleared, so a third event cannot pair with
                        // either; otherwise this event waits for a partner.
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
                    if (ProtoConverter.findParam((ConfigEntry) event.build(),
                            StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                        boolean merged = false;
                        // Mirror case: a second-kind event pairs with the last first-kind event
                        // within 1000 ms. The earlier event gets the mark and its stored copy is
                        // replaced, while this one carries the sum.
                        if (previousFirst != null && Math.abs(previousFirst.getTimestamp() - event.getTimestamp()) <= 1000L) {
                            EventBatch partner = (EventBatch) previousFirst.clone();
                            if (mergeCounterValues(partner, event)) {
                                bundle.setEvent(previousFirstIndex, (ConfigEntry) partner.build());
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
                // The possibly changed event is written back to the visitor list and appended to
                // the bundle.
                visitor.events.set(eventIndex, (ConfigEntry) event.build());
                keptCount++;
                bundle.addEvent((ConfigEntry) event.build());
            }
            int uploadFlag = withinLimit;
            long engagementTotal = 0L;
            // Second pass: first-kind events carrying the checked parameter are removed, with
            // index and keptCount stepped back, and positive duration parameters are summed.
            // Example: durations 1200, 0 and 800 give 2000.
            for (int index = 0; index < keptCount; index++) {
                ConfigEntry storedEvent = bundle.getEvent(index);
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
                MetricRecord durationParam = ProtoConverter.findParam(storedEvent, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (durationParam != null) {
                    Long duration;
                    if (durationParam.hasTimestamp()) {
                        duration = durationParam.getTimestamp();
                    } else {
                        duration = null;
                    }
                    if (duration != null && duration > 0L) {
                        engagementTotal += duration;
                    }
                }
            }
            // The engagement total is always added to the primary attribute, even when it is 0.
            updateEventTimestamp(bundle, engagementTotal, false);
            // If one event name is present, a stored property is deleted; only the first match
            // matters.
            Iterator iterator = ((ClientRecord) bundle.message).getEventsList().iterator();
            while (iterator.hasNext()) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(((ConfigEntry) iterator.next()).getName())) {
                    RecordDao propertyDao = this.database;
                    requireDao(propertyDao);
                    propertyDao.deleteUserProperty(bundle.getAppId(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
            }
            // The secondary total is applied only when the bundle carries a particular property;
            // otherwise another property is removed and logged as an error.
            if (ProtoConverter.findPropertyIndex(bundle, StringDecoder.decode(new byte[]{}, new byte[]{})) >= 0) {
                updateEventTimestamp(bundle, engagementTotal, true);
            } else {
                int propertyIndex = ProtoConverter.findPropertyIndex(bundle, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (propertyIndex >= 0) {
                    bundle.removeUserProperty(propertyIndex);
                    getLogger().getError().logWithArg(StringDecoder.decode(new byte[]{},
                            new byte[]{}), LogSanitizer.sanitize(visitor.bundle.getAppId()));
                }
            }
            ProtoConverter sessionConverter = this.converter;
            requireDao(sessionConverter);
            sessionConverter.coordinator.getLogger().verbose
                    .logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApiKeyHolder sessionConfig = sessionConverter.coordinator.keyHolder;
            requireDao(sessionConfig);
            // When the app is marked active, its record is enabled and the stored session id is
            // non-zero, a property holding that id as text is set or replaced.
            if (sessionConfig.isActive(bundle.getAppId())) {
                RecordDao sessionDao = sessionConverter.coordinator.database;
                requireDao(sessionDao);
                SessionRecord sessionRecord = sessionDao.loadRecord(bundle.getAppId());
                if (sessionRecord != null && sessionRecord.isEnabled() && sessionConverter.coordinator.appContext2.getSettingsManager().lastSessionIdSetting.get() != 0L) {
                    sessionConverter.coordinator.getLogger().debug
                            .logMessage(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    EventItemBuilder propertyBuilder = SpanRecord.newBuilder();
                    propertyBuilder.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    propertyBuilder.setTarget(String.valueOf(sessionConverter.coordinator.appContext2.getSettingsManager().lastSessionIdSetting.get()));
                    propertyBuilder.setEndTime(1L);
                    SpanRecord property = (SpanRecord) propertyBuilder.build();
                    int propertyIndex = 0;
                    // Replaces an existing property with the same name, or appends one at the end.
                    while (true) {
                        if (propertyIndex >= bundle.getUserPropertyCount()) {
                            bundle.addUserProperty(property);
                            break;
                        }
                        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                                .equals(bundle.getUserProperty(propertyIndex).getSource())) {
                            bundle.setUserProperty(propertyIndex, property);
                            break;
                        }
                        propertyIndex++;
                    }
                }
            }
            // Starting at MAX and MIN lets the loop pick the earliest and latest event times, so
            // events at 500, 200 and 900 give 200 and 900. With no events, the two extremes
            // remain.
            bundle.setStartTimestamp(Long.MAX_VALUE);
            bundle.setEndTimestamp(Long.MIN_VALUE);
            for (int index = 0; index < bundle.getEventCount(); index++) {
                ConfigEntry storedEvent = bundle.getEvent(index);
                if (storedEvent.getTimestamp() < bundle.getStartTimestamp()) {
                    bundle.setStartTimestamp(storedEvent.getTimestamp());
                }
                if (storedEvent.getTimestamp() > bundle.getEndTimestamp()) {
                    bundle.setEndTimestamp(storedEvent.getTimestamp());
                }
            }
            bundle.clearUploadTimestamp();
            bundle.clearAudiences();
            // Audiences are recomputed from this bundle's events and properties over its time
            // span.
            EventSyncTask syncTask = this.cache;
            requireDao(syncTask);
            bundle.addAllAudiences(syncTask.mergeAndCollect(bundle.getAppId(), ((ClientRecord) bundle.message).getEventsList(),
                    ((ClientRecord) bundle.message).getUserPropertiesList(), bundle.getStartTimestamp(), bundle.getEndTimestamp()));
            // Sampling, behind a per-app flag: each event is kept, dropped or kept with a rate,
            // and per-name counters are collected in counters and written back after the loop.
            if (getConfig().isEnabled(visitor.bundle.getAppId(), SettingsRegistry.falseFlagBSetting)) {
                HashMap counters = new HashMap<>();
                ArrayList keptEvents = new ArrayList<>();
                Random random = getUtils().getSecureRandom();
                for (int index = 0; index < bundle.getEventCount(); index++) {
                    EventBatch sampled = (EventBatch) bundle.getEvent(index).toBuilder();
                    // Child events follow their parent's counter; a child whose parent counter
                    // cannot be found is dropped as well.
                    if (sampled.getName()
                            .equals(StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                        requireDao(this.converter);
                        String parentName = (String) ProtoConverter.getParamValue((ConfigEntry) sampled.build(),
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        EventCounter counter = (EventCounter) counters.get(parentName);
                        if (counter == null) {
                            RecordDao counterDao = this.database;
                            requireDao(counterDao);
                            String counterAppId = visitor.bundle.getAppId();
                            Preconditions.checkNotNull(parentName);
                            counter = counterDao.loadRow(counterAppId, parentName);
                            if (counter != null) {
                                counters.put(parentName, counter);
                            }
                        }
                        // Events whose parent was sampled out are dropped.
                        if (counter != null && counter.lastSampledId == null) {
                            // A kept child copies the parent's rate when it is above 1, and adds a
                            // marker when the parent was marked.
                            Long rate = counter.sampleRate;
                            if (rate != null && rate > 1L) {
                                requireDao(this.converter);
                                ProtoConverter.putEventParam(sampled,
                                        StringDecoder.decode(new byte[]{},
                                        new byte[]{}), counter.sampleRate);
                            }
                            Boolean flag = counter.marked;
                            if (flag != null && flag) {
                                requireDao(this.converter);
                                ProtoConverter.putEventParam(sampled,
                                        StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 1L);
                            }
                            keptEvents.add((ConfigEntry) sampled.build());
                        }
                        bundle.setEvent(index, (ConfigEntry) sampled.build());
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
                            offsetConfig.coordinator.getLogger().warn
                                    .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId),
                                    e);
                        }
                    }
                    // currentDay is the event's start time converted with the per-app offset; the
                    // same conversion of the counter's saved day decides whether a new day began.
                    long currentDay = getUtils().minutesToDays(sampled.getStartMillis(), offset);
                    ConfigEntry sampledEvent = (ConfigEntry) sampled.build();
                    Long one = 1L;
                    String flagName = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    // A flag parameter equal to 1 forces rate 1, so the event is always kept.
                    boolean forceKeep = false;
                    if (!TextUtils.isEmpty(flagName)) {
                        Iterator paramIterator = sampledEvent.getParamsList().iterator();
                        while (paramIterator.hasNext()) {
                            MetricRecord param = (MetricRecord) paramIterator.next();
                            if (flagName.equals(param.getName())) {
                                forceKeep = one.equals(param.getTimestamp());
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
                    // A rate of 0 or less is logged, and the event is kept unsampled.
                    if (sampleRate > 0) {
                        EventCounter counter = (EventCounter) counters.get(sampled.getName());
                        if (counter == null) {
                            RecordDao counterDao = this.database;
                            requireDao(counterDao);
                            counter = counterDao.loadRow(visitor.bundle.getAppId(), sampled.getName());
                            // A missing counter is created in memory with counts of 1, and it is
                            // saved only if a branch below puts it in counters.
                            if (counter == null) {
                                getLogger().getWarn().logWithArgs(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), visitor.bundle.getAppId(), sampled.getName());
                                counter = new EventCounter(visitor.bundle.getAppId(), sampled.getName(), 1L, 1L, 1L,
                                        sampled.getTimestamp(), 0L, null, null, null, null);
                            }
                        }
                        requireDao(this.converter);
                        ConfigEntry counterEvent = (ConfigEntry) sampled.build();
                        Long linkedValue = (Long) ProtoConverter.getParamValue(counterEvent,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        boolean hasLinkedValue = linkedValue != null;
                        // Rate 1 keeps the event, and clears any sample state when the event
                        // carries a linked value.
                        if (sampleRate == 1) {
                            keptEvents.add((ConfigEntry) sampled.build());
                            if (hasLinkedValue && (counter.lastSampledId != null || counter.sampleRate != null
                                    || counter.marked != null)) {
                                EventCounter cleared = counter.withSampleState(null, null, null);
                                counters.put(sampled.getName(), cleared);
                            }
                        } else if (random.nextInt(sampleRate) == 0) {
                            // With rate n, the event is kept with probability 1/n and tagged with
                            // n; rate 4 keeps about one event in four.
                            requireDao(this.converter);
                            Long rate = (long) sampleRate;
                            ProtoConverter.putEventParam(sampled,
                                    StringDecoder.decode(new byte[]{},
                                    new byte[]{}), rate);
                            keptEvents.add((ConfigEntry) sampled.build());
                            if (hasLinkedValue) {
                                counter = counter.withSampleState(null, rate, null);
                            }
                            counters.put(sampled.getName(), counter.withTimestamps(sampled.getTimestamp(), currentDay));
                        } else {
                            // A dropped event is still kept once per new day, tagged with a marker
                            // and the rate. Otherwise its linked value is saved as lastSampledId,
                            // which makes its child events drop.
                            long lastDay;
                            Long savedDay = counter.lastBundledDay;
                            if (savedDay != null) {
                                lastDay = savedDay;
                            } else {
                                lastDay = getUtils().minutesToDays(sampled.getEndMillis(), offset);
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
                                keptEvents.add((ConfigEntry) sampled.build());
                                if (hasLinkedValue) {
                                    counter = counter.withSampleState(null, rate, Boolean.TRUE);
                                }
                                counters.put(sampled.getName(), counter.withTimestamps(sampled.getTimestamp(), currentDay));
                            } else if (hasLinkedValue) {
                                counters.put(sampled.getName(), counter.withSampleState(linkedValue, null, null));
                            }
                        }
                        bundle.setEvent(index, (ConfigEntry) sampled.build());
                    } else {
                        getLogger().getWarn().logWithArgs(StringDecoder.decode(new byte[]{},
                                new byte[]{}), sampled.getName(), sampleRate);
                        keptEvents.add((ConfigEntry) sampled.build());
                        bundle.setEvent(index, (ConfigEntry) sampled.build());
                    }
                }
                // The event list is rebuilt only when something was dropped.
                if (keptEvents.size() < bundle.getEventCount()) {
                    bundle.clearEvents();
                    bundle.addAllEvents(keptEvents);
                }
                // Every counter touched in this batch is written back inside the same transaction.
                Iterator counterIterator = counters.entrySet().iterator();
                while (counterIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) counterIterator.next();
                    RecordDao saveDao = this.database;
                    requireDao(saveDao);
                    saveDao.insertRawEvent((EventCounter) entry.getValue());
                }
            }
            String bundleAppId = visitor.bundle.getAppId();
            RecordDao metadataDao = this.database;
            requireDao(metadataDao);
            SessionRecord record = metadataDao.loadRecord(bundleAppId);
            // Without a record the bundle gets no sequence data, but it is still stored.
            if (record == null) {
                getLogger().getError().logWithArg(StringDecoder.decode(new byte[]{},
                        new byte[]{}), LogSanitizer.sanitize(visitor.bundle.getAppId()));
            } else if (bundle.getEventCount() > 0) {
                // previousStart comes from the record's version value, and previousEnd comes from
                // the update time when that is non-zero, otherwise from the same version value.
                long startValue = record.getVersion();
                if (startValue != 0L) {
                    bundle.setPreviousStartTimestamp(startValue);
                } else {
                    bundle.clearPreviousStartTimestamp();
                }
                long updateTime = record.getUpdateTime();
                if (updateTime != 0L) {
                    startValue = updateTime;
                }
                if (startValue != 0L) {
                    bundle.setPreviousEndTimestamp(startValue);
                } else {
                    bundle.clearPreviousEndTimestamp();
                }
                // The counter is bumped once per stored bundle, and its new value becomes the
                // bundle's sequential index; the record also saves this bundle's start and end
                // times.
                record.bumpVersion();
                bundle.setSequentialIndex((int) record.getVersion());
                record.setTimestamp(bundle.getStartTimestamp());
                record.setSequence(bundle.getEndTimestamp());
                String pendingData = record.getPendingData();
                if (pendingData != null) {
                    bundle.setHealthMonitor(pendingData);
                } else {
                    bundle.clearHealthMonitor();
                }
                RecordDao updateDao = this.database;
                requireDao(updateDao);
                updateDao.upsertAppMetadata(record);
            }
            if (bundle.getEventCount() > 0) {
                Objects.requireNonNull(this.appContext2);
                ApiKeyHolder keyConfig = this.keyHolder;
                requireDao(keyConfig);
                ConfigSnapshot key = keyConfig.getCachedConfig(visitor.bundle.getAppId());
                // The config version is the cached one when present; with no cached config and an
                // empty first identity it is -1; otherwise it stays unset and a warning is logged.
                if (key != null && key.hasVersion()) {
                    bundle.setConfigVersion(key.getVersion());
                } else if (visitor.bundle.getGmpAppId().isEmpty()) {
                    bundle.setConfigVersion(-1L);
                } else {
                    getLogger().getWarn().logWithArg(StringDecoder.decode(new byte[]{},
                            new byte[]{}), LogSanitizer.sanitize(visitor.bundle.getAppId()));
                }
                RecordDao bundleDao = this.database;
                requireDao(bundleDao);
                ClientRecord builtBundle = (ClientRecord) bundle.build();
                bundleDao.checkOnWorkerThread();
                bundleDao.checkInitialized();
                Preconditions.checkNotEmpty(builtBundle.getAppId());
                Preconditions.checkArgument(builtBundle.hasEndTimestamp());
                bundleDao.checkInitialized();
                long now = bundleDao.coordinator.getClock().currentTimeMillis();
                long bundleTime = builtBundle.getEndTimestamp();
                Objects.requireNonNull(bundleDao.coordinator);
                boolean withinSkew = false;
                // An end time outside now ± retention is logged, but the bundle is still stored.
                if (bundleTime >= now - AppConfig.retentionMillis()) {
                    long bundleTimeAgain = builtBundle.getEndTimestamp();
                    Objects.requireNonNull(bundleDao.coordinator);
                    withinSkew = bundleTimeAgain <= AppConfig.retentionMillis() + now;
                }
                if (!withinSkew) {
                    bundleDao.coordinator.getLogger().warn
                            .logWithThreeArgs(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            LogSanitizer.sanitize(builtBundle.getAppId()), now, builtBundle.getEndTimestamp());
                }
                byte[] bundleBytes = builtBundle.toByteArray();
                try {
                    ProtoConverter compressor = bundleDao.coordinator.converter;
                    requireDao(compressor);
                    // The stored blob is gzip data, which uploadEvents reads back with
                    // GZIPInputStream.
                    byte[] compressed = compressor.gzip(bundleBytes);
                    bundleDao.coordinator.getLogger().verbose
                            .logWithArg(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            compressed.length);
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            builtBundle.getAppId());
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(builtBundle.getEndTimestamp()));
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            compressed);
                    // uploadFlag carries the realtime flag of the last adjusted event.
                    values.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), Integer.valueOf(uploadFlag));
                    // A retry counter present in the bundle is copied into its own column.
                    if (builtBundle.hasRetryCounter()) {
                        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(builtBundle.getRetryCounter()));
                    }
                    try {
                        if (bundleDao.getWritableDatabase()
                                .insert(StringDecoder.decode(new byte[]{},
                                new byte[]{}), null, values) == -1L) {
                            bundleDao.coordinator.getLogger().error
                                    .logWithArg(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), LogSanitizer.sanitize(builtBundle.getAppId()));
                        }
                    } catch (SQLiteException e) {
                        bundleDao.coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                LogSanitizer.sanitize(builtBundle.getAppId()), e);
                    }
                } catch (IOException e) {
                    bundleDao.coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{},
                            new byte[]{}), LogSanitizer.sanitize(builtBundle.getAppId()), e);
                }
            }
            // Deletes the consumed raw rows with one where clause built by joining their ids; a
            // deleted count that differs from the number of ids is logged, not treated as an
            // error.
            RecordDao deleteDao = this.database;
            requireDao(deleteDao);
            ArrayList rowIds = visitor.rowIds;
            Preconditions.checkNotNull(rowIds);
            deleteDao.checkOnWorkerThread();
            deleteDao.checkInitialized();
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
                deleteDao.coordinator.getLogger().error
                        .logWithArgs(StringDecoder.decode(new byte[]{},
                        new byte[]{}), delete, rowIds.size());
            }
            // A cleanup statement runs with the app id twice; its errors are logged and ignored.
            RecordDao cleanupDao = this.database;
            requireDao(cleanupDao);
            SQLiteDatabase sqLiteDatabase = cleanupDao.getWritableDatabase();
            try {
                String[] args = {bundleAppId, bundleAppId};
                sqLiteDatabase.execSQL(StringDecoder.decode(new byte[]{}, new byte[]{}), args);
            } catch (SQLiteException e) {
                cleanupDao.coordinator.getLogger().error
                        .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(bundleAppId), e);
            }
            RecordDao successDao = this.database;
            requireDao(successDao);
            // Returns true even when filtering or sampling left no events, so the caller goes on
            // to the next round.
            successDao.setTransactionSuccessful();
            return true;
        } finally {
            RecordDao endDao = this.database;
            requireDao(endDao);
            endDao.endTransaction();
        }
    }

    /**
     * Guard used by nearly every entry point of this class.
     */
    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Merges two paired events, where batch must have the first-kind name. Returns false when
     * batch2 lacks a string parameter equal to batch's. Returns true without changes when batch
     * has no positive counter value. Otherwise batch2 gets the sum of both positive values and
     * batch is marked with 1. Example: 300 and 450 leave 750 on batch2.
     */
    public final boolean mergeCounterValues(EventBatch batch, EventBatch batch2) {
        String name;
        String name2;
        Preconditions.checkArgument(ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(batch.getName()));
        requireNonNull(this.converter);
        MetricRecord findParam = ProtoConverter.findParam((ConfigEntry) batch.build(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (findParam == null) {
            name = null;
        } else {
            name = findParam.getDescription();
        }
        requireNonNull(this.converter);
        MetricRecord findParam2 = ProtoConverter.findParam((ConfigEntry) batch2.build(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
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
        MetricRecord findParam3 = ProtoConverter.findParam((ConfigEntry) batch.build(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (findParam3 == null || !findParam3.hasTimestamp() || findParam3.getTimestamp() <= 0) {
            return true;
        }
        long timestamp = findParam3.getTimestamp();
        requireNonNull(this.converter);
        MetricRecord findParam4 = ProtoConverter.findParam((ConfigEntry) batch2.build(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (findParam4 != null && findParam4.getTimestamp() > 0) {
            timestamp += findParam4.getTimestamp();
        }
        requireNonNull(this.converter);
        ProtoConverter.putEventParam(batch2, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        requireNonNull(this.converter);
        ProtoConverter.putEventParam(batch, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
        return true;
    }

    /**
     * Flags come from the shared core.
     */
    public final AppConfig getConfig() {
        AnalyticsCore appContext = this.appContext2;
        Preconditions.checkNotNull(appContext);
        return appContext.flags;
    }

    public final RecordDao getDatabase() {
        RecordDao db = this.database;
        requireNonNull(db);
        return db;
    }

    /**
     * Throws until clientState has been set.
     */
    public final MetricsTask getServiceClient() {
        if (this.clientState != null) {
            return this.clientState;
        }
        throw new IllegalStateException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final AnalyticsCore getAppContext() {
        return this.appContext2;
    }

    public final AppInfoHolder getAuxiliaryStore() {
        AppInfoHolder store = this.auxiliaryStore;
        requireNonNull(store);
        return store;
    }

    public final ProtoConverter getPayloadParser() {
        ProtoConverter parser = this.converter;
        requireNonNull(parser);
        return parser;
    }

    public final AppDataComparator getUtils() {
        AnalyticsCore appContext = this.appContext2;
        Preconditions.checkNotNull(appContext);
        return appContext.getPermissionHelper();
    }

    /**
     * Formats 16 random bytes, read as an unsigned 128-bit BigInteger, with a fixed pattern.
     * Returns null when analytics storage is not allowed, so no id is created without that
     * consent.
     */
    public final String generateRandomId(ConsentState consentSettings) {
        if (consentSettings.isEnabled(ConsentType.ANALYTICS_STORAGE)) {
            byte[] bytes = new byte[16];
            getUtils().getSecureRandom().nextBytes(bytes);
            return String.format(Locale.US, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{new BigInteger(1, bytes)});
        }
        return null;
    }

    @Override
    public final Clock getClock() {
        AnalyticsCore appContext = this.appContext2;
        Preconditions.checkNotNull(appContext);
        return appContext.clock;
    }

    @Override
    public final ExecutorHelper getTaskRunner() {
        AnalyticsCore appContext = this.appContext2;
        Preconditions.checkNotNull(appContext);
        return appContext.getScheduler();
    }

    @Override
    public final Context getContext() {
        return appContext2.context;
    }

    @Override
    public final BundleUtils getPlatformServices() {
        throw null;
    }

    @Override
    public final LogSanitizer getLogger() {
        AnalyticsCore appContext = this.appContext2;
        Preconditions.checkNotNull(appContext);
        return appContext.getLogger();
    }

    /**
     * Adds session attribution, applies the safelist, then handles conditional user properties
     * around the event in one transaction. Three queries drive three passes; all are keyed by app
     * id and event time, and the third also by event name. The first pass sends each entry's
     * timeout event and deletes the entry. The second deletes the user attribute and the entry and
     * sends expired events. The third activates matching entries, stores their values with the
     * event's time and collects their triggered events, which are handled after the event itself.
     */
    public final void processEventBatch(EventData eventParcel, Request appMetadata) {
        Preconditions.checkNotNull(appMetadata);
        Preconditions.checkNotEmpty(appMetadata.appId);
        getTaskRunner().checkOnWorkerThread();
        checkInitialized();
        String eventAppId = appMetadata.appId;
        long eventTime = eventParcel.timestamp;
        EventRecord2 builder = EventRecord2.fromEvent(eventParcel);
        getTaskRunner().checkOnWorkerThread();
        // The cached session is only used when it belongs to this app
        Preferences session = (this.cachedSession == null || this.appId == null || !this.appId.equals(eventAppId)) ? null : this.cachedSession;
        AppDataComparator.putAttribution(session, builder.extras, false);
        EventData event = builder.toEvent();
        requireNonNull(this.converter);
        // Dropped when the converter check fails; with measurement off, only the app record is
        // refreshed.
        if (!ProtoConverter.hasUserInfo(event, appMetadata)) {
            return;
        }
        if (!appMetadata.measurementEnabled) {
            updateEntity(appMetadata);
            return;
        }
        // A non-null safelist drops every event not on it and tags the listed ones with a
        // parameter set to 1.
        List list = appMetadata.safelistedEvents;
        if (list != null) {
            if (!list.contains(event.name)) {
                getLogger().warn().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), eventAppId,
                        event.name, event.origin);
                return;
            }
            Bundle bundle = event.params.toBundle();
            bundle.putLong(ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}), 1L);
            event = new EventData(event.name, new BundleWrapper(bundle), event.origin, event.timestamp);
        }
        RecordDao db = this.database;
        requireNonNull(db);
        db.beginTransaction2();
        try {
            RecordDao timedOutDb = this.database;
            requireNonNull(timedOutDb);
            Preconditions.checkNotEmpty(eventAppId);
            timedOutDb.checkOnWorkerThread();
            timedOutDb.checkInitialized();
            List<ConditionalUserProperty> timedOutEntries;
            // A negative event time skips each of the three queries with an error log.
            if (eventTime < 0L) {
                timedOutDb.coordinator.getLogger().error
                        .logPair(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        LogSanitizer.sanitize(eventAppId), eventTime);
                timedOutEntries = Collections.emptyList();
            } else {
                timedOutEntries = timedOutDb.executeRawQuery(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{eventAppId, String.valueOf(eventTime)});
            }
            for (ConditionalUserProperty entry : timedOutEntries) {
                if (entry != null) {
                    getLogger().debug.log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), entry.appId, this.appContext2.getFormatter().formatUserProperty(entry.property.name),
                            entry.property.getValue());
                    // Timeout events use the current event's time, not their stored time.
                    if (entry.timeoutEvent != null) {
                        handleEvent(new EventData(entry.timeoutEvent, eventTime), appMetadata);
                    }
                    RecordDao deleteDb = this.database;
                    requireNonNull(deleteDb);
                    deleteDb.deleteRows(eventAppId, entry.property.name);
                }
            }
            RecordDao removedDb = this.database;
            requireNonNull(removedDb);
            Preconditions.checkNotEmpty(eventAppId);
            removedDb.checkOnWorkerThread();
            removedDb.checkInitialized();
            List<ConditionalUserProperty> removedEntries;
            if (eventTime < 0L) {
                removedDb.coordinator.getLogger().error
                        .log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(eventAppId),
                        eventTime);
                removedEntries = Collections.emptyList();
            } else {
                removedEntries = removedDb.executeRawQuery(ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}), new String[]{eventAppId, String.valueOf(eventTime)});
            }
            // Expired events are collected first and handled after all deletions.
            ArrayList expiredEvents = new ArrayList(removedEntries.size());
            for (ConditionalUserProperty entry : removedEntries) {
                if (entry != null) {
                    getLogger().debug().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), entry.appId,
                            this.appContext2.getFormatter().formatUserProperty(entry.property.name),
                            entry.property.getValue());
                    RecordDao propertyDb = this.database;
                    requireNonNull(propertyDb);
                    propertyDb.deleteUserProperty(eventAppId, entry.property.name);
                    if (entry.expiredEvent != null) {
                        expiredEvents.add(entry.expiredEvent);
                    }
                    RecordDao deleteDb = this.database;
                    requireNonNull(deleteDb);
                    deleteDb.deleteRows(eventAppId, entry.property.name);
                }
            }
            Iterator it = expiredEvents.iterator();
            while (it.hasNext()) {
                handleEvent(new EventData((EventData) it.next(), eventTime), appMetadata);
            }
            RecordDao matchingDb = this.database;
            requireNonNull(matchingDb);
            String eventName = event.name;
            Preconditions.checkNotEmpty(eventAppId);
            Preconditions.checkNotEmpty(eventName);
            matchingDb.checkOnWorkerThread();
            matchingDb.checkInitialized();
            List<ConditionalUserProperty> matchingEntries;
            if (eventTime < 0L) {
                matchingDb.coordinator.getLogger().error
                        .log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(eventAppId), matchingDb.coordinator.appContext2.getFormatter().formatEventName(eventName), eventTime);
                matchingEntries = Collections.emptyList();
            } else {
                matchingEntries = matchingDb.executeRawQuery(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{eventAppId, eventName, String.valueOf(eventTime)});
            }
            int size = matchingEntries.size();
            ArrayList followUpEvents = new ArrayList(size);
            for (ConditionalUserProperty entry : matchingEntries) {
                if (entry != null) {
                    ParcelableConfig property = entry.property;
                    String entryAppId = entry.appId;
                    Preconditions.checkNotNull(entryAppId);
                    String origin = entry.origin;
                    String propertyName = property.name;
                    Object value = property.getValue();
                    Preconditions.checkNotNull(value);
                    // The activated value is stamped with the event's time.
                    UserAttribute storedProperty = new UserAttribute(entryAppId, origin, propertyName, eventTime, value);
                    RecordDao insertDb = this.database;
                    requireNonNull(insertDb);
                    if (insertDb.insertUserProperty(storedProperty)) {
                        getLogger().debug().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                                entry.appId, this.appContext2.getFormatter().formatUserProperty(storedProperty.name), storedProperty.value);
                    } else {
                        getLogger().error().log(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                                LogSanitizer.sanitize(entry.appId),
                                this.appContext2.getFormatter().formatUserProperty(storedProperty.name),
                                storedProperty.value);
                    }
                    if (entry.triggeredEvent != null) {
                        followUpEvents.add(entry.triggeredEvent);
                    }
                    // The entry is saved back as active, holding the value just stored.
                    entry.property = new ParcelableConfig(storedProperty);
                    entry.active = true;
                    RecordDao conditionalDb = this.database;
                    requireNonNull(conditionalDb);
                    conditionalDb.insertConditionalProperty(entry);
                }
            }
            // Order inside the transaction: expired events, then the event itself, then triggered
            // events.
            handleEvent(event, appMetadata);
            Iterator it2 = followUpEvents.iterator();
            while (it2.hasNext()) {
                handleEvent(new EventData((EventData) it2.next(), eventTime), appMetadata);
            }
            RecordDao successDb = this.database;
            requireNonNull(successDb);
            successDb.markTransactionSuccessful();
        } finally {
            RecordDao endDb = this.database;
            requireNonNull(endDb);
            endDb.endTransaction2();
        }
    }

    /**
     * Fills in parameters the event lacks from the app's stored defaults and prunes to the
     * maximum. For one event name with a matching parameter value, it also turns another string
     * parameter into a user property. It then hands the event to processEventBatch.
     */
    public final void preprocessEvent(EventData eventParcel, Request appMetadata) {
        Preconditions.checkNotEmpty(appMetadata.appId);
        EventRecord2 builder = EventRecord2.fromEvent(eventParcel);
        AppDataComparator utils = getUtils();
        Bundle bundle = builder.extras;
        RecordDao db = this.database;
        requireNonNull(db);
        // The defaults come from the row that storeDefaultEventParams writes.
        utils.copyMissingParams(bundle, db.loadBundle(appMetadata.appId));
        getUtils().pruneUnknownParams(builder, getConfig().getMaxEventParams(appMetadata.appId));
        EventData event = builder.toEvent();
        if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(event.name)
                && ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(event.params.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{})))) {
            String string = event.params.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(string)) {
                setUserProperty(new ParcelableConfig(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        event.timestamp, string, ByteStringDecoder.decode(new byte[]{}, new byte[]{})), appMetadata);
            }
        }
        processEventBatch(event, appMetadata);
    }

    /**
     * Handles the result of a config request for the app uriString inside a transaction. Success
     * means 200, 204 or 304 without an error. Any other result except 404 records an expiry time,
     * marks the key used, records the attempt time and reschedules. A success or a 404 stores the
     * body and header values, sets the record's update time, and then either starts an upload at
     * once or reschedules. The finally block clears fetchInProgress and flushes callbacks even
     * when something throws.
     */
    public final void storeResponse(final String uriString, int httpCode, final Throwable error, final byte[] body, final Map headers) {
        getTaskRunner().checkOnWorkerThread();
        checkInitialized();
        Checks.checkNotEmpty(uriString);

        try {
            byte[] actualBody;
            // A null body is treated as empty, so its length can be logged.
            if (body == null) {
                actualBody = new byte[0];
            } else {
                actualBody = body;
            }
            Integer bodySize = actualBody.length;
            getLogger().verbose.log(EncodedStrings.decode(new byte[]{}, new byte[]{}), bodySize);

            requireDao(database);
            database.beginTransaction2();

            try {
                requireDao(database);
                final SessionRecord session = database.loadRecord(uriString);

                // Only 200, 204 and 304 without an error count as a successful fetch.
                boolean success;
                if (httpCode == 200 || httpCode == 204 || httpCode == 304) {
                    success = error == null;
                } else {
                    success = false;
                }

                // A response for an app without a record is only logged, and the transaction
                // commits with no changes.
                if (session == null) {
                    getLogger().info.log(EncodedStrings.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(uriString));
                } else if (!success && httpCode != 404) {
                    session.setExpiryTime(getClock().currentTimeMillis());
                    requireDao(database);
                    database.upsertAppMetadata(session);
                    getLogger().verbose.log(EncodedStrings.decode(new byte[]{}, new byte[]{}), httpCode, error);
                    requireDao(keyHolder);
                    keyHolder.markKeyUsed(uriString);
                    adIdProvider.lastAttemptTime.set(getClock().currentTimeMillis());
                    // 503 and 429 also set the server-backoff time.
                    if (httpCode == 503 || httpCode == 429) {
                        adIdProvider.lastServerBackoff.set(getClock().currentTimeMillis());
                    }
                    scheduleUpload();
                } else {
                    // Only the first value of each header list is used; a missing header gives
                    // null.
                    List cookieList = headers != null ? (List) headers.get(EncodedStrings.decode(new byte[]{}, new byte[]{})) : null;
                    String cookies = cookieList != null && !cookieList.isEmpty() ? (String) cookieList.get(0) : null;
                    ExperimentFlags.load();
                    String serviceInfo = null;
                    if (getConfig().getBoolean(null, SettingsRegistry.trueFlagHSetting)) {
                        List serviceInfoList = headers != null ? (List) headers.get(EncodedStrings.decode(new byte[]{}, new byte[]{})) : null;
                        if (serviceInfoList != null && !serviceInfoList.isEmpty()) {
                            serviceInfo = (String) serviceInfoList.get(0);
                        }
                    }
                    // 404 and 304 keep an existing cached config and add an empty entry only when
                    // none exists; other success codes store the body with the two header values.
                    if (httpCode != 404 && httpCode != 304) {
                        requireDao(keyHolder);
                        keyHolder.putEntry(uriString, actualBody, cookies, serviceInfo);
                    } else {
                        requireDao(keyHolder);
                        if (keyHolder.getCachedConfig(uriString) == null) {
                            requireDao(keyHolder);
                            keyHolder.putEntry(uriString, null, null, null);
                        }
                    }
                    session.setUpdateTime(getClock().currentTimeMillis());
                    requireDao(database);
                    database.upsertAppMetadata(session);
                    if (httpCode == 404) {
                        getLogger().warn.log(EncodedStrings.decode(new byte[]{}, new byte[]{}), uriString);
                    } else {
                        getLogger().verbose.log(EncodedStrings.decode(new byte[]{}, new byte[]{}), httpCode, bodySize);
                    }
                    requireDao(appInfoHolder);
                    // With network and pending data the upload starts immediately; otherwise it is
                    // scheduled.
                    if (appInfoHolder.isNetworkConnected() && isDbValid()) {
                        uploadEvents();
                    } else {
                        scheduleUpload();
                    }
                }
                requireDao(database);
                database.markTransactionSuccessful();
            } finally {
                requireDao(database);
                database.endTransaction2();
            }
        } finally {
            fetchInProgress = false;
            flushCallbacks();
        }
    }

    /**
     * Handles the result of an upload for the rows in pendingIds. On 200 or 204 without an error,
     * it deletes each row, expecting exactly one row per id, and then continues uploading or
     * reschedules. Any other result records the attempt time, sets the server-backoff time for 503
     * or 429, passes the ids to deleteByIds and reschedules. dispatching is cleared and callbacks
     * flushed in every case.
     */
    public final void flushPending(final int httpCode, final Throwable error, final byte[] body) {
        getTaskRunner().checkOnWorkerThread();
        checkInitialized();

        try {
            byte[] actualBody = body == null ? new byte[0] : body;
            // uploadEvents must have set pendingIds before this runs; it is cleared here so the
            // next upload can start.
            final List idsToDelete = pendingIds;
            Checks.checkNotNull(idsToDelete);
            pendingIds = null;

            if ((httpCode == 200 || httpCode == 204) && error == null) {
                try {
                    // A success clears the attempt time, so scheduleUpload stops backing off.
                    adIdProvider.lastUploadTime.set(getClock().currentTimeMillis());
                    adIdProvider.lastAttemptTime.set(0L);
                    scheduleUpload();
                    getLogger().verbose.log(EncodedStrings.decode(new byte[]{}, new byte[]{}), httpCode, actualBody.length);
                    requireDao(database);
                    database.beginTransaction2();
                    try {
                        for (Long id : (List<Long>) idsToDelete) {
                            try {
                                requireDao(database);
                                long rowId = id;
                                database.checkOnWorkerThread();
                                database.checkInitialized();
                                SQLiteDatabase sqlDatabase = database.getDatabase();
                                String[] whereArgs = {String.valueOf(rowId)};
                                try {
                                    // A delete that affects anything other than one row is turned
                                    // into an SQLiteException.
                                    if (sqlDatabase.delete(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                                            EncodedStrings.decode(new byte[]{}, new byte[]{}),
                                            whereArgs) != 1) {
                                        throw new SQLiteException(EncodedStrings.decode(new byte[]{}, new byte[]{}));
                                    }
                                } catch (SQLiteException e) {
                                    database.coordinator.getLogger().error
                                            .log(EncodedStrings.decode(new byte[]{}, new byte[]{}), e);
                                    throw e;
                                }
                            } catch (SQLiteException e) {
                                // The exception is swallowed only for ids that deleteAppData
                                // already removed; any other failure aborts the loop and the
                                // transaction.
                                ArrayList failed = failedIds;
                                if (failed == null || !failed.contains(id)) {
                                    throw e;
                                }
                            }
                        }
                        requireDao(database);
                        database.markTransactionSuccessful();
                    } finally {
                        requireDao(database);
                        database.endTransaction2();
                    }
                    // failedIds is needed only for this one result.
                    failedIds = null;
                    requireDao(appInfoHolder);
                    if (appInfoHolder.isNetworkConnected() && isDbValid()) {
                        uploadEvents();
                    } else {
                        // lastEntry is reset, so the next pass reads its bound again.
                        lastEntry = -1L;
                        scheduleUpload();
                    }
                    // A successful delete pass clears the hold set by an earlier failure.
                    lastEventTime = 0L;
                    return;
                } catch (SQLiteException e) {
                    getLogger().error.log(EncodedStrings.decode(new byte[]{}, new byte[]{}), e);
                    // The failure stamp makes scheduleUpload wait an hour and uploadEvents defer.
                    lastEventTime = getClock().elapsedRealtime();
                    getLogger().verbose.log(EncodedStrings.decode(new byte[]{}, new byte[]{}), lastEventTime);
                    return;
                }
            }

            getLogger().verbose.log(EncodedStrings.decode(new byte[]{}, new byte[]{}), httpCode, error);
            adIdProvider.lastAttemptTime.set(getClock().currentTimeMillis());
            if (httpCode == 503 || httpCode == 429) {
                adIdProvider.lastServerBackoff.set(getClock().currentTimeMillis());
            }
            requireDao(database);
            database.deleteByIds(idsToDelete);
            scheduleUpload();
        } finally {
            // Cleared in finally, so callbacks queued during the upload still run after an
            // exception.
            dispatching = false;
            flushCallbacks();
        }
    }

    /**
     * Handles an app install or update for request ab. Returns without either identity. A stored
     * record without a first id that now gets one has its timestamp reset and its keyHolder entry
     * cleared. With measurement off, only the record is refreshed. Otherwise, in one transaction,
     * it syncs one property from ab.npaFlag, wipes the app's data if its identity changed, logs a
     * version-change event, refreshes the record, and handles the first-run or firstOpen case.
     */
    public final void processAppUpdate(Request ab) {

        this.getScheduler().checkOnWorkerThread();
        this.checkInitialized();
        Checks.checkNotNull(ab);
        Checks.checkNotEmpty(ab.appId);
        if (!hasAnyIdentity(ab)) {

            return;
        }


        RecordDao recordDao3 = this.database;
        requireDao(recordDao3);
        SessionRecord sessionRecord21 = recordDao3.getSessionRecord(ab.appId);
        if (sessionRecord21 != null) {
            String string5 = sessionRecord21.getDescription();
            if (TextUtils.isEmpty(string5) && !TextUtils.isEmpty(ab.gmpAppId)) {
                sessionRecord21.setTimestamp(0L);
                RecordDao recordDao4 = this.database;
                requireDao(recordDao4);
                recordDao4.upsertAppMetadata(sessionRecord21);
                ApiKeyHolder apiKeyHolder4 = this.keyHolder;
                requireDao(apiKeyHolder4);
                apiKeyHolder4.clear(ab.appId);
            }
        }

        if (!ab.measurementEnabled) {

            updateEntity(ab);
            return;
        }

        // A missing first-open time is replaced by the current time.
        long long5 = ab.firstOpenTime;
        if (long5 == 0L) {
            long5 = getClock().currentTimeMillis();
        }

        this.appContext2.getSessionTracker().ensureInitialized();


        // Only modes 0 and 1 are known; anything else is logged and treated as 0.
        int int11 = ab.mode;
        if (int11 != 0 && int11 != 1) {
            this.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , LogSanitizer.sanitize(ab.appId), int11);
            int11 = 0;
        }

        RecordDao recordDao = this.database;
        requireDao(recordDao);
        recordDao.beginTransaction();
        try {
            RecordDao recordDao6 = this.database;
            requireDao(recordDao6);
            UserAttribute eventRecord2 = recordDao6.queryUserAttribute(ab.appId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The flag property is synced only when no attribute is stored or the stored one came
            // from a fixed origin, so a value set from another origin is left alone.
            if (eventRecord2 == null || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventRecord2.origin)) {
                if (ab.npaFlag != null) {

                    String h = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Long l4 = ab.npaFlag.booleanValue() ? 1L : 0L;
                    String h4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    ParcelableConfig parcelableConfig2 = new ParcelableConfig(h, long5, l4, h4);

                    // Written only when the value differs; for example, a stored 1 with flag false
                    // writes 0.
                    if (eventRecord2 == null || !eventRecord2.value.equals(parcelableConfig2.getValue())) {

                        setUserProperty(parcelableConfig2, ab);

                    }
                } else if (eventRecord2 != null) {

                    // A null flag removes a stored attribute.
                    String h = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String h4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    this.removeUserProperty(new ParcelableConfig(h, long5, null, h4), ab);

                }
            }
            RecordDao recordDao8 = this.database;

            requireDao(recordDao8);
            String string8 = ab.appId;

            Checks.checkNotNull(string8);
            SessionRecord sessionRecord = recordDao8.getSessionRecord(string8);
            // On an identity change, every row of the app is deleted from ten tables, plus one
            // more behind a flag, and the record is treated as absent afterwards.
            if (sessionRecord != null && this.getUtils().isAttributionChanged(ab.gmpAppId, sessionRecord.getDescription(),
                    ab.admobAppId, sessionRecord.getErrorMessage())) {
                this.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , LogSanitizer.sanitize(sessionRecord.getKey()));

                RecordDao recordDao9 = this.database;
                requireDao(recordDao9);
                String string13 = sessionRecord.getKey();
                recordDao9.checkInitialized();
                recordDao9.assertWorkerThread();
                Checks.checkNotEmpty(string13);
                try {
                    SQLiteDatabase sQLiteDatabase = recordDao9.getDatabase();
                    String[] arrstring = new String[]{string13};

                    int deletedRows = sQLiteDatabase.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), arrstring);

                    deletedRows += sQLiteDatabase.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), arrstring);

                    deletedRows += sQLiteDatabase.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), arrstring);

                    deletedRows += sQLiteDatabase.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), arrstring);

                    deletedRows += sQLiteDatabase.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), arrstring);

                    deletedRows += sQLiteDatabase.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), arrstring);

                    deletedRows += sQLiteDatabase.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), arrstring);

                    deletedRows += sQLiteDatabase.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), arrstring);

                    deletedRows += sQLiteDatabase.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), arrstring);

                    deletedRows += sQLiteDatabase.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), arrstring);


                    ExperimentFlags.load();
                    if (recordDao9.core.getFlags().isEnabled(null, SettingsRegistry.trueFlagLSetting)) {

                        deletedRows += sQLiteDatabase.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), arrstring);

                    }
                    if (deletedRows > 0) {

                        recordDao9.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{})
                                , string13, deletedRows);

                    }
                } catch (SQLiteException sQLiteException3) {
                    recordDao9.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            LogSanitizer.sanitize(string13), sQLiteException3);
                }

                // Treating the record as absent also skips the version-change event below.
                sessionRecord = null;
            }
            if (sessionRecord != null) {

                // bl7 compares version codes, and bl6 compares version names when no code is
                // stored. Example: stored 41 against 42 is a change; stored -2147483648 with etag
                // 1.0 against 1.1 is a change too.
                boolean bl7 = sessionRecord.getSize() != -2147483648L && sessionRecord.getSize() != ab.appVersionCode;

                String string14 = sessionRecord.getEtag();
                boolean bl6 = sessionRecord.getSize() == -2147483648L && string14 != null && !string14.equals(ab.appVersion);
                // The non-short-circuit | evaluates both sides; either change logs an event
                // carrying the previous version name through processEventBatch.
                if (bl7 | bl6) {

                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), string14);


                    BundleWrapper bundleWrapper2 = new BundleWrapper(bundle);
                    String string3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String string4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    EventData yo3 = new EventData(string3, bundleWrapper2, string4, long5);
                    this.processEventBatch(yo3, ab);
                }
            }
            // Refreshes the record from ab after any wipe or version event.
            this.updateEntity(ab);

            UserAttribute propertyRecord;
            boolean isSecondMode;
            // The mode selects which first-run property marks an earlier run; a missing property
            // means this is the first run.
            if (int11 == 0) {
                RecordDao recordDao10 = this.database;
                requireDao(recordDao10);
                propertyRecord = recordDao10.queryUserAttribute(ab.appId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                isSecondMode = false;

            } else {
                RecordDao recordDao11 = this.database;
                requireDao(recordDao11);
                propertyRecord = recordDao11.queryUserAttribute(ab.appId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                isSecondMode = true;

            }
            if (propertyRecord == null) {

                // the timestamp rounded up to the next full hour
                long l10 = (long5 / 3600000L + 1L) * 3600000L;
                // Example of the rounding above: 7,250,000 ms holds 2 full hours, plus 1 gives 3,
                // so 10,800,000.
                if (!isSecondMode) {

                    String h = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Long l2 = l10;
                    String h5 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    ParcelableConfig parcelableConfig3 = new ParcelableConfig(h, long5, l2, h5);

                    setUserProperty(parcelableConfig3, ab);
                    this.getScheduler().checkOnWorkerThread();
                    ApplicationStarter applicationStarter4 = this.consentState;
                    Checks.checkNotNull(applicationStarter4);
                    String string15 = ab.appId;
                    // A binding to a fixed service is attempted only for a non-empty app id and
                    // when the starter reports availability; failures are logged and do not stop
                    // first-run handling.
                    if (string15 != null && !string15.isEmpty()) {

                        applicationStarter4.host.getScheduler().checkOnWorkerThread();
                        if (!applicationStarter4.isAvailable()) {
                            applicationStarter4.host.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {

                            ServiceConnectionListener2 serviceConnection2 =
                                    new ServiceConnectionListener2(applicationStarter4, string15);
                            applicationStarter4.host.getScheduler().checkOnWorkerThread();
                            String string16 = StringDecoder.decode(new byte[]{}, new byte[]{});

                            Intent intent2 = new Intent(string16);
                            String string17 = StringDecoder.decode(new byte[]{}, new byte[]{});

                            String string18 = StringDecoder.decode(new byte[]{}, new byte[]{});

                            Intent intent = intent2.setComponent(new ComponentName(string17, string18));
                            PackageManager packageManager4 = applicationStarter4.host.getContext().getPackageManager();
                            if (packageManager4 == null) {
                                applicationStarter4.host.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                // The first resolved service must belong to a fixed package and
                                // have a class name before bind is attempted.
                                List<ResolveInfo> list5 = packageManager4.queryIntentServices(intent, 0);
                                if (list5 != null && !list5.isEmpty()) {

                                    ResolveInfo resolveInfo5 = list5.get(0);
                                    ServiceInfo serviceInfo4 = resolveInfo5.serviceInfo;
                                    if (serviceInfo4 != null) {

                                        String string19 = serviceInfo4.packageName;
                                        if (serviceInfo4.name != null && StringDecoder.decode(new byte[]{}, new byte[]{})
                                                .equals(string19) && applicationStarter4.isAvailable()) {
                                            Intent intent3 = new Intent(intent);
                                            RuntimeException throwable2 = null;
                                            boolean bound = false;
                                            LogChannel logger24 = null;
                                            String string4 = null;
                                            try {
                                                // Flag 1 is Context.BIND_AUTO_CREATE. A
                                                // RuntimeException from bind or from the following
                                                // log call is caught and logged with its message.
                                                bound = ConnectionTracker.getInstance().bind(applicationStarter4.host.getContext(), applicationStarter4.host.getContext().getClass().getName(), intent3, serviceConnection2, 1, null);
                                                logger24 = applicationStarter4.host.getLogger().debug();
                                                string4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                            } catch (RuntimeException runtimeException2) {
                                                throwable2 = runtimeException2;
                                            }
                                            if (throwable2 == null) {
                                                String string3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                                String string7 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                                String string2 = bound ? string3 : string7;
                                                try {
                                                    logger24.log(string4, string2);
                                                } catch (RuntimeException runtimeException3) {
                                                    throwable2 = runtimeException3;
                                                }
                                            }
                                            if (throwable2 != null) {
                                                applicationStarter4.host.getLogger().error()
                                                        .log(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable2
                                                                .getMessage());
                                            }
                                        } else {
                                            applicationStarter4.host.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                } else {
                                    applicationStarter4.host.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }
                            }
                        }
                    } else {
                        applicationStarter4.host.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    this.getScheduler().checkOnWorkerThread();
                    this.checkInitialized();
                    // First-run event parameters start with fixed 1 and 0 values, and deferred
                    // collection adds another 1.
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                    bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                    bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                    bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                    bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                    bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                    bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                    if (ab.deferredCollection) {
                        bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                    }
                    String string27 = ab.appId;
                    Checks.checkNotNull(string27);

                    RecordDao recordDao15 = this.database;
                    requireDao(recordDao15);
                    Checks.checkNotEmpty(string27);
                    recordDao15.assertWorkerThread();
                    recordDao15.checkInitialized();
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    // Count of the app's stored rows, added as a parameter below when
                    // non-negative.
                    long l8 = recordDao15.queryCount(string27);

                    if (this.appContext2.getContext().getPackageManager() == null) {

                        this.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(string27));

                    } else {
                        PackageInfo packageInfo2;
                        try {
                            packageInfo2 = DeviceInfo.wrap(this.appContext2.getContext()).getPackageInfo(string27, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            this.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{})
                                    , LogSanitizer.sanitize(string27), e);
                            packageInfo2 = null;
                        }

                        if (packageInfo2 != null) {

                            long long7 = packageInfo2.firstInstallTime;


                            if (long7 != 0L) {

                                boolean bl;

                                // An install time that differs from the last update time means the
                                // app was updated before this first run, and the property below
                                // then gets 0; equal times give 1.
                                if (long7 != packageInfo2.lastUpdateTime) {

                                    // When the flag is on, the update marker is added only if the
                                    // count is 0.
                                    if (this.getConfig().isEnabled(null, SettingsRegistry.falseFlagISetting)) {

                                        if (l8 == 0L) {
                                            bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                                            l8 = 0L;
                                        }
                                    } else {

                                        bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                                    }
                                    bl = false;
                                } else {
                                    bl = true;
                                }
                                String h6 = StringDecoder.decode(new byte[]{}, new byte[]{});

                                Long l11 = bl ? 1L : 0L;
                                String h2 = StringDecoder.decode(new byte[]{}, new byte[]{});

                                ParcelableConfig parcelableConfig4 = new ParcelableConfig(h6, long5, l11, h2);

                                setUserProperty(parcelableConfig4, ab);
                            }
                        }
                        ApplicationInfo applicationInfo2;
                        try {
                            applicationInfo2 = DeviceInfo.wrap(this.appContext2.getContext()).getApplicationInfo(string27, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            this.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{})
                                    , LogSanitizer.sanitize(string27), e);
                            applicationInfo2 = null;
                        }
                        if (applicationInfo2 != null) {

                            // Bit 1 is ApplicationInfo.FLAG_SYSTEM and bit 128 is
                            // FLAG_UPDATED_SYSTEM_APP; each adds its own marker.
                            if ((applicationInfo2.flags & 1) != 0) {

                                bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                            }

                            if ((applicationInfo2.flags & 128) != 0) {

                                bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                            }
                        }
                    }
                    if (l8 >= 0L) {

                        bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), l8);
                    }

                    BundleWrapper bundleWrapper3 = new BundleWrapper(bundle2);
                    String string6 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String string7 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    EventData yo4 = new EventData(string6, bundleWrapper3, string7, long5);
                    // preprocessEvent fills in defaults and then runs the event through
                    // processEventBatch, so conditional properties are handled for it as well.
                    this.preprocessEvent(yo4, ab);
                } else {

                    // Mode 1 writes the other property and logs a shorter event.
                    String h = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Long l2 = l10;
                    String h2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    ParcelableConfig parcelableConfig5 = new ParcelableConfig(h, long5, l2, h2);

                    setUserProperty(parcelableConfig5, ab);
                    this.getScheduler().checkOnWorkerThread();
                    this.checkInitialized();
                    Bundle bundle3 = new Bundle();

                    bundle3.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);

                    bundle3.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);

                    bundle3.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                    if (ab.deferredCollection) {
                        bundle3.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                    }

                    BundleWrapper bundleWrapper4 = new BundleWrapper(bundle3);
                    String string = StringDecoder.decode(new byte[]{}, new byte[]{});

                    String string35 = StringDecoder.decode(new byte[]{}, new byte[]{});

                    EventData yo5 = new EventData(string, bundleWrapper4, string35, long5);
                    this.preprocessEvent(yo5, ab);

                }

            } else if (ab.firstOpen) {

                // Not a first run but firstOpen is set, so an event with empty parameters is
                // logged.
                Bundle bundle = new Bundle();
                BundleWrapper bundleWrapper = new BundleWrapper(bundle);
                String h = StringDecoder.decode(new byte[]{}, new byte[]{});
                String h4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                EventData yo2 = new EventData(h, bundleWrapper, h4, long5);
                this.preprocessEvent(yo2, ab);

            }
            RecordDao recordDao12 = this.database;
            requireDao(recordDao12);
            // Committed at the end of the whole update flow.
            recordDao12.setTransactionSuccessful();
        } finally {

            RecordDao recordDao5 = this.database;
            requireDao(recordDao5);
            recordDao5.endTransaction();
        }
    }

    /**
     * Starts one upload when possible. It first packs stored rows into bundles with uploadBatch.
     * Then it picks an app with bundles, loads as many as fit the size limit, strips fields by
     * consent, and posts them to the upload URL, recording their row ids in pendingIds. When no
     * app has bundles, it instead fetches config for an app found by a cutoff query.
     */
    public final void uploadEvents() {
        getTaskRunner().checkOnWorkerThread();
        checkInitialized();
        dirty = true;

        try {
            Objects.requireNonNull(appContext2);
            // Null means the state is unknown and nothing is uploaded; TRUE also stops the pass,
            // with an error log.
            Boolean uploadDisabled = appContext2.getConfigStore().getServicesAvailable();

            if (uploadDisabled == null) {
                getLogger().info.log(TextDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (uploadDisabled) {
                getLogger().error.log(TextDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // An earlier delete failure is still holding uploads back, so only rescheduling
            // happens.
            if (lastEventTime > 0) {
                scheduleUpload();
                return;
            }

            getTaskRunner().checkOnWorkerThread();

            // Only one upload runs at a time, so an upload already in flight ends this pass.
            if (pendingIds != null) {
                getLogger().verbose.log(TextDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            AppInfoHolder info = this.appInfoHolder;
            requireDao(info);
            if (!info.isNetworkConnected()) {
                getLogger().verbose.log(TextDecoder.decode(new byte[]{}, new byte[]{}));
                scheduleUpload();
                return;
            }

            long now = getClock().currentTimeMillis();

            // At most this many uploadBatch rounds run, each given now minus the retention period.
            int maxBatches = getConfig().getInt(null, SettingsRegistry.limit100Setting);
            getConfig();
            long batchWindow = now - AppConfig.retentionMillis();

            // Removes stale entries round by round until none are left or the limit is hit
            for (int i = 0; i < maxBatches; i++) {
                if (!uploadBatch(batchWindow)) {
                    break;
                }
            }

            // Time since the last successful upload is only logged.
            long last = adIdProvider.lastUploadTime.get();

            if (last != 0) {
                long delta = Math.abs(now - last);
                getLogger().warn.log(
                        TextDecoder.decode(new byte[]{}, new byte[]{}),
                        delta
                );
            }

            RecordDao db = this.database;
            requireDao(db);
            String source = db.queryFirstString();

            if (!TextUtils.isEmpty(source)) {
                // The bound is read once and kept until it is reset to -1.
                if (lastEntry == -1) {
                    RecordDao db2 = this.database;
                    requireDao(db2);
                    String sql = TextDecoder.decode(new byte[]{}, new byte[]{});
                    Cursor c = null;
                    try {
                        c = db2.openWritableDatabase().rawQuery(sql, null);

                        if (c.moveToFirst()) {
                            lastEntry = c.getLong(0);
                        } else {
                            lastEntry = -1;
                        }
                    } catch (SQLiteException e) {
                        db2.coordinator.getLogger().error
                                .log(TextDecoder.decode(new byte[]{}, new byte[]{}), e);
                    } finally {
                        if (c != null) c.close();
                    }
                }

                // Per-app limits: the number of bundles per upload and their total uncompressed
                // size.
                int batchWeight = getConfig().getInt(source, SettingsRegistry.limit100Setting);
                int sizeLimit = Math.max(0,
                        getConfig().getInt(source, SettingsRegistry.limit65536Setting));

                RecordDao db3 = this.database;
                requireDao(db3);
                db3.checkOnWorkerThread();
                db3.checkInitialized();
                Preconditions.checkArgument(batchWeight > 0);
                Preconditions.checkArgument(sizeLimit > 0);
                Checks.checkNotEmpty(source);

                List<Pair<ClientRecord, Long>> events;

                Cursor cur = null;
                try {
                    SQLiteDatabase sqdb = db3.openWritableDatabase();
                    String qTable = TextDecoder.decode(new byte[]{}, new byte[]{});
                    String[] selCols = {};
                    String selection = TextDecoder.decode(new byte[]{}, new byte[]{});
                    String[] whereArgs = {source};
                    String orderBy = TextDecoder.decode(new byte[]{}, new byte[]{});
                    String limitVal = String.valueOf(batchWeight);

                    // Rows come back in a fixed order, each with its id, compressed blob and
                    // optional retry counter.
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

                                ProtoConverter cvt = db3.coordinator.converter;
                                requireDao(cvt);

                                try {
                                    ByteArrayInputStream bais = new ByteArrayInputStream(compressed);
                                    GZIPInputStream gz = new GZIPInputStream(bais);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                                    byte[] buf = new byte[1024];
                                    int read;
                                    // Decompresses in 1 KB chunks until read returns 0 or less.
                                    while ((read = gz.read(buf)) > 0) {
                                        baos.write(buf, 0, read);
                                    }
                                    gz.close();
                                    bais.close();
                                    decoded = baos.toByteArray();
                                } catch (IOException e) {
                                    cvt.coordinator.getLogger().error
                                            .log(TextDecoder.decode(new byte[]{}, new byte[]{}), e);
                                    throw e;
                                }
                            } catch (IOException e) {
                                db3.coordinator.getLogger().error
                                        .log(TextDecoder.decode(new byte[]{}, new byte[]{}),
                                                LogSanitizer.sanitize(source), e);
                                // In a do-while loop, continue jumps to the loop condition, so a
                                // row that fails to decompress is skipped and the cursor still
                                // advances; such rows are not added to pendingIds.
                                continue;
                            }

                            // The first row is always taken, and a later row stops the scan if it
                            // would push the total past the limit. Example: with a limit of
                            // 65,536, rows of 40,000 and 30,000 take only the first.
                            if (!pairs.isEmpty() &&
                                    decoded.length + cumulative > sizeLimit) {
                                break;
                            }

                            EventBatchBuilder builder;
                            try {
                                builder = (EventBatchBuilder) ProtoConverter.mergeFrom(ClientRecord.newBuilder(), decoded);
                            } catch (IOException e) {
                                db3.coordinator.getLogger().error
                                        .log(TextDecoder.decode(new byte[]{}, new byte[]{}),
                                                LogSanitizer.sanitize(source), e);
                                continue;
                            }

                            if (!cur.isNull(2)) {
                                builder.setRetryCounter(cur.getInt(2));
                            }

                            // The while condition also ends the scan once the total passes the
                            // limit.
                            cumulative += decoded.length;
                            pairs.add(Pair.create((ClientRecord) builder.build(), rowId));
                        } while (cur.moveToNext() && cumulative <= sizeLimit);
                        events = pairs;
                    }
                } catch (SQLiteException e) {
                    db3.coordinator.getLogger().error
                            .log(TextDecoder.decode(new byte[]{}, new byte[]{}),
                                    LogSanitizer.sanitize(source), e);
                    events = Collections.emptyList();
                } finally {
                    if (cur != null) cur.close();
                }

                if (!events.isEmpty()) {
                    // With ad storage allowed, one upload carries one resettable id: the list is
                    // cut before the first bundle whose non-empty id differs from the first
                    // non-empty id. Example: ids A, empty, A, B, A keep the first three.
                    if (getAttributeBundle(source).isEnabled(ConsentType.AD_STORAGE)) {
                        Iterator<Pair<ClientRecord, Long>> it = events.iterator();
                        String deviceInfo = null;

                        while (it.hasNext()) {
                            ClientRecord p = it.next().first;
                            if (!p.getResettableDeviceId().isEmpty()) {
                                deviceInfo = p.getResettableDeviceId();
                                break;
                            }
                        }

                        if (deviceInfo != null) {
                            for (int i = 0; i < events.size(); i++) {
                                ClientRecord ev = events.get(i).first;
                                if (!ev.getResettableDeviceId().isEmpty() &&
                                        !ev.getResettableDeviceId().equals(deviceInfo)) {
                                    events = events.subList(0, i);
                                    break;
                                }
                            }
                        }
                    }

                    BatchBuilder batchBuilder = RecordBatch.newBuilder();
                    int totalEvents = events.size();
                    List<Long> batchRowIds = new ArrayList<>(events.size());

                    // The consent checks are computed once for the whole upload and applied to
                    // every bundle.
                    boolean defaultConsent =
                            this.getConfig().isFeatureEnabled(source) &&
                                    this.getAttributeBundle(source).isEnabled(ConsentType.AD_STORAGE);

                    boolean adStorage =
                            this.getAttributeBundle(source).isEnabled(ConsentType.AD_STORAGE);

                    boolean analytics =
                            this.getAttributeBundle(source).isEnabled(ConsentType.ANALYTICS_STORAGE);

                    ExperimentFlags.load();
                    boolean fooFlag =
                            this.getConfig().isEnabled(null, SettingsRegistry.trueFlagISetting) &&
                                    this.getConfig().isEnabled(source, SettingsRegistry.falseFlagGSetting);

                    for (int i = 0; i < totalEvents; i++) {
                        EventBatchBuilder raw =
                                (EventBatchBuilder) events.get(i).first.toBuilder();

                        batchRowIds.add(events.get(i).second);

                        this.getConfig();
                        raw.clearUploadTimestamp();
                        // Each bundle is stamped with the same upload time and with the current
                        // version from the flags.
                        raw.setUploadTimestamp(now);
                        AnalyticsCore core = this.appContext2;
                        Objects.requireNonNull(core);
                        raw.setUploadingGmpVersion(core.getFlags().getVersion());

                        if (!defaultConsent) {
                            raw.clearFirebaseInstanceId();
                        }

                        if (!adStorage) {
                            raw.clearResettableDeviceId();
                            raw.clearLimitedAdTracking();
                        }

                        if (!analytics) {
                            raw.clearAppInstanceId();
                        }

                        // Redaction flags are applied after the consent stripping, so they work on
                        // the already-cleared fields.
                        applyConsentFlags(source, raw);

                        if (!fooFlag) {
                            raw.clearDsId();
                        }

                        // When a per-app flag is on, the bundle hash is recomputed from the
                        // transformed bytes.
                        if (this.getConfig().isEnabled(source, SettingsRegistry.falseFlagHSetting)) {
                            byte[] transformed =
                                    ((ClientRecord) raw.build()).toByteArray();

                            ProtoConverter cvt = this.converter;
                            requireDao(cvt);
                            raw.setHash(cvt.hashToLong(transformed));
                        }

                        batchBuilder.addRecord((ClientRecord) raw.build());
                    }

                    String batchPayload = null;
                    // The readable dump is built only when verbose logging is enabled for the tag.
                    if (Log.isLoggable(this.getLogger().getTag(), 2)) {
                        ProtoConverter cvt = this.converter;
                        requireDao(cvt);

                        RecordBatch completed =
                                (RecordBatch) batchBuilder.build();

                        batchPayload =
                                cvt.formatBatch(completed);
                    }

                    requireDao(this.converter);
                    byte[] body = ((RecordBatch)
                            batchBuilder.build()).toByteArray();

                    ApiKeyHolder config =
                            this.keyHolder;
                    requireDao(config);
                    String bundleId =
                            config.getHostPrefix(source);

                    String target;

                    // A host prefix becomes the first label of the authority, joined by a fixed
                    // separator; without one, the configured URL is used as is.
                    if (!TextUtils.isEmpty(bundleId)) {
                        Uri base =
                                Uri.parse((String)
                                        SettingsRegistry.stringSettingQ.get(null));

                        Uri.Builder b = base.buildUpon();
                        String authority = base.getAuthority();

                        b.authority(
                                bundleId + TextDecoder.decode(new byte[]{}, new byte[]{}) + authority
                        );

                        target = b.build().toString();
                    } else {
                        target = (String)
                                SettingsRegistry.stringSettingQ.get(null);
                    }

                    URL url;
                    try {
                        url = new URL(target);

                        // At least one row id is required; the non-empty event list guarantees it.
                        Preconditions.checkArgument(!batchRowIds.isEmpty());

                        // pendingIds must still be null here; otherwise an error is logged and the
                        // old list is kept.
                        if (this.pendingIds != null) {
                            this.getLogger().error
                                    .log(TextDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            this.pendingIds =
                                    new ArrayList<>(batchRowIds);
                        }

                        // Recorded as an attempt at once, so scheduleUpload sees an attempt time
                        // even before the result comes back.
                        this.adIdProvider.lastAttemptTime.set(now);

                        String firstAppId =
                                TextDecoder.decode(new byte[]{}, new byte[]{});

                        if (totalEvents > 0) {
                            firstAppId = ((RecordBatch) batchBuilder.message).getRecord(0).getAppId();
                        }

                        this.getLogger().verbose.log(
                                TextDecoder.decode(new byte[]{}, new byte[]{}),
                                firstAppId,
                                body.length,
                                batchPayload
                        );

                        // Stays set until flushPending clears it in its finally block.
                        this.dispatching = true;

                        String bundleName =
                                source;

                        {
                            AppInfoHolder storage =
                                    this.appInfoHolder;
                            requireDao(storage);

                            // The callback is tied to the app id this upload belongs to.
                            UploadCallback cb =
                                    new UploadCallback(this, bundleName);

                            storage.checkOnWorkerThread();
                            storage.checkInitialized();

                            HttpFetchTask task =
                                    new HttpFetchTask(
                                            storage,
                                            bundleName,
                                            url,
                                            body,
                                            null,
                                            cb
                                    );

                            storage.getTaskRunner()
                                    .postNetwork(task);
                        }
                    } catch (MalformedURLException e) {
                        // A malformed URL is caught before pendingIds or dispatching is set, so no
                        // upload is left pending.
                        this.getLogger().error
                                .log(TextDecoder.decode(new byte[]{}, new byte[]{}),
                                        LogSanitizer.sanitize(source),
                                        target);
                    }
                }
            } else {
                // Nothing to upload: the bound is reset, and an app returned by a query with the
                // cutoff of now minus retention gets a config fetch instead.
                lastEntry = -1;
                RecordDao db4 = this.database;
                requireDao(db4);
                getConfig();
                long staleCutoff = now - AppConfig.retentionMillis();
                db4.checkOnWorkerThread();
                db4.checkInitialized();

                // Looks up an app whose entries are older than the retention period
                Cursor c = null;
                String staleAppId = null;
                try {
                    SQLiteDatabase sqdb = db4.openWritableDatabase();
                    String[] args = {String.valueOf(staleCutoff)};
                    c = sqdb.rawQuery(TextDecoder.decode(new byte[]{}, new byte[]{}), args);

                    if (!c.moveToFirst()) {
                        db4.coordinator.getLogger().verbose
                                .log(TextDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        staleAppId = c.getString(0);
                    }
                } catch (SQLiteException e) {
                    db4.coordinator.getLogger().error
                            .log(TextDecoder.decode(new byte[]{}, new byte[]{}), e);
                } finally {
                    if (c != null) c.close();
                }

                if (!TextUtils.isEmpty(staleAppId)) {
                    RecordDao db5 = this.database;
                    requireDao(db5);
                    SessionRecord app = db5.getSessionRecord(staleAppId);
                    if (app != null) {
                        fetchConfig(app);
                    }
                }
            }

        } finally {
            // Cleared in finally, so queued callbacks run even after an early return or an
            // exception.
            dirty = false;
            flushCallbacks();
        }
    }

    // Throws any Throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T
    {
        throw (T) throwable;
    }

    // From UploadController (a piece of this class: its fields are this class's fields of the same names).
    public final void deleteAppData(Request metadata) {
        // In-flight ids are copied so that flushPending tolerates their rows already being
        // deleted. Example: pendingIds [7, 8] become failedIds, and a later failed delete of row 7
        // is ignored.
        if(this.pendingIds != null) {
            this.failedIds = new ArrayList();
            this.failedIds.addAll(this.pendingIds);
        }

        RecordDao db = this.database;
        requireDao(db);
        String id = metadata.appId;
        Preconditions.checkNotNull(id);
        Preconditions.checkNotEmpty(id);
        db.checkOnWorkerThread();
        db.checkInitialized();
        try {
            SQLiteDatabase sqlite = db.openWritableDatabase();
            String[] args = new String[]{id};
            // Deletes the app's rows from ten tables and logs the total; SQL errors are only
            // logged.
            int deleted = sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args);
            if(deleted > 0) {
                db.coordinator.getLogger().verbose.log(StringCipher.decrypt(new byte[]{}, new byte[]{}), id, deleted);
            }
        }
        catch(SQLiteException e) {
            db.coordinator.getLogger().error.log(StringCipher.decrypt(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(id), e);
        }

        // With measurement on, processAppUpdate runs on the wiped data and, finding no first-run
        // property stored, takes its first-run path.
        if(metadata.measurementEnabled) {
            this.processAppUpdate(metadata);
        }
    }

    // Stores the app's default event parameters (the row RecordDao.loadBundle reads back)
    public final void storeDefaultEventParams(String appId, Bundle params) {
        getTaskRunner().checkOnWorkerThread();
        checkInitialized();
        RecordDao dao = this.database;
        requireDao(dao);
        dao.storeDefaultParams(appId, params);
    }

    /**
     * Keeps session attributes for one app. A call for a different app takes over only when it
     * brings settings, while a null for the current app, or when no app is set, clears them.
     * Example: with appId a, a call with (b, null) is ignored and a call with (a, null) clears
     * them.
     */
    public final void setCurrentValue(String id, Preferences settings) {
        this.getTaskRunner().checkOnWorkerThread();
        if(this.appId != null && !this.appId.equals(id)) {
            if(settings == null) {
                return;
            }
        }

        this.appId = id;
        this.cachedSession = settings;
    }

    /**
     * Stores a conditional user property for the app, working on a copy so the caller's object is
     * not changed.
     */
    public final void upsertRecord(ConditionalUserProperty property, Request metadata) {
        Preconditions.checkNotNull(property);
        Preconditions.checkNotEmpty(property.appId);
        Preconditions.checkNotNull(property.origin);
        Preconditions.checkNotNull(property.property);
        Preconditions.checkNotEmpty(property.property.name);
        this.getTaskRunner().checkOnWorkerThread();
        this.checkInitialized();
        if(!hasAnyIdentity(metadata)) {
            return;
        }

        if(!metadata.measurementEnabled) {
            this.updateEntity(metadata);
            return;
        }

        // The copy starts inactive; only the branches below can mark it active.
        ConditionalUserProperty copy = new ConditionalUserProperty(property);
        copy.active = false;
        RecordDao db = this.database;
        requireDao(db);
        db.beginTransaction();
        try {
            RecordDao lookupDb = this.database;
            requireDao(lookupDb);
            String copyAppId = copy.appId;
            Preconditions.checkNotNull(copyAppId);
            ConditionalUserProperty existing = lookupDb.loadRecord(copyAppId, copy.property.name);
            // An origin that differs from the stored one is only logged, and an active stored
            // property keeps its own origin.
            if(existing != null && !existing.origin.equals(copy.origin)) {
                this.getLogger().warn.log(StringCipher.decrypt(new byte[]{}, new byte[]{}), this.appContext2.getFormatter().formatUserProperty(copy.property.name), copy.origin, existing.origin);
            }

            // 1 when the property becomes active right now and its triggered event has to be sent
            int newlyActive;
            if(existing != null && existing.active) {
                // an already active property keeps its stored state, only the value changes
                copy.origin = existing.origin;
                copy.createdAt = existing.createdAt;
                copy.triggerTimeout = existing.triggerTimeout;
                copy.triggerName = existing.triggerName;
                copy.triggeredEvent = existing.triggeredEvent;
                copy.active = true;
                ParcelableConfig current = copy.property;
                copy.property = new ParcelableConfig(current.name, existing.property.timestamp, current.getValue(), existing.property.origin);
                newlyActive = 0;
            }
            else if(TextUtils.isEmpty(copy.triggerName)) {
                // without a trigger the property is active at once
                ParcelableConfig current = copy.property;
                copy.property = new ParcelableConfig(current.name, copy.createdAt, current.getValue(), copy.property.origin);
                copy.active = true;
                newlyActive = 1;
            }
            else {
                newlyActive = 0;
            }

            if(copy.active) {
                ParcelableConfig current = copy.property;
                String recordAppId = copy.appId;
                Preconditions.checkNotNull(recordAppId);
                Object value = current.getValue();
                Preconditions.checkNotNull(value);
                UserAttribute record = new UserAttribute(recordAppId, copy.origin, current.name, current.timestamp, value);
                RecordDao recordDb = this.database;
                requireDao(recordDb);
                // An active property is also written as a plain user attribute; a failure is
                // logged, and the conditional row is still saved.
                if(recordDb.insertUserProperty(record)) {
                    this.getLogger().info.log(StringCipher.decrypt(new byte[]{}, new byte[]{}), copy.appId, this.appContext2.getFormatter().formatUserProperty(record.name), record.value);
                }
                else {
                    this.getLogger().error.log(StringCipher.decrypt(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(copy.appId), this.appContext2.getFormatter().formatUserProperty(record.name), record.value);
                }

                if(newlyActive != 0) {
                    EventData event = copy.triggeredEvent;
                    if(event != null) {
                        // The triggered event uses the property's creation time as its timestamp.
                        this.handleEvent(new EventData(event, copy.createdAt), metadata);
                    }
                }
            }

            RecordDao storeDb = this.database;
            requireDao(storeDb);
            // The conditional row is saved in every case, active or not.
            if(storeDb.insertConditionalProperty(copy)) {
                this.getLogger().info.log(StringCipher.decrypt(new byte[]{}, new byte[]{}), copy.appId, this.appContext2.getFormatter().formatUserProperty(copy.property.name), copy.property.getValue());
            }
            else {
                this.getLogger().error.log(StringCipher.decrypt(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(copy.appId), this.appContext2.getFormatter().formatUserProperty(copy.property.name), copy.property.getValue());
            }

            RecordDao commitDb = this.database;
            requireDao(commitDb);
            // Commits even when one of the inserts failed, since those failures are only logged.
            commitDb.setTransactionSuccessful();
        }
        finally {
            RecordDao endDb = this.database;
            requireDao(endDb);
            endDb.endTransaction();
        }
    }

    // the name some callers give getLogger
    public final LogSanitizer logger() {
        return getLogger();
    }

    // the name some callers give getLogger
    public final LogSanitizer getTelemetry() {
        return getLogger();
    }

    // the name some callers give updateEntity
    public final SessionRecord updateAppRecord(Request request) {
        return updateEntity(request);
    }
}
