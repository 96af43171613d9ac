/*
 * Gives the rest of the program typed access to one SQLite database, and every read or write
 * reaches it through openWritableDatabase, which runs the worker-thread check and gets the handle
 * from dbHelper. Reads turn cursor rows into UserAttribute, EventCounter, SessionRecord,
 * ConditionalUserProperty, TimingStats or Bundle objects, with readColumn mapping stored values to
 * Long, Double or String. Writes fill ContentValues and use update, delete or insertWithOnConflict
 * in replace mode. Most methods log an SQLiteException and return null, an empty list, 0 or false,
 * while queryLong, queryLongOrDefault and openWritableDatabase rethrow it. Multi-step writes run
 * inside one transaction, and callers can bracket their own with beginTransaction,
 * setTransactionSuccessful and endTransaction.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Pair;
import android.text.TextUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Inherits coordinator, core and the checkOnWorkerThread, checkThread, checkNotMainThread and
 * checkInitialized guards from BaseDao. Methods here that call the guards do so at their start, so
 * a failing guard stops the call before any SQL runs.
 */
public final class RecordDao extends BaseDao {

    /**
     * The eight empty arrays from here down are what the static get...Columns methods return, one
     * array per getter. Each getter hands back the shared instance itself, not a copy.
     */
    public static final String[] emptyNames = {};

    public static final String[] emptyValues = {};

    public static final String[] emptyStringsA = {};
    public static final String[] emptyStringsB = {};
    public static final String[] emptyStringsC = {};
    public static final String[] emptyStringsD = {};
    public static final String[] emptyStringsE = {};

    public static final String[] EMPTY_ARRAY = { };
    // One field: RecordDao.4 declared it as RecordDbConnection; the constructor, DatabaseOpenHelper and MeasurementServiceConnection use DatabaseConnection.
    public final DatabaseConnection dbConnection;
    /**
     * Built last in the constructor from this DAO and the app Context. openWritableDatabase asks
     * it for the writable database on every call instead of keeping a handle in a field.
     */
    public final DatabaseOpenHelper dbHelper;

    /**
     * dbConnection gets the coordinator's clock and is assigned before dbHelper. The helper
     * receives this while construction is still in progress, so inside the helper's constructor
     * dbConnection is already set but dbHelper is still null.
     */
    public RecordDao(AppCoordinator coordinator) {
        super(coordinator);
        this.dbConnection = new DatabaseConnection(this.coordinator.getClock());

        Context context = this.coordinator.getContext();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        this.dbHelper = new DatabaseOpenHelper(this, context);
    }

    /**
     * Returns column 0 of the first result row as a long. An empty result is turned into an
     * SQLiteException so it takes the same log-and-rethrow path as a failing query. Callers
     * therefore get a number or an exception, never a default, and must catch it themselves:
     * storeBatches does, while insertUserProperty, insertConditionalProperty and deleteByIds call
     * it outside any try. The cursor is closed in finally however the method leaves.
     */
    public final long queryLong(String rawStmt, String[] rawArgs) {
        SQLiteDatabase db = this.openWritableDatabase();
        Cursor rawCursor = null;
        try {
            rawCursor = db.rawQuery(rawStmt, rawArgs);

            if (!rawCursor.moveToFirst())
                throw new SQLiteException(StringDecoder.decode(new byte[]{}, new byte[]{}));

            return rawCursor.getLong(0);
        } catch (SQLiteException e) {
            this.coordinator.logger().error.log(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    rawStmt,
                    e);
            // Rethrown after logging, so the error both appears in the log and reaches the caller.
            throw e;
        } finally {
            if (rawCursor != null)
                rawCursor.close();
        }
    }

    /**
     * Deletes the rows matched by the where clause, with colName and colValue bound as its two
     * arguments, and returns the number of rows removed. A failure is logged and reported as 0, so
     * a result of 0 means either that nothing matched or that the delete failed. Empty arguments
     * fail Preconditions.checkNotEmpty before any database access.
     */
    public final int deleteRows(String colName, String colValue) {
        Preconditions.checkNotEmpty(colName);
        Preconditions.checkNotEmpty(colValue);
        checkOnWorkerThread();
        checkInitialized();
        try {
            SQLiteDatabase db = this.openWritableDatabase();
            String[] whereArgs = new String[] {
                    colName,
                    colValue
            };

            String tblName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String whereClause = StringDecoder.decode(new byte[]{}, new byte[]{});
            return db.delete(tblName, whereClause, whereArgs);
        } catch (SQLiteException e) {
            // colName goes through LogSanitizer.sanitize and colValue through the user-property
            // formatter before being logged.
            this.coordinator.logger().error.log(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    LogSanitizer.sanitize(colName), this.core.getFormatter().formatUserProperty(colValue), e);
            return 0;
        }
    }

