package unnamed;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import java.util.HashMap;
import java.util.List;

public final class AppCoordinator implements ComponentHost {
    public final AnalyticsCore appContext2;
    public boolean initialized = false;
    public boolean initialized2;
    public final ApiKeyHolder logger;
    public RecordDao database;
    public EventLogger clientState;
    public EventSyncTask cache;
    public Preferences cachedSession;
    public ApplicationStarter consentState;
    public final HashMap pendingUploads;
    public final HashMap columnMap;
    public long lastEntry;

    public final void processAppUpdate(Request ab) {

        this.getScheduler().checkOnWorkerThread();
        this.checkInitialized();
        Checks.checkNotNull(ab);
        Checks.checkNotEmpty(ab.packageName);
        if (!hasAnyIdentity(ab)) {

            return;
        }


        RecordDao recordDao3 = this.database;
        requireDao(recordDao3);
        SessionRecord sessionRecord21 = recordDao3.getSession(ab.packageName);
        if (sessionRecord21 != null) {
            String string5 = sessionRecord21.getPrimaryId();
            if (TextUtils.isEmpty(string5) && !TextUtils.isEmpty(ab.primaryId)) {
                sessionRecord21.setTimestamp(0L);
                RecordDao recordDao4 = this.database;
                requireDao(recordDao4);
                recordDao4.saveSession(sessionRecord21);
                ApiKeyHolder apiKeyHolder4 = this.logger;
                requireDao(apiKeyHolder4);
                apiKeyHolder4.clear(ab.packageName);
            }
        }

        if (!ab.enabled) {

            updateEntity(ab);
            return;
        }

        long long5 = ab.timestamp;
        if (long5 == 0L) {
            long5 = ((SystemClockSource) getSettings()).currentTimeMillis();
        }

        this.appContext2.getSessionTracker().refresh();


        int int11 = ab.mode;
        if (int11 != 0 && int11 != 1) {
            this.getLogger().warn().messageWithArgs(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , AppLogger.safeId(ab.packageName), int11);
            int11 = 0;
        }

        RecordDao recordDao = this.database;
        requireDao(recordDao);
        recordDao.beginTransaction();
        try {
            RecordDao recordDao6 = this.database;
            requireDao(recordDao6);
            EventRecord3 eventRecord2 = recordDao6.getAttribute(ab.packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (eventRecord2 == null || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventRecord2.origin)) {
                if (ab.flag != null) {

                    String h = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Long l4 = ab.flag.booleanValue() ? 1L : 0L;
                    String h4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    ParcelableConfig parcelableConfig2 = new ParcelableConfig(h, long5, l4, h4);

                    if (eventRecord2 == null || !eventRecord2.value.equals(parcelableConfig2.value)) {

                        this.storeUserAttribute(parcelableConfig2, ab);

                    }
                } else if (eventRecord2 != null) {

                    String h = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String h4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    this.processUserAttribute(new ParcelableConfig(h, long5, null, h4), ab);

                }
            }
            RecordDao recordDao8 = this.database;

            requireDao(recordDao8);
            String string8 = ab.packageName;

            Checks.checkNotNull(string8);
            SessionRecord sessionRecord = recordDao8.getSession(string8);
            if (sessionRecord != null && this.getUtils().isAttributionChanged(ab.primaryId, sessionRecord.getPrimaryId(),
                    ab.secondaryId, sessionRecord.getSecondaryId())) {
                this.getLogger().warn().messageWithArg(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , AppLogger.safeId(sessionRecord.getPackageName()));

                RecordDao recordDao9 = this.database;
                requireDao(recordDao9);
                String string13 = sessionRecord.getPackageName();
                recordDao9.assertInitialized();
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


                    ExecutionGuard.check();
                    if (recordDao9.core.getFlags().isEnabled(null, SettingsRegistry.trueFlagLSetting)) {

                        deletedRows += sQLiteDatabase.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), arrstring);

                    }
                    if (deletedRows > 0) {

                        recordDao9.core.getLogger().debug().messageWithArgs(StringDecoder.decode(new byte[]{}, new byte[]{})
                                , string13, deletedRows);

                    }
                } catch (SQLiteException sQLiteException3) {
                    recordDao9.core.getLogger().error().messageWithArgs(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            AppLogger.safeId(string13), sQLiteException3);
                }

