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

public final class AppCoordinator implements ComponentHost {
    public static volatile AppCoordinator instance;

    public final ApiKeyHolder logger;
    public final AnalyticsCore appContext2;
    public final AppInfoHolder appInfoHolder;
    public final ServiceStatus appContext;
    public final ProtoConverter converter;
    public FileChannel fileChannel;
    public FileLock fileLock;
    public final HashMap pendingUploads;
    public final HashMap columnMap;
    public AppInfoHolder auxiliaryStore;
    public RecordDao database;
    public AdIdProvider adIdProvider;
    public boolean initialized = false;
    public MetricsTask clientState;
    public ReportTask eventQueue;
    public ApplicationStarter consentState;
    public EventSyncTask cache;
    public int attemptCount;
    public long lastEntry;
    public Preferences cachedSession;
    public int batchCount;
    public boolean dispatching;
    public boolean fetchInProgress;
    public boolean initialized2;
    public boolean dirty;
    public ArrayList pendingBatches;
    public final UploadListener eventListener = new UploadListener(this);
    public ArrayList pendingIds;
    public ArrayList failedIds;
    public long lastEventTime;
    public String appId;

    public static final BaseDao requireDao(BaseDao dao) {
        if (dao == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!dao.ready) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(String.valueOf(dao.getClass())));
        }
        return dao;
    }

    public final Request buildRequest(final String appId) {
        final RecordDao dao = this.database;
        requireDao(dao);
        final SessionRecord record = dao.loadRecord(appId);

        if (record != null && !TextUtils.isEmpty(record.getEtag())) {
            final Boolean matchesInstalledVersion = this.matchesInstalledVersion(record);
            if (matchesInstalledVersion == null || matchesInstalledVersion) {
                final String description = record.getDescription();
                final String etag = record.getEtag();
                final long size = record.getSize();
                final String contentType = record.getContentType();
                final long count = record.getCount();
                final long firstSeenTime = record.getFirstSeenTime();
                final boolean enabled = record.isEnabled();
                final String imageUrl = record.getImageUrl();
                record.getSequence();
                final boolean allowed = record.isAllowed();
                final String errorMessage = record.getErrorMessage();
                record.core.getScheduler().checkThread();
                final Boolean userFlag = record.userFlag;
                final long duration = record.getDuration();
                final List items = record.getItems();
                final String attributes = this.getAttributeBundle(appId).encode();
                return new Request(appId, description, etag, size, contentType, count, firstSeenTime, null, enabled, false, imageUrl, 0L, 0, allowed, false, errorMessage, userFlag, duration, items, attributes, "", null);
            }
            this.getLogger().warning.log(StringDecoder.decode(new byte[]{}, new byte[]{}), AppLogger.sanitize(appId));
        } else {
            this.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        }
        return null;
    }

    public final Boolean matchesInstalledVersion(final SessionRecord sessionRecord) {
        try {
            if (sessionRecord.getSize() != -2147483648L) {
                final int versionCode = DeviceInfo.get(this.appContext2.context).getPackageInfo(sessionRecord.getKey(), 0).versionCode;
                if (sessionRecord.getSize() == versionCode) {
                    return Boolean.TRUE;
                }
            } else {
                // No version code recorded: compare the version name instead
                final String versionName = DeviceInfo.get(this.appContext2.context).getPackageInfo(sessionRecord.getKey(), 0).versionName;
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

    public final void flushCallbacks() {
        this.getScheduler().checkThread();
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
            pendingBatches2.clear();
        } else {
            this.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this.fetchInProgress, this.dispatching, this.dirty);
        }
    }

    public final void updateEventTimestamp(final EventBatchBuilder eventBatchBuilder, final long amount, final boolean secondary) {
        String propertyName;
        if (true != secondary) {
            propertyName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            propertyName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        final RecordDao dao = this.database;
        requireDao(dao);
        final EventRecord3 existing = dao.queryUserAttribute(eventBatchBuilder.getAppId(), propertyName);
        EventRecord3 eventRecord3;
        if (existing != null && existing.value != null) {
            final String recordAppId = eventBatchBuilder.getAppId();
            final String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
            Objects.requireNonNull((DefaultClock) this.getSettings());
            final long currentTimeMillis = System.currentTimeMillis();
            final Long total = (Long) existing.value + amount;
            eventRecord3 = new EventRecord3(recordAppId, decode, propertyName, currentTimeMillis, total);
        } else {
            final String recordAppId = eventBatchBuilder.getAppId();
            final String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
            Objects.requireNonNull((DefaultClock) this.getSettings());
            final long currentTimeMillis = System.currentTimeMillis();
            final Long total = amount;
            eventRecord3 = new EventRecord3(recordAppId, decode, propertyName, currentTimeMillis, total);
        }
        final EventItemBuilder builder = SpanRecord.newBuilder();
        builder.setSource(propertyName);
        Objects.requireNonNull((DefaultClock) this.getSettings());
        builder.setStartTime(System.currentTimeMillis());
        builder.setEndTime((Long) eventRecord3.value);
        final SpanRecord spanRecord = (SpanRecord) builder.build();
        final int recordIndex = ProtoConverter.findRecordIndex(eventBatchBuilder, propertyName);
        if (recordIndex >= 0) {
            eventBatchBuilder.copyOnWrite();
            ClientRecord.setRecordAt((ClientRecord) eventBatchBuilder.message, recordIndex, spanRecord);
        } else {
            eventBatchBuilder.copyOnWrite();
            ClientRecord.addRecord((ClientRecord) eventBatchBuilder.message, spanRecord);
        }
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

    public final void scheduleUpload() {
        this.getScheduler().checkThread();
        this.checkInitialized();
        if (this.lastEventTime > 0L) {
            Objects.requireNonNull((DefaultClock) this.getSettings());
            final long remaining = 3600000L - Math.abs(SystemClock.elapsedRealtime() - this.lastEventTime);
            if (remaining > 0L) {
                this.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), remaining);
                this.getServiceClient().cancel();
                final ReportTask eventQueue = this.eventQueue;
                requireDao(eventQueue);
                eventQueue.schedule();
                return;
            }
            this.lastEventTime = 0L;
        }
        if (this.appContext2.isMeasurementEnabled() && this.isDbValid()) {
            Objects.requireNonNull((DefaultClock) this.getSettings());
            final long currentTimeMillis = System.currentTimeMillis();
            this.getConfig();
            final long baseInterval = Math.max(0L, ((Long) SettingsRegistry.uploadInterval.get(null)).longValue());
            final RecordDao dao = this.database;
            requireDao(dao);
            boolean hasPending;
            if (dao.queryLong(StringDecoder.decode(new byte[]{}, new byte[]{}), null) == 0L) {
                final RecordDao dao2 = this.database;
                requireDao(dao2);
                hasPending = dao2.queryLong(StringDecoder.decode(new byte[]{}, new byte[]{}), null) != 0L;
            } else {
                hasPending = true;
            }
            Setting setting;
            if (hasPending) {
                final String fingerprint = this.getConfig().getFingerprint();
                if (!TextUtils.isEmpty(fingerprint) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(fingerprint)) {
                    this.getConfig();
                    setting = SettingsRegistry.customPendingUploadInterval;
                } else {
                    this.getConfig();
                    setting = SettingsRegistry.pendingUploadInterval;
                }
            } else {
                this.getConfig();
                setting = SettingsRegistry.idleUploadInterval;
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
            if (lastUploadTime != 0L) {
                final long uploadTime = currentTimeMillis - Math.abs(lastUploadTime - currentTimeMillis);
                final long fetchTime = currentTimeMillis - Math.abs(lastFetch - currentTimeMillis);
                final long attemptTime = currentTimeMillis - Math.abs(lastAttempt - currentTimeMillis);
                final long latest = Math.max(fetchTime, attemptTime);
                nextUploadTime = baseInterval + uploadTime;
                if (hasPending && latest > 0L) {
                    nextUploadTime = Math.min(uploadTime, latest) + interval;
                }
                final ProtoConverter converter = this.converter;
                requireDao(converter);
                if (!converter.isExpired(latest, interval)) {
                    nextUploadTime = latest + interval;
                }
                if (attemptTime != 0L && attemptTime >= uploadTime) {
                    // Exponential backoff after failed attempts; give up once the retry limit is reached
                    int i = 0;
                    while (true) {
                        this.getConfig();
                        if (i >= Math.min(20, Math.max(0, ((Integer) SettingsRegistry.maxRetries.get(null)).intValue()))) {
                            nextUploadTime = 0L;
                            break;
                        }
                        this.getConfig();
                        nextUploadTime += Math.max(0L, ((Long) SettingsRegistry.retryBackoff.get(null)).longValue()) * (1L << i);
                        if (nextUploadTime > attemptTime) {
                            break;
                        }
                        i++;
                    }
                }
            }
            if (nextUploadTime != 0L) {
                final AppInfoHolder appInfoHolder = this.appInfoHolder;
                requireDao(appInfoHolder);
                if (appInfoHolder.hasInfo()) {
                    final long lastRunTime = this.adIdProvider.lastRunTime.get();
                    this.getConfig();
                    final long minRunInterval = Math.max(0L, ((Long) SettingsRegistry.minRunInterval.get(null)).longValue());
                    final ProtoConverter converter2 = this.converter;
                    requireDao(converter2);
                    final long scheduledTime = !converter2.isExpired(lastRunTime, minRunInterval) ? Math.max(nextUploadTime, lastRunTime + minRunInterval) : nextUploadTime;
                    this.getServiceClient().cancel();
                    Objects.requireNonNull((DefaultClock) this.getSettings());
                    long delay = scheduledTime - System.currentTimeMillis();
                    if (delay <= 0L) {
                        this.getConfig();
                        delay = Math.max(0L, ((Long) SettingsRegistry.minDelay.get(null)).longValue());
                        final TimestampHolder lastFetchTime = this.adIdProvider.lastFetchTime;
                        Objects.requireNonNull((DefaultClock) this.getSettings());
                        lastFetchTime.set(System.currentTimeMillis());
                    }
                    this.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), delay);
                    final ReportTask eventQueue2 = this.eventQueue;
                    requireDao(eventQueue2);
                    eventQueue2.prepare();
                    Objects.requireNonNull(eventQueue2.core);
                    final Context context = eventQueue2.core.context;
                    if (!BundleSanitizer.isReceiverEnabled(context)) {
                        eventQueue2.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if (!BundleSanitizer.isUploadServiceEnabled(context)) {
                        eventQueue2.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    eventQueue2.schedule();
                    eventQueue2.core.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), delay);
                    Objects.requireNonNull(eventQueue2.core.timeSource);
                    final long triggerTime = SystemClock.elapsedRealtime() + delay;
                    Objects.requireNonNull(eventQueue2.core);
                    if (delay < Math.max(0L, ((Long) SettingsRegistry.alarmThreshold.get(null)).longValue()) && eventQueue2.getState().nextRun == 0L) {
                        eventQueue2.getState().setNextRun(delay);
                    }
                    Objects.requireNonNull(eventQueue2.core);
                    if (Build.VERSION.SDK_INT >= 24) {
                        final Context context2 = eventQueue2.core.context;
                        final ComponentName componentName = new ComponentName(context2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final int jobId = eventQueue2.getJobId();
                        final PersistableBundle extras = new PersistableBundle();
                        ((BaseBundle) extras).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final JobInfo jobInfo = new JobInfo.Builder(jobId, componentName).setMinimumLatency(delay).setOverrideDeadline(delay + delay).setExtras(extras).build();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        JobSchedulerCompat.schedule(context2, jobInfo);
                    } else {
                        final AlarmManager alarmManager = eventQueue2.alarmManager;
                        if (alarmManager != null) {
                            Objects.requireNonNull(eventQueue2.core);
                            alarmManager.setInexactRepeating(2, triggerTime, Math.max(((Long) SettingsRegistry.alarmRepeatInterval.get(null)).longValue(), delay), eventQueue2.getPendingIntent());
                        }
                    }
                    return;
                }
                // No connectivity: wait for a network change broadcast before scheduling
                this.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final MetricsTask serviceClient = this.getServiceClient();
                serviceClient.owner.checkInitialized();
                serviceClient.owner.getScheduler().checkThread();
                if (!serviceClient.registered) {
                    serviceClient.owner.appContext2.context.registerReceiver(serviceClient, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    final AppInfoHolder appInfoHolder2 = serviceClient.owner.appInfoHolder;
                    requireDao(appInfoHolder2);
                    serviceClient.lastValue = appInfoHolder2.hasInfo();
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
        final ReportTask eventQueue3 = this.eventQueue;
        requireDao(eventQueue3);
        eventQueue3.schedule();
    }

}