    /**
     * Works like queryLong, except that an empty result yields dfValue instead of an exception.
     * incrementCounter passes -1 so that an absent row can be told apart from a stored 0, and
     * queryCount passes 0 so that an absent row simply counts as zero. Query errors are still
     * logged and rethrown.
     */
    public final long queryLongOrDefault(String rawStmt, String[] rawArgs, long dfValue) {
        SQLiteDatabase db = this.openWritableDatabase();
        Cursor rawCursor = null;
        try {
            rawCursor = db.rawQuery(rawStmt, rawArgs);

            // Only the case with no row gives the default. A row whose first cell is NULL still
            // reaches getLong below.
            if (!rawCursor.moveToFirst())
                return dfValue;

            return rawCursor.getLong(0);
        } catch (SQLiteException e) {
            this.coordinator.logger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), rawStmt, e);
            throw e;
        } finally {
            if (rawCursor != null)
                rawCursor.close();
        }
    }

    /**
     * The single entry point to the database for this class, so the worker-thread check runs
     * before every open. An open failure is logged as a warning and rethrown. Callers that call
     * this inside their own try then log and absorb that SQLiteException. Callers that call it
     * outside a try let it propagate, among them queryLong, queryLongOrDefault, queryFirstString,
     * cleanupExpiredRows and incrementCounter.
     */
    public final SQLiteDatabase openWritableDatabase() {
        checkOnWorkerThread();
        try {
            return dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            this.coordinator.logger().warn.log(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            throw e;
        }
    }

    /**
     * Fetches the row for appId and name and returns it as a UserAttribute. The result is null
     * when no row matches, when the value cell holds a type readColumn cannot map, or when the
     * query fails. insertUserProperty and insertConditionalProperty take a null result to mean the
     * name is new, so their row limits apply.
     */
    public final UserAttribute queryUserAttribute(String appId, String name) {
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotEmpty(name);
        checkOnWorkerThread();
        checkInitialized();
        Cursor rawCursor = null;
        try {
            SQLiteDatabase db = this.openWritableDatabase();
            String tblName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] colNames = new String[]{};
            String whereClause = StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] whereArgs = new String[]{
                    appId,
                    name
            };

            rawCursor = db.query(tblName, colNames, whereClause, whereArgs, null, null, null);
            if (!rawCursor.moveToFirst())
                return null;

            // Reads by position: column 0 is the timestamp, 1 is the value and 2 is the origin.
            long timestamp = rawCursor.getLong(0);
            Object value = this.readColumn(rawCursor, 1);
            if (value == null)
                return null;

            // Unlike loadUserAttributes, this passes a NULL origin on as null rather than
            // replacing it with an empty string.
            String eventSrc = rawCursor.getString(2);
            UserAttribute eventRec = new UserAttribute(
                    appId,
                    eventSrc,
                    name,
                    timestamp,
                    value);

            // A second matching row is only logged; the attribute built from the first row is
            // still returned.
            if (rawCursor.moveToNext())
                this.coordinator.logger().error.log(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        LogSanitizer.sanitize(appId));

            return eventRec;
        } catch (SQLiteException e) {
            this.coordinator.logger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    LogSanitizer.sanitize(appId),
                    this.core.getFormatter().formatUserProperty(name),
                    e
            );
        } finally {
            if (rawCursor != null)
                rawCursor.close();
        }
        return null;
    }

    /**
     * Maps a cell's SQLite storage type to a Java object: INTEGER gives Long, FLOAT gives Double
     * and TEXT gives String. NULL, BLOB and any other type are logged and give null, which callers
     * treat as an unusable value. These three types are exactly the ones putTypedValue accepts, so
     * a value written there comes back as the same class; for example, a Long 42 reads back as a
     * Long 42, not an Integer.
     */
    public final Object readColumn(Cursor rawCursor, int colIdx) {
        int colType = rawCursor.getType(colIdx);
        switch (colType) {
            case Cursor.FIELD_TYPE_NULL:
                this.coordinator.logger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            case Cursor.FIELD_TYPE_INTEGER:
                return rawCursor.getLong(colIdx);
            case Cursor.FIELD_TYPE_FLOAT:
                return rawCursor.getDouble(colIdx);
            case Cursor.FIELD_TYPE_STRING:
                return rawCursor.getString(colIdx);
            case Cursor.FIELD_TYPE_BLOB:
                this.coordinator.logger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            default:
                this.coordinator.logger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), colType);
                return null;
        }
    }

    /**
     * Runs a fixed query with no arguments and returns column 0 of the first row as a string. It
     * returns null when there is no row, when the cell is NULL or when the query fails.
     * openWritableDatabase is called before the try, so a failure to open the database still
     * throws instead of returning null.
     */
    public final String queryFirstString() {
        SQLiteDatabase db = this.openWritableDatabase();
        Cursor rawCursor = null;

        try {
            rawCursor = db.rawQuery(StringDecoder.decode(new byte[]{}, new byte[]{}), null);

            if (!rawCursor.moveToFirst())
                return null;

            return rawCursor.getString(0);
        } catch (SQLiteException e) {
            this.coordinator.logger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return null;
        }
        finally {
            if (rawCursor != null)
                rawCursor.close();
        }
    }

    /**
     * Returns every attribute row stored for appId, in the query's order and capped by its limit
     * string. Rows whose value readColumn cannot map are logged and left out, so the list can be
     * shorter than the row count. On success the result is a new ArrayList. On an SQL error it is
     * Collections.emptyList(), which rejects changes, so callers must not modify the returned
     * list.
     */
    public final List<UserAttribute> loadUserAttributes(String appId) {
        Preconditions.checkNotEmpty(appId);
        checkOnWorkerThread();
        checkInitialized();
        List<UserAttribute> eventRecList = new ArrayList<>();
        String limitStmt = StringDecoder.decode(new byte[]{}, new byte[]{});
        Cursor rawCursor = null;

        try {
            SQLiteDatabase db = this.openWritableDatabase();
            String tblName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] colNames = new String[]{};
            String whereStmt = StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] whereArgs = new String[]{appId};
            String orderByStmt = StringDecoder.decode(new byte[]{}, new byte[]{});
            rawCursor = db.query(tblName, colNames, whereStmt, whereArgs, null, null, orderByStmt, limitStmt);

            if (!rawCursor.moveToFirst())
                return eventRecList;

            // A do/while is used because moveToFirst has already placed the cursor on the first
            // row; a plain while on moveToNext would skip that row.
            do {
                String eventName = rawCursor.getString(0);
                String eventSrc = rawCursor.getString(1);
                // A NULL origin becomes an empty string, so UserAttribute objects built here never
                // carry a null origin.
                if (eventSrc == null)
                    eventSrc = "";
                long timestamp = rawCursor.getLong(2);
                Object value = this.readColumn(rawCursor, 3);
                if (value == null) {
                    this.coordinator.logger().error.log(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            LogSanitizer.sanitize(appId));
                }
                else {
                    UserAttribute eventRec = new UserAttribute(appId, eventSrc, eventName, timestamp, value);
                    eventRecList.add(eventRec);
                }
            } while (rawCursor.moveToNext());
            return eventRecList;
        } catch (SQLiteException e) {
            this.coordinator.logger().error.log(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    LogSanitizer.sanitize(appId),
                    e);
            return Collections.emptyList();
        } finally {
            if (rawCursor != null)
                rawCursor.close();
        }
    }

    /**
     * Deletes the rows whose ids are in idsToClear. An empty list throws IllegalArgumentException
     * before any database work, and an absent database file makes the method return without
     * opening the database. The ids are joined with TextUtils.join, which uses each element's
     * toString, and the joined text becomes part of the SQL string itself rather than being bound
     * as arguments.
     */
    public final void deleteByIds(List idsToClear) {
        checkOnWorkerThread();
        checkInitialized();
        if (idsToClear.size() == 0)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (!this.databaseExists())
            return;

        String idsStr = TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), idsToClear);
        StringBuilder sb = new StringBuilder();
        DecodedAppender.decode(new byte[]{}, new byte[]{}, sb, idsStr);
        String idsQuery = DecodedAppender.finish(new byte[]{-102}, new byte[]{}, sb);
        StringBuilder countSb = new StringBuilder();
        DecodedAppender.decode(new byte[]{}, new byte[]{}, countSb, idsQuery);

        // A queryLong built from the same id list runs before the delete. A result above 0 only
        // logs a warning, and the delete below still runs. This call is outside the try, so its
        // SQLiteException reaches the caller.
        long rowCount = this.queryLong(countSb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString(), null);
        if (rowCount > 0L) {
            this.coordinator.logger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            SQLiteDatabase db = this.openWritableDatabase();
            String deleteSql = StringDecoder.decode(new byte[]{}, new byte[]{}) + idsQuery + StringDecoder.decode(new byte[]{}, new byte[]{});
            // Failures of the delete are logged and not rethrown, so the caller cannot tell
            // whether the rows were removed.
            db.execSQL(deleteSql);
        } catch (SQLiteException e) {
            this.coordinator.logger().error.log(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    e);
        }
    }

    /**
     * Deletes expired rows at most once per interval. The interval comes from
     * SettingsRegistry.dailyIntervalBSetting, and the time of the last run is kept in the settings
     * manager's lastCleanupTime as an elapsedRealtime value. The delete receives the current
     * wall-clock time and AppConfig.retentionMillis as its two arguments. Nothing happens while
     * the database file does not exist.
     */
    public final void cleanupExpiredRows() {
        checkOnWorkerThread();
        checkInitialized();
        if (!this.databaseExists())
            return;

        long last = this.core.getSettingsManager().lastCleanupTime.get();

        long currentUptimeMs = SystemClock.elapsedRealtime();
        // Math.abs makes a stored time that is larger than now count as a gap too. For example,
        // last 9000000 and now 2000 give 8998000 ms, so a reset of the elapsed-time clock cannot
        // hold back the cleanup until the clock catches up.
        long timeSinceLastDeleteMs = Math.abs(currentUptimeMs - last);

        // Runs at most once per configured interval
        long cleanupIntervalMs = (Long) SettingsRegistry.dailyIntervalBSetting.get(null);

        // The comparison is strictly greater: with an interval of 3600000 ms, a gap of exactly
        // 3600000 waits for a later call.
        if (timeSinceLastDeleteMs > cleanupIntervalMs) {
            // The run time is saved before the delete, so a delete that throws still waits a full
            // interval before the next attempt. The delete has no catch here, so its
            // SQLiteException reaches the caller.
            this.core.getSettingsManager().lastCleanupTime.set(currentUptimeMs);

            checkOnWorkerThread();
            checkInitialized();

            // The guards and the file check repeat the ones at the top of the method.
            if (!this.databaseExists())
                return;

            int rowsDeleted = this.openWritableDatabase().delete(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new String[]{
                            String.valueOf(System.currentTimeMillis()),
                            String.valueOf(AppConfig.retentionMillis())
                    }
            );
            // Only a delete that removed at least one row is logged.
            if (rowsDeleted > 0) {
                this.coordinator.logger().verbose.log(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        rowsDeleted);
            }
        }
    }

    /**
     * Removes the row for appId and name. Errors are only logged, so the caller learns neither
     * whether a row existed nor whether it was removed. Empty arguments fail Checks.checkNotEmpty
     * before the database is opened.
     */
    public final void deleteUserAttribute(final String appId, final String name) {
        Checks.checkNotEmpty(appId);
        Checks.checkNotEmpty(name);
        this.checkOnWorkerThread();
        this.checkInitialized();
        try {
            final SQLiteDatabase db = this.openWritableDatabase();
            db.delete(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[]{ appId, name });
        }
        catch (final SQLiteException ex) {
            coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                LogSanitizer.sanitize(appId), core.getFormatter().formatUserProperty(name), ex);
        }
    }

    /**
     * Writes a SessionRecord into the row for value.getKey(), with one ContentValues entry per
     * field. getSessionRecord reads these fields back by cursor position, so a column added or
     * moved here needs the matching change there. A null key fails Preconditions.checkNotNull
     * before anything is written; database errors and a failed insert are only logged.
     */
    public final void upsertAppMetadata(SessionRecord value) {
        this.checkOnWorkerThread();
        this.checkInitialized();
        String outAppData = value.getKey();
        Preconditions.checkNotNull(outAppData);
        ContentValues appData = new ContentValues();
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), outAppData);
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getName());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getDescription());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getUrl());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getVersion());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getTimestamp());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getSequence());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getEtag());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getContentType());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getCount());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getOffset());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.isEnabled());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getPriority());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getStartTime());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getEndTime());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getLastUsed());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getUpdateTime());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getExpiryTime());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getSize());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getImageUrl());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getRetryCount());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getLastSyncTime());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getPendingData());
        value.checkThread();
        // This column is written as 0 on every save, whatever the record holds.
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(0L));
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.isActive());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getErrorMessage());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getDuration());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getToken());
        List<String> items = value.getItems();
        // Null items leave the key out of the ContentValues, so an update keeps the stored value
        // and an insert leaves it to the column default. An empty list is logged and also left
        // out. Only a non-empty list is joined into one string.
        if (items != null) {
            if (items.isEmpty()) {
                coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), outAppData);
            }
            else {
                appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), items));
            }
        }
        ExperimentFlags.load();
        // When the flag is on and the key checked here is absent, a null value is put. An update
        // writes NULL for a key that is present with a null value, instead of keeping what was
        // stored.
        if (coordinator.getConfig().isEnabled(null, SettingsRegistry.trueFlagFSetting) && 
            !appData.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (String)null);
        }
        try {
            final SQLiteDatabase db = this.openWritableDatabase();
            // Update the existing row; insert a new one only when no row matched.
            if (db
                   .update(
                       StringDecoder.decode(new byte[]{}, new byte[]{}), appData, StringDecoder.decode(new byte[]{}, new byte[]{}),
                       new String[] { outAppData })
                    == 0L
                && db.insertWithOnConflict(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null, appData, 5) == -1L) {
                // Reached only when the update matched no row and the insert in mode 5
                // (SQLiteDatabase.CONFLICT_REPLACE) returned -1, its failure result.
                coordinator.getLogger().error.log(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    LogSanitizer.sanitize(outAppData));
            }
        }
        catch (SQLiteException ex) {
            coordinator.getLogger().error.log(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                LogSanitizer.sanitize(outAppData), ex);
        }
    
    }

    /**
     * Stores an EventCounter as one row using insertWithOnConflict in mode 5 (CONFLICT_REPLACE),
     * so a row that clashes on a unique constraint is replaced instead of making the insert fail.
     * Failures, including a -1 row id, are only logged and the method returns nothing, so callers
     * cannot tell whether the write succeeded. A null status fails Preconditions.checkNotNull.
     */
    public final void insertRawEvent(final EventCounter status) {
        Preconditions.checkNotNull(status);
        this.checkOnWorkerThread();
        this.checkInitialized();
        final ContentValues initialValues = new ContentValues();
        final String keyColumn = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String appId = status.appId;
        initialValues.put(keyColumn, appId);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status.name);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status.lifetimeCount);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status.currentCount);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status.lastFiredTime);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status.lastBundledTime);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status.lastBundledDay);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status.lastSampledId);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status.sampleRate);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status.sessionCount);
        final Boolean marked = status.marked;
        // Stored as 1 when set, otherwise left null.
        final Long markedValue = marked != null && marked.booleanValue() ? Long.valueOf(1L) : null;
        // Because false and null are both written as NULL, this column cannot tell a false flag
        // from an unset one when it is read back.
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), markedValue);
        try {
            final SQLiteDatabase writableDatabase = this.openWritableDatabase();
            final String tableName = StringDecoder.decode(new byte[]{}, new byte[]{});
            final long rowId = writableDatabase.insertWithOnConflict(tableName, null, initialValues, 5);
            if (rowId == -1L) {
                this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId));
            }
        }
        catch (final SQLiteException ex) {
            this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId), ex);
        }
    }

    /**
     * Checks for the database file through Context.getDatabasePath without opening it. This lets
     * methods such as deleteByIds and cleanupExpiredRows return early without going through
     * dbHelper.
     */
    public final boolean databaseExists() {
        final AppCoordinator context = this.coordinator;
        final Context context2 = context.getContext();
        return context2.getDatabasePath(StringDecoder.decode(new byte[]{}, new byte[]{})).exists();
    }

    /**
     * Serializes session with toByteArray and stores the bytes with filename, sequenceId and
     * timestamp as one row, replacing any conflicting row (mode 5, CONFLICT_REPLACE). Returns true
     * only when the insert yields a row id; a -1 result or an SQLiteException is logged and gives
     * false. A null sequenceId is stored as NULL. A null session or an empty filename fails its
     * check before the bytes are built.
     */
    public final boolean insertBlobRecord(final String filename, final Long sequenceId, final long timestamp, final ConfigEntry session) {
        this.checkOnWorkerThread();
        this.checkInitialized();
        Preconditions.checkNotNull(session);
        Checks.checkNotEmpty(filename);
        final byte[] bytes = session.toByteArray();
        this.coordinator.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this.core.getFormatter().formatEventName(filename), bytes.length);
        final ContentValues initialValues = new ContentValues();
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filename);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sequenceId);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bytes);
        try {
            final SQLiteDatabase writableDatabase = this.openWritableDatabase();
            final String tableName = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (writableDatabase.insertWithOnConflict(tableName, null, initialValues, 5) == -1L) {
                this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(filename));
                return false;
            }
            return true;
        }
        catch (final SQLiteException ex) {
            this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(filename), ex);
            return false;
        }
    }

    /**
     * Stores a ConditionalUserProperty for its appId. The 1000-row cap applies only when
     * queryUserAttribute finds no attribute with the property's name, so replacing an existing one
     * skips the count. For example, with 999 rows a new name is stored, and with 1000 the method
     * returns false. Once past the cap it returns true even when the insert is logged as failed.
     */
    public final boolean insertConditionalProperty(final ConditionalUserProperty conditionalUserProperty) {
        this.checkOnWorkerThread();
        this.checkInitialized();
        final String appId = conditionalUserProperty.appId;
        Preconditions.checkNotNull(appId);
        // A new property is refused once 1000 stored records are reached.
        if (this.queryUserAttribute(appId, conditionalUserProperty.property.name) == null) {
            final long count = queryLong(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[] { appId });
            if (count >= 1000L) {
                return false;
            }
        }
        final ContentValues initialValues = new ContentValues();
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.origin);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.property.name);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final Object propertyValue = conditionalUserProperty.property.getValue();
        Preconditions.checkNotNull(propertyValue);
        // putTypedValue throws IllegalArgumentException for a value that is not a String, Long or
        // Double. This happens outside the try, so that exception reaches the caller and nothing
        // is written.
        putTypedValue(initialValues, propertyValue);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.active);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.triggerName);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.triggerTimeout);
        // The three event fields are stored as bytes from parcelToBytes. loadRecord and
        // readRecords turn such blobs back into EventData with the payload parser's unmarshal and
        // EventData.CREATOR.
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.coordinator.getUtils().parcelToBytes(conditionalUserProperty.timeoutEvent));
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.createdAt);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.coordinator.getUtils().parcelToBytes(conditionalUserProperty.triggeredEvent));
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.property.timestamp);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.timeToLive);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.coordinator.getUtils().parcelToBytes(conditionalUserProperty.expiredEvent));
        try {
            final SQLiteDatabase writableDatabase = this.openWritableDatabase();
            final String tableName = StringDecoder.decode(new byte[]{}, new byte[]{});
            final long rowId = writableDatabase.insertWithOnConflict(tableName, null, initialValues, 5);
            if (rowId == -1L) {
                this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId));
            }
        }
        catch (final SQLiteException ex) {
            this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId), ex);
        }
        return true;
    }

    /**
     * Stores a UserAttribute in CONFLICT_REPLACE mode, so a conflicting row is overwritten. Limits
     * apply only when queryUserAttribute finds no row for the name. Public names (per
     * AppDataComparator.isPublicName) are capped per owner by getBoundedInt, which is called with
     * 25 and 100. Other names are capped at 25 rows per owner and origin, and one name, matched
     * with equals, is exempt. The method returns false only when a limit refuses the write; write
     * errors are logged and still give true.
     */
    public final boolean insertUserProperty(UserAttribute property) {
        checkOnWorkerThread();
        checkInitialized();
        // New entries are only stored while the count for the owner stays below its limit
        if (queryUserAttribute(property.ownerKey, property.name) == null) {
            if (AppDataComparator.isPublicName(property.name)) {
                // For example, if getBoundedInt returns 40 and 40 rows already exist for the
                // owner, a new public name is refused.
                if (queryLong(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{property.ownerKey}) >= this.coordinator.getConfig().getBoundedInt(property.ownerKey, SettingsRegistry.count25Setting, 25, 100)) {
                    return false;
                }
            } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(property.name)) {
                long count = queryLong(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{property.ownerKey, property.origin});
                Objects.requireNonNull(this.coordinator);
                // For example, 24 stored rows for this owner and origin let a new name in, while
                // 25 rows refuse it.
                if (count >= 25L) {
                    return false;
                }
            }
        }

        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), property.ownerKey);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), property.origin);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), property.name);
        values.put( StringDecoder.decode(new byte[]{}, new byte[]{}), property.timestamp);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        putTypedValue(values, property.value);

        try {
            SQLiteDatabase database = openWritableDatabase();
            if (database.insertWithOnConflict(StringDecoder.decode(new byte[]{}, new byte[]{}), null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1L) {
                coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(property.ownerKey));
            }
        } catch (SQLiteException e) {
            coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(property.ownerKey), e);
        }

        return true;
    }

    /**
     * Puts v under the single value column. Only String, Long and Double are accepted; an Integer,
     * Float or Boolean throws IllegalArgumentException, so callers must convert such values first,
     * for example Integer 7 to Long 7. A null v fails Preconditions.checkNotNull. readColumn maps
     * these three types back to the same classes.
     */
    public static final void putTypedValue(ContentValues values, Object v) {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        Preconditions.checkNotEmpty(str);
        Preconditions.checkNotNull(v);
        if (v instanceof String) {
            values.put(str, (String) v);
        } else if (v instanceof Long) {
            values.put(str, (Long) v);
        } else if (v instanceof Double) {
            values.put(str, (Double) v);
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String[] getTableColumns() {
        return emptyStringsB;
    }

    public static String[] getSelectionColumns() {
        return emptyValues;
    }

    public static String[] getNameColumns() {
        return emptyStringsA;
    }

    public static String[] getValueColumns() {
        return emptyNames;
    }

    public static String[] getTimestampColumns() {
        return emptyStringsD;
    }

    public static String[] getTriggerColumns() {
        return emptyStringsE;
    }

    public static String[] getAppColumns() {
        return emptyStringsC;
    }

    public static String[] getOriginColumns() {
        return EMPTY_ARRAY;
    }

    /**
     * Finds one stored entry from targetId, optionally limited by boundId, and loads the owner's
     * ClientRecord blob into visitor.bundle. It then passes each matching row to visitor.visit in
     * query order, parsed into a ConfigEntry whose name and start time come from the row. A
     * boundId of -1 means no bound, and the extra clause and its argument are left out. Absent
     * rows, an unparseable ClientRecord and SQL errors are logged and end the call, while a row
     * that does not parse is skipped.
     */
    public final void visitRecords(long targetId, long boundId, RowVisitor visitor) {
        checkOnWorkerThread();
        checkInitialized();
        Cursor cursor = null;
        String ownerKey = null;
        try {
            SQLiteDatabase database = openWritableDatabase();
            String entryKey;
            // The lookup key is always null here, so the id-based query is the one that runs
            if (TextUtils.isEmpty(null)) {
                // The argument order must follow the placeholders in the joined SQL. For example,
                // boundId 7 and targetId 42 give ["7", "42"], while boundId -1 gives ["42"].
                String[] args = boundId != -1L ? new String[]{String.valueOf(boundId), String.valueOf(targetId)} : new String[]{String.valueOf(targetId)};
                String boundClause = boundId != -1L ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                cursor = database.rawQuery(StringDecoder.decode(new byte[]{}, new byte[]{}) + boundClause + StringDecoder.decode(new byte[]{}, new byte[]{}), args);
                if (!cursor.moveToFirst()) {
                    return;
                }
                ownerKey = cursor.getString(0);
                entryKey = cursor.getString(1);
                // Closed here because the variable is reused for the next query; finally only
                // closes whichever cursor the variable holds last.
                cursor.close();
            } else {
                String[] args = boundId != -1L ? new String[]{null, String.valueOf(boundId)} : new String[]{null};
                String boundClause = boundId != -1L ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                cursor = database.rawQuery(StringDecoder.decode(new byte[]{}, new byte[]{}) + boundClause + StringDecoder.decode(new byte[]{}, new byte[]{}), args);
                if (!cursor.moveToFirst()) {
                    return;
                }
                entryKey = cursor.getString(0);
                cursor.close();
            }

            // The owner key and entry key from the first query select the stored ClientRecord row.
            cursor = database.query(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{ownerKey, entryKey}, null, null, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (!cursor.moveToFirst()) {
                coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(ownerKey));
                return;
            }

            byte[] blob = cursor.getBlob(0);
            ClientRecord origin;
            try {
                origin = (ClientRecord) ((EventBatchBuilder) ProtoConverter.mergeFrom(ClientRecord.newBuilder(), blob)).build();
            } catch (IOException e) {
                coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(ownerKey), e);
                return;
            }
            // Only the first ClientRecord row is used; extra rows are logged at info level.
            if (cursor.moveToNext()) {
                coordinator.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(ownerKey));
            }
            cursor.close();
            // The bundle is set before the row query, so the visitor holds it even when no rows
            // follow and visit is never called.
            visitor.bundle = origin;
            String selection;
            String[] selectionArgs;

            // With a bound, boundId is added as a third argument to match the bounded selection.
            if (boundId != -1L) {
                selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                selectionArgs = new String[]{ownerKey, entryKey, String.valueOf(boundId)};
            } else {
                selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                selectionArgs = new String[]{ownerKey, entryKey};
            }
            cursor = database.query(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{},
                    selection, selectionArgs, null, null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!cursor.moveToFirst()) {
                coordinator.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(ownerKey));
                return;
            }

            do {
                long rowId = cursor.getLong(0);
                // Row columns are read by position: 0 is the row id, 1 the name, 2 the start
                // millis and 3 the serialized entry.
                byte[] eventBlob = cursor.getBlob(3);
                EventBatch event;
                try {
                    event = (EventBatch) ProtoConverter.mergeFrom(ConfigEntry.newBuilder(), eventBlob);
                } catch (IOException e) {
                    coordinator.getLogger().warn
                            .logError(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(ownerKey), e);
                    // A continue in a do/while jumps to the moveToNext condition, so the row that
                    // failed to parse is skipped and the next one is still read.
                    continue;
                }
                event.setName(cursor.getString(1));
                event.setStartMillis(cursor.getLong(2));
                // A false from visit ends the walk, and the remaining rows are not read.
                if (!visitor.visit(rowId, (ConfigEntry) event.build())) {
                    return;
                }
            } while (cursor.moveToNext());
        } catch (SQLiteException e) {
            coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(ownerKey), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Reads the stored counter for the key, creating a zeroed row when none exists,
    // then writes it back incremented. Returns the value before the increment, or -1 on failure.
    public final long incrementCounter(String str) {
        Preconditions.checkNotEmpty(str);
        String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        Preconditions.checkNotEmpty(column);
        checkThread();
        checkInitialized();
        SQLiteDatabase writableDatabase = openWritableDatabase();
        // The read-or-create step and the update both run in this transaction, and only the path
        // that reaches setTransactionSuccessful commits. Every other return rolls back at
        // endTransaction, which also discards the zero row inserted for a new key.
        writableDatabase.beginTransaction();
        try {
            long count;
            try {
                String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                String[] strArr = {str};
                // -1 marks that no row exists yet. For example, a stored 4 gives count 4, while a
                // key never seen gives -1 and takes the insert branch.
                count = queryLongOrDefault(prefix + column + suffix, strArr, -1L);
                if (count == -1L) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                    Integer zero = 0;
                    contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), zero);
                    contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), zero);
                    if (writableDatabase.insertWithOnConflict(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            null, contentValues, 5) == -1L) {
                        coordinator.getLogger().error
                                .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(str), column);
                        return -1L;
                    }
                    // The newly inserted row holds 0, so the update below writes 1 and the method
                    // returns 0.
                    count = 0L;
                }
            } catch (SQLiteException e) {
                coordinator.getLogger().error
                        .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(str), column, e);
                // A read or insert error returns 0, not -1, and the transaction is rolled back.
                return 0L;
            }
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                // For example, count 4 writes 5 here and the method returns 4.
                contentValues.put(column, Long.valueOf(1L + count));
                String[] strArr = {str};
                if (writableDatabase.update(StringDecoder.decode(new byte[]{}, new byte[]{}), contentValues,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), strArr) == 0) {
                    coordinator.getLogger().error
                            .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(str), column);
                    // An update that matched no row returns -1 without committing, so any row
                    // inserted above is dropped as well.
                    return -1L;
                }
                writableDatabase.setTransactionSuccessful();
                return count;
            } catch (SQLiteException e) {
                coordinator.getLogger().error
                        .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(str), column, e);
                // An update error returns the old count without committing, so nothing from this
                // call stays stored.
                return count;
            }
        } finally {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Returns the number stored for str, or 0 when the query yields no row. An empty str fails
     * checkNotEmpty, and SQL errors propagate from queryLongOrDefault.
     */
    public final long queryCount(String str) {
        Preconditions.checkNotEmpty(str);
        String[] strArr = {str};
        return queryLongOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), strArr, 0L);
    }

    /**
     * Reads the stored parameter blob for str and turns its items into a Bundle keyed by item
     * name. Returns null when no row exists, when the blob does not parse or when the query fails.
     * Any other throwable is passed on through rethrowUnchecked.
     */
    public final Bundle loadBundle(String str) {
        try {
            checkThread();
            checkInitialized();
            Cursor rawQuery = null;
            try {
                SQLiteDatabase writableDatabase = openWritableDatabase();
                String[] strArr = {str};
                rawQuery = writableDatabase.rawQuery(StringDecoder.decode(new byte[]{}, new byte[]{}), strArr);
                if (!rawQuery.moveToFirst()) {
                    coordinator.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return null;
                }
                byte[] blob = rawQuery.getBlob(0);
                ConfigEntry eventBatch;
                try {
                    // the merge may throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    eventBatch = (ConfigEntry) ((EventBatch) MessageParser.mergeFrom(ConfigEntry.newBuilder(), blob)).build();
                } catch (IOException e) {
                    coordinator.getLogger().error
                            .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(str), e);
                    return null;
                }
                coordinator.getPayloadParser();
                List items = eventBatch.getItemList();
                Bundle bundle2 = new Bundle();
                for (MetricRecord metric : (List<MetricRecord>) items) {
                    // Each item's fields are tested in a fixed order: ratio as double, then score
                    // as float, description as String and timestamp as long. Only the first field
                    // present is kept, and an item with none of them is not put in the Bundle. A
                    // repeated name overwrites the earlier entry.
                    String name = metric.getName();
                    if (metric.hasRatio()) {
                        bundle2.putDouble(name, metric.getRatio());
                    } else if (metric.hasScore()) {
                        bundle2.putFloat(name, metric.getScore());
                    } else if (metric.hasDescription()) {
                        bundle2.putString(name, metric.getDescription());
                    } else if (metric.hasTimestamp()) {
                        bundle2.putLong(name, metric.getTimestamp());
                    }
                }
                return bundle2;
            } catch (SQLiteException e) {
                coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                return null;
            } finally {
                if (rawQuery != null) {
                    rawQuery.close();
                }
            }
        } catch (Throwable th) {
            // rethrows the original throwable unchanged
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Rebuilds a SessionRecord for str from one row read by cursor position, matching what
     * upsertAppMetadata writes, or returns null when no row exists or the query fails. Several
     * NULL cells get fixed values: the flags at 10 and 23 read NULL as true, 17 reads NULL as
     * Integer.MIN_VALUE and 25 reads NULL as 0.
     */
    public final SessionRecord getSessionRecord(String str) {
        try {
            Preconditions.checkNotEmpty(str);
            checkThread();
            checkInitialized();
            Cursor query = null;
            try {
                SQLiteDatabase writableDatabase = openWritableDatabase();
                String[] strArr = {};
                String[] strArr2 = {str};
                query = writableDatabase.query(StringDecoder.decode(new byte[]{}, new byte[]{}), strArr,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), strArr2, null, null, null);
                if (!query.moveToFirst()) {
                    return null;
                }
                SessionRecord record = new SessionRecord(this.core, str);
                record.setName(query.getString(0));
                record.setDescription(query.getString(1));
                record.setUrl(query.getString(2));
                record.setVersion(query.getLong(3));
                record.setTimestamp(query.getLong(4));
                record.setSequence(query.getLong(5));
                record.setEtag(query.getString(6));
                record.setContentType(query.getString(7));
                record.setCount(query.getLong(8));
                record.setOffset(query.getLong(9));
                record.setEnabled(query.isNull(10) || query.getInt(10) != 0);
                record.setPriority(query.getLong(11));
                record.setStartTime(query.getLong(12));
                record.setEndTime(query.getLong(13));
                record.setLastUsed(query.getLong(14));
                record.setUpdateTime(query.getLong(15));
                record.setExpiryTime(query.getLong(16));
                record.setSize(query.isNull(17) ? (long) Integer.MIN_VALUE : query.getInt(17));
                record.setImageUrl(query.getString(18));
                record.setRetryCount(query.getLong(19));
                record.setLastSyncTime(query.getLong(20));
                record.setPendingData(query.getString(21));
                record.setActive(query.isNull(23) || query.getInt(23) != 0);
                record.setErrorMessage(query.getString(24));
                record.setDuration(query.isNull(25) ? 0L : query.getLong(25));
                if (!query.isNull(26)) {
                    // A split limit of -1 keeps trailing empty strings that a plain split would
                    // drop, so an item list ending in an empty entry keeps its length.
                    record.setItems(Arrays.asList(query.getString(26)
                            .split(StringDecoder.decode(new byte[]{}, new byte[]{}), -1)));
                }
                ExperimentFlags.load();
                // The token column is read only when both the global flag and the per-key flag for
                // str are enabled.
                if (coordinator.getConfig().isEnabled(null, SettingsRegistry.trueFlagFSetting)
                        && coordinator.getConfig().isEnabled(str, SettingsRegistry.falseFlagJSetting)) {
                    record.setToken(query.getString(28));
                }
                // Called after every setter above has run.
                record.resetDirty();
                // A second row is only logged; the record built from the first row is returned.
                if (query.moveToNext()) {
                    coordinator.getLogger().error
                            .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(str));
                }
                return record;
            } catch (SQLiteException e) {
                coordinator.getLogger().error
                        .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(str), e);
                return null;
            } finally {
                if (query != null) {
                    query.close();
                }
            }
        } catch (Throwable th) {
            // rethrows the original throwable unchanged
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Loads one ConditionalUserProperty for appId and property name, or returns null when no row
     * matches or the query fails. A NULL origin becomes an empty string. Unlike
     * queryUserAttribute, a value that readColumn cannot map is passed on as null instead of
     * rejecting the row. The cursor is closed by hand on each exit path, including before an
     * unexpected throwable is rethrown.
     */
    public final ConditionalUserProperty loadRecord(String appId, String name) {
        Checks.checkString(appId);
        Checks.checkString(name);
        checkOnWorkerThread();
        checkInitialized();
        Cursor c = null;

        try {
            c = openWritableDatabase().query(StringDecoder.decode(new byte[]{-82, 55, -93, 60, -92, 44, -92, 55, -93, 57, -95, 7, -67, 42, -94, 40, -88, 42, -71, 49, -88, 43}, new byte[]{}),
                new String[]{
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{-60, 34, -39, 55, -41, 53, -62, 53, -44, 15, -60, 57, -35, 53, -61, 36, -47, 61, -64}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                }, StringDecoder.decode(new byte[]{-127, 25, -112, 54, -119, 13, -35, 86, -64, 8, -114, 13, -64, 7, -127, 4, -123, 84, -33}, new byte[]{}), new String[]{
                    appId,
                    name
                }, null, null, null);
            if (!c.moveToFirst()) {
                c.close();
                return null;
            }
            String originAppName = c.getString(0);
            if (originAppName == null) {
                originAppName = "";
            }
            Object valueInput = readColumn(c, 1);
            boolean active = c.getInt(2) != 0;
            String triggerEventName = c.getString(3);
            long triggerTout = c.getLong(4);
            // The event blobs at columns 5, 7 and 10 are turned back into EventData through the
            // payload parser with EventData.CREATOR; insertConditionalProperty writes such fields
            // with parcelToBytes.
            ProtoConverter converter = this.coordinator.getPayloadParser();
            byte[] triggerEventBlob = c.getBlob(5);
            Parcelable.Creator<EventData> creator = EventData.CREATOR;
            EventData triggerEvent = (EventData) converter.unmarshal(triggerEventBlob, creator);
            long timeToLive = c.getLong(6);
            EventData timedOutEvent = this.coordinator.getPayloadParser().unmarshal(c.getBlob(7), creator);
            long createTime = c.getLong(8);
            long triggerTime = c.getLong(9);
            EventData triggeredEvent = this.coordinator.getPayloadParser().unmarshal(c.getBlob(10), creator);
            ParcelableConfig loadRecord = new ParcelableConfig(name, createTime, valueInput, originAppName);
            ConditionalUserProperty conditionalUserProperty = new ConditionalUserProperty(appId, originAppName,
                loadRecord,timeToLive, active, triggerEventName, triggerEvent,
                triggerTout, timedOutEvent, triggerTime, triggeredEvent);
            // A second row is only logged; the property built from the first row is returned.
            if (c.moveToNext()) {
                this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    LogSanitizer.sanitize(appId), this.core.getFormatter().formatUserProperty(name));
            }
            c.close();
            return conditionalUserProperty;
        } catch (SQLiteException e) {
            this.coordinator.getLogger().error.log(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                LogSanitizer.sanitize(appId), this.core.getFormatter().formatUserProperty(name), e);
            if (c != null) {
                c.close();
            }
            return null;
        } catch (Throwable th) {
            if (c != null) {
                c.close();
            }
            throw th;
        }
    }

    /**
     * Passes an increment of 1 and lets only the min and total counters be selected, so callers
     * raise one or both of them by one.
     */
    public final TimingStats getCounters(long period, String appId, boolean incrementMin, boolean incrementTotal) {
        return updateCounters(period, appId, 1, false, false, incrementMin, false, incrementTotal);
    }

    /**
     * Reads appId's stored counters, adds increment to each selected one and writes them all back
     * together with period. Stored values carry over only while the stored period equals period,
     * so a new period starts again from a fresh TimingStats. When no row exists it logs a warning
     * and returns the fresh TimingStats without writing; SQL errors are logged and return whatever
     * was gathered so far.
     */
    public final TimingStats updateCounters(long period, String appId, long increment, boolean incrementEnd, boolean incrementStart, boolean incrementMin, boolean incrementMax, boolean incrementTotal) {
        Checks.checkString(appId);
        checkOnWorkerThread();
        checkInitialized();
        String[] whereArgs = new String[]{appId};
        TimingStats timingStats = new TimingStats();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = openWritableDatabase();

            cursor = database.query(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new String[]{},
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new String[]{appId}, null, null, null);
                if (cursor.moveToFirst()) {
                    // Stored counters are only carried over while they belong to the same period.
                    if (cursor.getLong(0) == period) {
                        timingStats.endTime = cursor.getLong(1);
                        timingStats.startTime = cursor.getLong(2);
                        timingStats.minTime = cursor.getLong(3);
                        timingStats.maxTime = cursor.getLong(4);
                        timingStats.totalTime = cursor.getLong(5);
                    }
                    // For example, with stored period 10 and endTime 3, a call with period 10,
                    // increment 1 and incrementEnd gives endTime 4. A call with period 11 gives
                    // the fresh endTime plus 1, since the stored values were not loaded.
                    if (incrementEnd) {
                        timingStats.endTime += increment;
                    }
                    if (incrementStart) {
                        timingStats.startTime += increment;
                    }
                    if (incrementMin) {
                        timingStats.minTime += increment;
                    }
                    if (incrementMax) {
                        timingStats.maxTime += increment;
                    }
                    if (incrementTotal) {
                        timingStats.totalTime += increment;
                    }
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(period));
                    contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(timingStats.startTime));
                    contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(timingStats.endTime));
                    contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(timingStats.minTime));
                    contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(timingStats.maxTime));
                    contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(timingStats.totalTime));
                    // The update's row count is not checked; the returned TimingStats holds the
                    // new values whether or not the write changed a row.
                    database.update(StringDecoder.decode(new byte[]{}, new byte[]{}), contentValues,
                            StringDecoder.decode(new byte[]{}, new byte[]{}), whereArgs);
                    cursor.close();
                    return timingStats;
                }
                this.coordinator.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId));
                cursor.close();
                return timingStats;
        } catch (SQLiteException e) {
            this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId), e);
            if (cursor != null) {
                cursor.close();
            }
            return timingStats;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Builds an EventCounter from the row for appId and name, or returns null when no row exists
     * or the query fails. NULL cells are mapped as follows: columns 3 and 8 become 0, columns 4 to
     * 6 stay null, and column 7 becomes null, or true only when it holds 1, so any other number
     * reads as false. Column 8 is passed to the constructor right after column 1.
     */
    public final EventCounter loadRow(String appId, String name) {
        Checks.checkString(appId);
        Checks.checkString(name);
        checkOnWorkerThread();
        checkInitialized();
        Cursor cursor = null;
        ArrayList arrayList = new ArrayList(Arrays.asList(new String[]{}));
        try {
            SQLiteDatabase database = openWritableDatabase();

            cursor = database.query(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    (String[]) arrayList.toArray(new String[0]),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new String[]{appId, name}, null, null, null);
                if (cursor.moveToFirst()) {
                    long first = cursor.getLong(0);
                    long second = cursor.getLong(1);
                    long third = cursor.getLong(2);
                    long fourth = cursor.isNull(3) ? 0 : cursor.getLong(3);
                    Long fifth = cursor.isNull(4) ? null : cursor.getLong(4);
                    Long sixth = cursor.isNull(5) ? null : cursor.getLong(5);
                    Long seventh = cursor.isNull(6) ? null : cursor.getLong(6);
                    Boolean flag = cursor.isNull(7) ? null : cursor.getLong(7) == 1;
                    long ninth = cursor.isNull(8) ? 0 : cursor.getLong(8);
                    EventCounter eventCounter = new EventCounter(appId, name, first, second,
                        ninth, third, fourth, fifth, sixth, seventh, flag);
                    // A second row is only logged; the counter built from the first row is
                    // returned.
                    if (cursor.moveToNext()) {
                        this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{12, -79, 63, -2, 38, -85, 39, -86, 34, -82, 39, -69, 107, -84, 46, -67, 36, -84, 47, -83, 107, -72, 36, -84, 107, -69, 61, -69, 37, -86, 107, -65, 44, -71, 57, -69, 44, -65, 63, -69, 56, -14, 107, -69, 51, -82, 46, -67, 63, -69, 47, -2, 36, -80, 46, -16, 107, -65, 59, -82, 2, -70}, new byte[]{}), LogSanitizer.sanitize(appId));
                    }
                    cursor.close();
                    return eventCounter;
                }
                cursor.close();
                return null;
        } catch (SQLiteException e) {
            this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(appId), this.core.getFormatter().formatEventName(name), e);
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

  /**
   * Builds a selection from key plus optional type and name filters and passes it to readRecords.
   * Each filter appends its clause and its argument together, which keeps placeholders and
   * arguments in the same order; an empty or null filter is left out. The name argument gets a
   * fixed suffix before binding. For example, key and name give [key, name + suffix], and key
   * alone gives [key].
   */
  public final List queryRecordsByKey(String key, String type, String name) {
    Preconditions.checkNotEmpty(key);
    checkOnWorkerThread();
    checkInitialized();

    List<String> selectionArgs = new ArrayList<>(3);
    selectionArgs.add(key);
    StringBuilder selection =
        new StringBuilder(StringDecoder.decode(new byte[] {}, new byte[] {}));
    if (!TextUtils.isEmpty(type)) {
      selectionArgs.add(type);
      selection.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    if (!TextUtils.isEmpty(name)) {
      selectionArgs.add(name + StringDecoder.decode(new byte[] {}, new byte[] {}));
      selection.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    String[] selectionArgsArr = selectionArgs.toArray(new String[selectionArgs.size()]);
    return readRecords(selection.toString(), selectionArgsArr);
  }

  /**
   * Runs selection with selectionArgs over the table queried here, with the query's own column
   * list, order and limit, and returns at most 1000 ConditionalUserProperty objects in query
   * order. On an SQL error it logs and returns Collections.emptyList(), which rejects changes.
   */
  public final List readRecords(String selection, String[] selectionArgs) {
    checkOnWorkerThread();
    checkInitialized();

    List<ConditionalUserProperty> result = new ArrayList<>();
    String limit = StringDecoder.decode(new byte[] {}, new byte[] {});
    Cursor cursor = null;
    try {
      cursor =
          openWritableDatabase()
              .query(
                  StringDecoder.decode(
                      new byte[] {
                        111, 57, 98, 50, 101, 34, 101, 57, 98, 55, 96, 9, 124, 36, 99, 38, 105, 36,
                        120, 63, 105, 37
                      },
                      new byte[] {}),
                  new String[] {
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(
                        new byte[] {
                          34, -22, 63, -1, 49, -3, 36, -57, 51, -18, 51, -10, 34, -57, 56, -7, 59, -3
                        },
                        new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(
                        new byte[] {
                          -59, -76, -61, -89, -46, -81, -55, -88, -7, -78, -49, -85, -61, -75, -46,
                          -89, -53, -74
                        },
                        new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(
                        new byte[] {
                          111, 36, 114, 49, 124, 51, 105, 51, 127, 9, 111, 63, 118, 51, 104, 34, 122,
                          59, 107
                        },
                        new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {})
                  },
                  selection,
                  selectionArgs,
                  null /* groupBy */,
                  null /* having */,
                  StringDecoder.decode(new byte[] {}, new byte[] {}) /* orderBy */,
                  limit);

      if (!cursor.moveToFirst()) {
        return result;
      }

      do {
        // Checked before adding, so once 1000 rows are held, the next row triggers the log and the
        // loop ends with exactly 1000 items, even if more rows remain.
        if (result.size() >= 1000) {
          this.coordinator
              .getTelemetry()
              .error
              .log(
                  StringDecoder.decode(
                      new byte[] {
                        -20, 41, -33, 40, -98, 33, -47, 62, -37, 108, -54, 36, -33, 34, -98, 56, -42,
                        41, -98, 33, -33, 52, -98, 45, -46, 32, -47, 59, -37, 40, -98, 47, -47, 34,
                        -38, 37, -54, 37, -47, 34, -33, 32, -98, 60, -52, 35, -50, 41, -52, 56, -41,
                        41, -51, 96, -98, 37, -39, 34, -47, 62, -41, 34, -39, 108, -37, 52, -54, 62,
                        -33
                      },
                      new byte[] {}),
                  1000);
          break;
        }

        // Columns are read by position from 0 to 12. The value comes from readColumn and may be
        // null, and the three event blobs are unmarshalled with EventData.CREATOR.
        String appId = cursor.getString(0);
        String origin = cursor.getString(1);
        String mname = cursor.getString(2);
        Object value = readColumn(cursor, 3);
        boolean active = cursor.getInt(4) != 0;
        String triggerEventName = cursor.getString(5);
        long triggerTimeout = cursor.getLong(6);
        EventData timedOutEvent =
            this.coordinator.getPayloadParser()
                .unmarshal(cursor.getBlob(7), EventData.CREATOR);
        long triggeredTimestamp = cursor.getLong(8);
        EventData triggeredEvent =
            this.coordinator.getPayloadParser()
                .unmarshal(cursor.getBlob(9), EventData.CREATOR);
        long timeToLive = cursor.getLong(10);
        long creationTimestamp = cursor.getLong(11);
        EventData expiredEvent =
            this.coordinator.getPayloadParser()
                .unmarshal(cursor.getBlob(12), EventData.CREATOR);

        result.add(
            new ConditionalUserProperty(
                appId,
                origin,
                new ParcelableConfig(mname, timeToLive, value, origin),
                triggeredTimestamp,
                active,
                triggerEventName,
                timedOutEvent,
                triggerTimeout,
                triggeredEvent,
                creationTimestamp,
                expiredEvent));
      } while (cursor.moveToNext());

      return result;
    } catch (SQLiteException e) {
      this.coordinator
          .getTelemetry()
          .error
          .logError(StringDecoder.decode(new byte[] {}, new byte[] {}), e);
      return Collections.emptyList();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * Returns attribute rows for appId, optionally narrowed by origin and by name, with a fixed
   * suffix appended to the name argument, in the same way as queryRecordsByKey builds its
   * selection. At most 1000 rows are returned. Rows whose value readColumn cannot map are logged
   * and left out, and an SQL error gives Collections.emptyList().
   */
  public final List loadItems(String appId, String origin, String name) {
    Preconditions.checkNotEmpty(appId);
    checkOnWorkerThread();
    checkInitialized();

    List<UserAttribute> rawEvents = new ArrayList<>();
    String limit = StringDecoder.decode(new byte[] {}, new byte[] {});
    Cursor cursor = null;
    try {
      List<String> selectionArgs = new ArrayList<>(3);
      selectionArgs.add(appId);
      StringBuilder selection = new StringBuilder(
              StringDecoder.decode(new byte[] {}, new byte[] {}));
      if (!TextUtils.isEmpty(origin)) {
        selectionArgs.add(origin);
        selection.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      if (!TextUtils.isEmpty(name)) {
        selectionArgs.add(name + StringDecoder.decode(new byte[] {}, new byte[] {}));
        selection.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      String[] selectionArgsArr = selectionArgs.toArray(
              new String[selectionArgs.size()]);

      cursor =
              openWritableDatabase()
                      .query(
                              StringDecoder.decode(new byte[] {}, new byte[] {}),
                              new String[] {},
                              selection.toString(),
                              selectionArgsArr,
                              null /* groupBy */,
                              null /* having */,
                              StringDecoder.decode(new byte[] {}, new byte[] {}) /* orderBy */,
                              limit);

      if (!cursor.moveToFirst()) {
        return rawEvents;
      }

      do {
        if (rawEvents.size() >= 1000) {
          this.coordinator
                  .getTelemetry()
                  .error
                  .log(
                          StringDecoder.decode(new byte[] {}, new byte[] {}),
                          1000);
          break;
        }

        String name2 = cursor.getString(0);
        long timestamp = cursor.getLong(1);
        Object value = readColumn(cursor, 2);
        // origin is overwritten with each row's origin, so the log calls after this point show the
        // current row's origin, not the filter passed in.
        origin = cursor.getString(3);

        if (value == null) {
          this.coordinator
                  .getTelemetry()
                  .error
                  .log(
                          StringDecoder.decode(new byte[] {}, new byte[] {}),
                          LogSanitizer.sanitize(appId),
                          origin,
                          name);
        } else {
          rawEvents.add(new UserAttribute(appId, origin, name2, timestamp, value));
        }
      } while (cursor.moveToNext());

      return rawEvents;
    } catch (SQLiteException e) {
      this.coordinator
              .getTelemetry()
              .error
              .log(
                      StringDecoder.decode(new byte[] {}, new byte[] {}),
                      LogSanitizer.sanitize(appId),
                      origin,
                      e);
      return Collections.emptyList();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * Starts a transaction on the database from openWritableDatabase. Callers end it with
   * endTransaction and call setTransactionSuccessful first to commit; without that call,
   * endTransaction rolls the work back.
   */
  public final void beginTransaction() {
    checkInitialized();
    openWritableDatabase().beginTransaction();
  }

  /**
   * Ends the transaction begun by beginTransaction, committing only if setTransactionSuccessful
   * was called since it began.
   */
  public final void endTransaction() {
    checkInitialized();
    openWritableDatabase().endTransaction();
  }

  /**
   * Nothing to set up here; the fields are assigned in the constructor.
   */
  @Override
  public final void onInitialize() {}

    /**
     * Replaces all stored batches for dbName with batches. First it renames events, event items
     * and user properties in place through StringTranslator and TextReplacer and writes the
     * rebuilt batches back into the list, so the list must support set. One transaction then runs
     * two deletes for dbName and inserts each batch's events and properties. It removes a batch's
     * rows when that batch cannot be stored completely, then trims rows beyond a configured
     * maximum. The work commits only at the end, and an exception anywhere rolls it back.
     */
    public final void storeBatches(String dbName, List<BatchEntry> batches) {
        int i;
        int i2;
        BatchEntry batch;
        BatchEntryBuilder builder;
        FilterClause newFilter;
        FilterClauseBuilder builder3;
        UserPropertyEntry property;
        UserPropertyBuilder newProp;
        for (i = 0; i < batches.size(); i++) {
            batch = (BatchEntry) batches.get(i);
            builder = (BatchEntryBuilder) batch.toBuilder();
            if (builder.getEventCount() != 0) {
                for (i2 = 0; i2 < builder.getEventCount(); i2++) {
                    ConfigMessageBuilder event = (ConfigMessageBuilder) builder.getEvent(i2).toBuilder();
                    ConfigMessageBuilder temp = (ConfigMessageBuilder) event.clone();
                    boolean changed = false;
                    String translatedName = StringTranslator.translateReverse(event.getName());
                    // A null translation leaves the name as it is; only a change marks the event
                    // for writing back.
                    if (translatedName != null) {
                        temp.setName(translatedName);
                        changed = true;
                    }
                    for (int k = 0; k < event.getItemsCount(); k++) {
                        FilterClause tempFilterClause = event.getItem(k);
                        String translatedFilterClause = TextReplacer.replaceEach(tempFilterClause.getName(), Constants.emptyValues, Constants.emptyKeys);
                        if (translatedFilterClause != null) {
                            builder3 = (FilterClauseBuilder) tempFilterClause.toBuilder();
                            builder3.setName(translatedFilterClause);
                            newFilter = (FilterClause) builder3.build();
                            temp.setItem(k, newFilter);
                            changed = true;
                        }
                    }
                    // The changed copy goes into the batch builder and the batch is rebuilt into
                    // its slot in batches. Because builder is kept across the loop, later rebuilds
                    // include earlier changes.
                    if (changed) {
                        builder.setEvent(i2, temp);
                        batches.set(i, (BatchEntry) builder.build());
                    }
                }
            }
            if (builder.getUserPropertyCount() != 0) {
                for (i2 = 0; i2 < builder.getUserPropertyCount(); i2++) {
                    property = builder.getUserProperty(i2);
                    String translatedStr = TextReplacer.replaceEach(property.getName(), StringConstants.keyNames, StringConstants.valueNames);
                    // Properties follow the same rule: a null replacement keeps the name, and any
                    // change rebuilds the batch from the shared builder.
                    if (translatedStr != null) {
                        newProp = (UserPropertyBuilder) property.toBuilder();
                        newProp.setName(translatedStr);
                        builder.setUserProperty(i2, newProp);
                        batches.set(i, (BatchEntry) builder.build());
                    }
                }
            }
        }
        checkInitialized();
        checkNotMainThread();
        Preconditions.checkNotEmpty(dbName);
        SQLiteDatabase db = openWritableDatabase();
        // This transaction covers the deletes, inserts and trimming below.
        db.beginTransaction();
        try {
            checkInitialized();
            checkNotMainThread();
            Preconditions.checkNotEmpty(dbName);
            SQLiteDatabase db2 = openWritableDatabase();
            // These two deletes clear the rows already stored for dbName before the new ones are
            // inserted.
            db2.delete(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), new String[]{dbName});
            db2.delete(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), new String[]{dbName});
            for (BatchEntry batch2 : batches) {
                checkInitialized();
                checkNotMainThread();
                Preconditions.checkNotEmpty(dbName);
                Preconditions.checkNotNull(batch2);
                // A batch without an id is logged and skipped in the else branch below.
                if (batch2.hasId()) {
                    i = batch2.getId();
                    // A batch with an incomplete entry is skipped as a whole
                    boolean valid = true;
                    // Validation finishes before any insert, so a batch skipped here leaves no
                    // rows behind.
                    for (ConfigMessage param : batch2.getEventsList()) {
                        if (!param.hasId()) {
                            this.coordinator.getLogger().info.log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName), i);
                            valid = false;
                            break;
                        }
                    }
                    if (valid) {
                        for (UserPropertyEntry property2 : batch2.getUserPropertiesList()) {
                            if (!property2.hasFilterId()) {
                                this.coordinator.getLogger().info.log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName), i);
                                valid = false;
                                break;
                            }
                        }
                    }
                    if (!valid) {
                        continue;
                    }
                    boolean stored = true;
                    for (ConfigMessage param2 : batch2.getEventsList()) {
                        checkInitialized();
                        checkNotMainThread();
                        Preconditions.checkNotEmpty(dbName);
                        Preconditions.checkNotNull(param2);
                        // An empty event name stops this batch; rows already inserted for it are
                        // removed further down.
                        if (param2.getName().isEmpty()) {
                            this.coordinator.getLogger().info.log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName), i, String.valueOf(param2.hasId() ? Integer.valueOf(param2.getId()) : null));
                            stored = false;
                            break;
                        }
                        byte[] v = param2.toByteArray();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(StringDecoder.decode(new byte[0], new byte[0]), dbName);
                        contentValues.put(StringDecoder.decode(new byte[0], new byte[0]), Integer.valueOf(i));
                        contentValues.put(StringDecoder.decode(new byte[0], new byte[0]), param2.hasId() ? Integer.valueOf(param2.getId()) : null);
                        contentValues.put(StringDecoder.decode(new byte[0], new byte[0]), param2.getName());
                        contentValues.put(StringDecoder.decode(new byte[0], new byte[0]), param2.hasUsesLastTime() ? Boolean.valueOf(param2.usesLastTime()) : null);
                        contentValues.put(StringDecoder.decode(new byte[0], new byte[0]), v);
                        try {
                            // A -1 from this event insert is only logged and the loop goes on,
                            // whereas in the property loop a -1 marks the batch as not stored.
                            if (openWritableDatabase().insertWithOnConflict(StringDecoder.decode(new byte[0], new byte[0]), null, contentValues, 5) == -1) {
                                this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName));
                            }
                        } catch (SQLiteException e) {
                            this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName), e);
                            stored = false;
                            break;
                        }
                    }
                    if (stored) {
                        for (UserPropertyEntry property3 : batch2.getUserPropertiesList()) {
                            checkInitialized();
                            checkNotMainThread();
                            Preconditions.checkNotEmpty(dbName);
                            Preconditions.checkNotNull(property3);
                            if (property3.getName().isEmpty()) {
                                this.coordinator.getLogger().info.log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName), i, String.valueOf(property3.hasFilterId() ? Integer.valueOf(property3.getFilterId()) : null));
                                stored = false;
                                break;
                            }
                            byte[] n = property3.toByteArray();
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put(StringDecoder.decode(new byte[0], new byte[0]), dbName);
                            contentValues2.put(StringDecoder.decode(new byte[0], new byte[0]), Integer.valueOf(i));
                            contentValues2.put(StringDecoder.decode(new byte[0], new byte[0]), property3.hasFilterId() ? Integer.valueOf(property3.getFilterId()) : null);
                            contentValues2.put(StringDecoder.decode(new byte[0], new byte[0]), property3.getName());
                            // Optional booleans are stored as NULL when absent; otherwise
                            // ContentValues stores them as 1 or 0.
                            contentValues2.put(StringDecoder.decode(new byte[0], new byte[0]), property3.hasSessionScoped() ? Boolean.valueOf(property3.isSessionScoped()) : null);
                            contentValues2.put(StringDecoder.decode(new byte[0], new byte[0]), n);
                            try {
                                if (openWritableDatabase().insertWithOnConflict(StringDecoder.decode(new byte[0], new byte[0]), null, contentValues2, 5) == -1) {
                                    this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName));
                                    stored = false;
                                    break;
                                }
                            } catch (SQLiteException e2) {
                                this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName), e2);
                                stored = false;
                                break;
                            }
                        }
                    }
                    // Rows of a batch that could not be stored completely are removed again
                    if (!stored) {
                        checkInitialized();
                        checkNotMainThread();
                        Preconditions.checkNotEmpty(dbName);
                        db2 = openWritableDatabase();
                        // Both deletes are keyed by dbName and this batch's id, so only the
                        // partial rows of this batch go.
                        db2.delete(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), new String[]{dbName, String.valueOf(i)});
                        db2.delete(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), new String[]{dbName, String.valueOf(i)});
                    }
                } else {
                    this.coordinator.getLogger().info.log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName));
                }
            }
            // Batch ids are collected in list order, with null for a batch that has none; a null
            // later cancels the trim.
            List<Integer> eventIds = new ArrayList();
            for (BatchEntry bEntry : batches) {
                eventIds.add(bEntry.hasId() ? Integer.valueOf(bEntry.getId()) : null);
            }
            Preconditions.checkNotEmpty(dbName);
            checkInitialized();
            checkNotMainThread();
            db2 = openWritableDatabase();
            // break trimRecords leaves this block and skips the trim, but the transaction still
            // commits below.
            trimRecords:
            {
                long count;
                try {
                    count = queryLong(StringDecoder.decode(new byte[0], new byte[0]), new String[]{dbName});
                } catch (SQLiteException e22) {
                    this.coordinator.getLogger().error.log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName), e22);
                    break trimRecords;
                }
                // The maximum is the per-dbName setting clamped to the range 0 to 2000. For
                // example, 5000 gives 2000, -3 gives 0 and 200 stays 200.
                int max = Math.max(0, Math.min(2000, this.coordinator.getConfig().getInt(dbName, SettingsRegistry.count200Setting)));
                // Trimming runs only when more than max rows are stored. dbName and max are bound
                // as the delete's arguments, while the batch ids are joined into the clause text.
                if (count > ((long) max)) {
                    List<String> stringEventIds = new ArrayList();
                    for (i = 0; i < eventIds.size(); i++) {
                        Integer eventId = (Integer) eventIds.get(i);
                        // A single batch without an id cancels the whole trim.
                        if (eventId == null) {
                            break trimRecords;
                        }
                        stringEventIds.add(Integer.toString(eventId.intValue()));
                    }
                    String join = TextUtils.join(StringDecoder.decode(new byte[0], new byte[0]), stringEventIds);
                    String qK = StringDecoder.decode(new byte[0], new byte[0]);
                    String qR = StringDecoder.decode(new byte[0], new byte[0]);
                    db2.delete(StringDecoder.decode(new byte[0], new byte[0]), new StringBuilder().append(StringDecoder.decode(new byte[0], new byte[0])).append(qK + join + qR).append(StringDecoder.decode(new byte[0], new byte[0])).toString(), new String[]{dbName, Integer.toString(max)});
                }
            }
            // The commit happens only here, after the trim step, so an exception from any earlier
            // step rolls back the deletes and inserts together.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Marks the current transaction to be committed at the next endTransaction.
     */
    public final void setTransactionSuccessful() {
        checkInitialized();
        openWritableDatabase().setTransactionSuccessful();
    }

    // Stores the app's default event parameters as one event record (the row loadBundle reads back);
    // params the core can't keep are left out.
    public final void storeDefaultParams(String appId, Bundle params) {
        checkOnWorkerThread();
        checkInitialized();
        BundleWrapper checked = EventParams.checkedParams(this.core, params);
        EventBatch event = ConfigEntry.newBuilder();
        for (String key : checked.map.keySet()) {
            // Each entry of the checked map becomes one item named by its key, with its value set
            // through the payload parser's setParamValue; loadBundle reads the items back by name.
            EventParamBuilder param = MetricRecord.newBuilder();
            param.setName(key);
            this.coordinator.getPayloadParser().setParamValue(param, checked.map.get(key));
            event.addItem(param);
        }
        byte[] bytes = event.build().toByteArray();
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bytes);
        try {
            // Mode 5 is CONFLICT_REPLACE, so a row that clashes with this one is replaced; errors
            // and a -1 result are only logged.
            if (openWritableDatabase().insertWithOnConflict(StringDecoder.decode(new byte[]{}, new byte[]{}), null, values, 5) == -1L) {
                this.coordinator.getLogger().error.log("Failed to insert default event parameters", LogSanitizer.sanitize(appId));
            }
        } catch (SQLiteException e) {
            this.coordinator.getLogger().error.log("Error storing default event parameters", LogSanitizer.sanitize(appId), e);
        }
    }

    // The stored main event of a complex event and how many extra-parameter events it still waits for
    // (the rows insertBlobRecord writes); null when there is none.
    public final Pair<ConfigEntry, Long> loadMainEvent(String appId, Long eventId) {
        checkOnWorkerThread();
        checkInitialized();
        Cursor cursor = null;
        try {
            // The selection joins two column names with "=? and ", giving two placeholders bound
            // to appId and eventId in that order. eventId goes through String.valueOf, so a null
            // eventId becomes the text "null".
            cursor = openWritableDatabase().query(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})},
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + "=? and " + StringDecoder.decode(new byte[]{}, new byte[]{}) + "=?",
                    new String[]{appId, String.valueOf(eventId)}, null, null, null);
            if (!cursor.moveToFirst()) {
                this.coordinator.getLogger().verbose.log("Main event not found");
                return null;
            }
            byte[] blob = cursor.getBlob(0);
            // Column 1 is returned with the parsed event as the pair's second value; if column 0
            // fails to parse, the method returns null instead.
            Long remaining = Long.valueOf(cursor.getLong(1));
            try {
                ConfigEntry event = (ConfigEntry) ((EventBatch) ProtoConverter.mergeFrom(ConfigEntry.newBuilder(), blob)).build();
                return Pair.create(event, remaining);
            } catch (IOException e) {
                this.coordinator.getLogger().error.log("Failed to merge main event", LogSanitizer.sanitize(appId), eventId, e);
                return null;
            }
        } catch (SQLiteException e) {
            this.coordinator.getLogger().error.log("Error selecting main event", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Drops the app's stored main events.
    public final void clearMainEvents(String appId) {
        checkOnWorkerThread();
        checkInitialized();
        this.coordinator.getLogger().verbose.log("Clearing complex main event info", LogSanitizer.sanitize(appId));
        try {
            // The delete binds appId to its one placeholder, and failures are only logged.
            openWritableDatabase().delete(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + "=?", new String[]{appId});
        } catch (SQLiteException e) {
            this.coordinator.getLogger().error.log("Error clearing complex main event", e);
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so a checked throwable passes through without
     * a throws clause. The method never returns normally; its RuntimeException return type only
     * lets callers write throw rethrowUnchecked(th), which Java accepts as ending that path.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    // the name some callers give getSessionRecord
    public final SessionRecord loadRecord(String str) {
        // A one-argument overload of loadRecord: unlike loadRecord(appId, name), which returns a
        // ConditionalUserProperty, this one returns getSessionRecord's SessionRecord.
        return getSessionRecord(str);
    }

    // the names some callers give openWritableDatabase and deleteUserAttribute
    public final SQLiteDatabase getDatabase() {
        return openWritableDatabase();
    }

    public final SQLiteDatabase getWritableDatabase() {
        return openWritableDatabase();
    }

    public final void deleteUserProperty(final String appId, final String name) {
        deleteUserAttribute(appId, name);
    }

    // the names some callers give the transaction calls and readRecords
    public final void beginTransaction2() {
        beginTransaction();
    }

    public final void endTransaction2() {
        endTransaction();
    }

    public final void markTransactionSuccessful() {
        setTransactionSuccessful();
    }

    public final List executeRawQuery(String selection, String[] selectionArgs) {
        // Takes a selection and its arguments, not a full SQL statement, because readRecords
        // supplies the table, columns, order and limit.
        return readRecords(selection, selectionArgs);
    }
}
