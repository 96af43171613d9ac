package unnamed;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppCoordinator implements ComponentHost {

    public final AnalyticsCore appContext2;
    public final HashMap pendingUploads;
    public final ApiKeyHolder logger;

    public AppInfoHolder appInfoHolder;
    public AdIdProvider adIdProvider;
    public RecordDao database;
    public Preferences cachedSession;

    public FileLock fileLock;
    public boolean fetchInProgress;
    public boolean dispatching;
    public ArrayList pendingIds;
    public ArrayList failedIds;
    public long lastEntry;
    public long lastEventTime;

    public final void storeResponse(final String uriString, int httpCode, final Throwable error, final byte[] body, final Map headers) {
        getScheduler().verifyThread();
        checkInitialized();
        Checks.checkNotEmpty(uriString);

        try {
            byte[] actualBody;
            if (body == null) {
                actualBody = new byte[0];
            } else {
                actualBody = body;
            }
            Integer bodySize = actualBody.length;
            getLog().verboseLogger().log(EncodedStrings.decode(new byte[]{}, new byte[]{}), bodySize);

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

                if (session == null) {
                    getLog().infoLogger().log(EncodedStrings.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(uriString));
                } else if (!success && httpCode != 404) {
                    session.setExpiryTime(((Clock) getSettings()).now());
                    requireDao(database);
                    database.upsertAppMetadata(session);
                    getLog().verboseLogger().logWithCode(EncodedStrings.decode(new byte[]{}, new byte[]{}), httpCode, error);
                    requireDao(logger);
                    logger.markKeyUsed(uriString);
                    adIdProvider.lastUploadAttempt.set(((Clock) getSettings()).now());
                    if (httpCode == 503 || httpCode == 429) {
                        adIdProvider.lastServerBackoff.set(((Clock) getSettings()).now());
                    }
                    releaseFileLock();
                } else {
                    List cookieList = headers != null ? (List) headers.get(EncodedStrings.decode(new byte[]{}, new byte[]{})) : null;
                    String cookies = cookieList != null && !cookieList.isEmpty() ? (String) cookieList.get(0) : null;
                    StrictModeGuard.enforce();
                    String serviceInfo = null;
                    if (getConfig().getBoolean(null, SettingsRegistry.trueFlagHSetting)) {
                        List serviceInfoList = headers != null ? (List) headers.get(EncodedStrings.decode(new byte[]{}, new byte[]{})) : null;
                        if (serviceInfoList != null && !serviceInfoList.isEmpty()) {
                            serviceInfo = (String) serviceInfoList.get(0);
                        }
                    }
                    if (httpCode != 404 && httpCode != 304) {
                        requireDao(logger);
                        logger.putEntry(uriString, actualBody, cookies, serviceInfo);
                    } else {
                        requireDao(logger);
                        if (logger.getEntry(uriString) == null) {
                            requireDao(logger);
                            logger.putEntry(uriString, null, null, null);
                        }
                    }
                    session.setUpdateTime(((Clock) getSettings()).now());
                    requireDao(database);
                    database.upsertAppMetadata(session);
                    if (httpCode == 404) {
                        getLog().warnLogger().log(EncodedStrings.decode(new byte[]{}, new byte[]{}), uriString);
                    } else {
                        getLog().verboseLogger().logWithCode(EncodedStrings.decode(new byte[]{}, new byte[]{}), httpCode, bodySize);
                    }
                    requireDao(appInfoHolder);
                    if (appInfoHolder.hasConnectivity() && isDbValid()) {
                        uploadEvents();
                    } else {
                        releaseFileLock();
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
            clearDispatching();
        }
    }

    public final void flushPending(final int httpCode, final Throwable error, final byte[] body) {
        getScheduler().verifyThread();
        checkInitialized();

        try {
            byte[] actualBody = body == null ? new byte[0] : body;
            final List idsToDelete = pendingIds;
            Checks.checkNotNull(idsToDelete);
            pendingIds = null;

            if ((httpCode == 200 || httpCode == 204) && error == null) {
                try {
                    adIdProvider.lastSuccessfulUpload.set(((Clock) getSettings()).now());
                    adIdProvider.lastUploadAttempt.set(0L);
                    releaseFileLock();
                    getLog().verboseLogger().logWithCode(EncodedStrings.decode(new byte[]{}, new byte[]{}), httpCode, actualBody.length);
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
                                    if (sqlDatabase.delete(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                                            EncodedStrings.decode(new byte[]{}, new byte[]{}),
                                            whereArgs) != 1) {
                                        throw new SQLiteException(EncodedStrings.decode(new byte[]{}, new byte[]{}));
                                    }
                                } catch (SQLiteException e) {
                                    database.service.getLog().errorLogger()
                                            .log(EncodedStrings.decode(new byte[]{}, new byte[]{}), e);
                                    throw e;
                                }
                            } catch (SQLiteException e) {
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
                    failedIds = null;
                    requireDao(appInfoHolder);
                    if (appInfoHolder.hasConnectivity() && isDbValid()) {
                        uploadEvents();
                    } else {
                        lastEntry = -1L;
                        releaseFileLock();
                    }
                    lastEventTime = 0L;
                    return;
                } catch (SQLiteException e) {
                    getLog().errorLogger().log(EncodedStrings.decode(new byte[]{}, new byte[]{}), e);
                    lastEventTime = ((Clock) getSettings()).nanos();
                    getLog().verboseLogger().log(EncodedStrings.decode(new byte[]{}, new byte[]{}), lastEventTime);
                    return;
                }
            }

            getLog().verboseLogger().logWithCode(EncodedStrings.decode(new byte[]{}, new byte[]{}), httpCode, error);
            adIdProvider.lastUploadAttempt.set(((Clock) getSettings()).now());
            if (httpCode == 503 || httpCode == 429) {
                adIdProvider.lastServerBackoff.set(((Clock) getSettings()).now());
            }
            requireDao(database);
            database.deleteByIds(idsToDelete);
            releaseFileLock();
        } finally {
            dispatching = false;
            clearDispatching();
        }
    }
}