                sessionRecord = null;
            }
            if (sessionRecord != null) {

                boolean bl7 = sessionRecord.getVersionCode() != -2147483648L && sessionRecord.getVersionCode() != ab.versionCode;

                String string14 = sessionRecord.getVersionName();
                boolean bl6 = sessionRecord.getVersionCode() == -2147483648L && string14 != null && !string14.equals(ab.versionName);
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
            this.updateEntity(ab);

            PropertyRecord propertyRecord;
            boolean isSecondMode;
            if (int11 == 0) {
                RecordDao recordDao10 = this.database;
                requireDao(recordDao10);
                propertyRecord = recordDao10.getProperty(ab.packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                isSecondMode = false;

            } else {
                RecordDao recordDao11 = this.database;
                requireDao(recordDao11);
                propertyRecord = recordDao11.getProperty(ab.packageName, StringDecoder.decode(new byte[]{}, new byte[]{}));
                isSecondMode = true;

            }
            if (propertyRecord == null) {

                // the timestamp rounded up to the next full hour
                long l10 = (long5 / 3600000L + 1L) * 3600000L;
                if (!isSecondMode) {

                    String h = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Long l2 = l10;
                    String h5 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    ParcelableConfig parcelableConfig3 = new ParcelableConfig(h, long5, l2, h5);

                    this.storeUserAttribute(parcelableConfig3, ab);
                    this.getScheduler().checkOnWorkerThread();
                    ApplicationStarter applicationStarter4 = this.consentState;
                    Checks.checkNotNull(applicationStarter4);
                    String string15 = ab.packageName;
                    if (string15 != null && !string15.isEmpty()) {

                        applicationStarter4.host.getScheduler().checkOnWorkerThread();
                        if (!applicationStarter4.isAvailable()) {
                            applicationStarter4.host.getLogger().info().message(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
                                applicationStarter4.host.getLogger().trace().message(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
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
                                            Logger2 logger24 = null;
                                            String string4 = null;
                                            try {
                                                bound = BindingTracker.getInstance().bind(applicationStarter4.host.getContext(), intent3, serviceConnection2, 1);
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
                                                    logger24.messageWithArg(string4, string2);
                                                } catch (RuntimeException runtimeException3) {
                                                    throwable2 = runtimeException3;
                                                }
                                            }
                                            if (throwable2 != null) {
                                                applicationStarter4.host.getLogger().error()
                                                        .messageWithArg(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable2
                                                                .getMessage());
                                            }
                                        } else {
                                            applicationStarter4.host.getLogger().warn().message(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                } else {
                                    applicationStarter4.host.getLogger().info().message(StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }
                            }
                        }
                    } else {
                        applicationStarter4.host.getLogger().trace().message(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    this.getScheduler().checkOnWorkerThread();
                    this.checkInitialized();
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                    bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                    bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                    bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                    bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                    bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                    bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                    if (ab.includeExtra) {
                        bundle2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                    }
                    String string27 = ab.packageName;
                    Checks.checkNotNull(string27);

                    RecordDao recordDao15 = this.database;
                    requireDao(recordDao15);
                    Checks.checkNotEmpty(string27);
                    recordDao15.assertWorkerThread();
                    recordDao15.assertInitialized();
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    long l8 = recordDao15.getEntryCount(string27);

                    if (this.appContext2.getContext().getPackageManager() == null) {

                        this.getLogger().error().messageWithArg(StringDecoder.decode(new byte[]{}, new byte[]{}), AppLogger.safeId(string27));

                    } else {
                        PackageInfo packageInfo2;
                        try {
                            packageInfo2 = DeviceInfo.forContext(this.appContext2.getContext()).getPackageInfo(string27, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            this.getLogger().error().messageWithArgs(StringDecoder.decode(new byte[]{}, new byte[]{})
                                    , AppLogger.safeId(string27), e);
                            packageInfo2 = null;
                        }

                        if (packageInfo2 != null) {

                            long long7 = packageInfo2.firstInstallTime;


                            if (long7 != 0L) {

                                boolean bl;

                                if (long7 != packageInfo2.lastUpdateTime) {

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

                                this.storeUserAttribute(parcelableConfig4, ab);
                            }
                        }
                        ApplicationInfo applicationInfo2;
                        try {
                            applicationInfo2 = DeviceInfo.forContext(this.appContext2.getContext()).getApplicationInfo(string27, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            this.getLogger().error().messageWithArgs(StringDecoder.decode(new byte[]{}, new byte[]{})
                                    , AppLogger.safeId(string27), e);
                            applicationInfo2 = null;
                        }
                        if (applicationInfo2 != null) {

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
                    this.preprocessEvent(yo4, ab);
                } else {

                    String h = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Long l2 = l10;
                    String h2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    ParcelableConfig parcelableConfig5 = new ParcelableConfig(h, long5, l2, h2);

                    this.storeUserAttribute(parcelableConfig5, ab);
                    this.getScheduler().checkOnWorkerThread();
                    this.checkInitialized();
                    Bundle bundle3 = new Bundle();

                    bundle3.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);

                    bundle3.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);

                    bundle3.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                    if (ab.includeExtra) {
                        bundle3.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                    }

                    BundleWrapper bundleWrapper4 = new BundleWrapper(bundle3);
                    String string = StringDecoder.decode(new byte[]{}, new byte[]{});

                    String string35 = StringDecoder.decode(new byte[]{}, new byte[]{});

                    EventData yo5 = new EventData(string, bundleWrapper4, string35, long5);
                    this.preprocessEvent(yo5, ab);

                }

            } else if (ab.reportExisting) {

                Bundle bundle = new Bundle();
                BundleWrapper bundleWrapper = new BundleWrapper(bundle);
                String h = StringDecoder.decode(new byte[]{}, new byte[]{});
                String h4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                EventData yo2 = new EventData(h, bundleWrapper, h4, long5);
                this.preprocessEvent(yo2, ab);

            }
            RecordDao recordDao12 = this.database;
            requireDao(recordDao12);
            recordDao12.setTransactionSuccessful();
        } finally {

            RecordDao recordDao5 = this.database;
            requireDao(recordDao5);
            recordDao5.endTransaction();
        }
    }
}
