package unnamed;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordDao extends BaseDao {

    public static final String[] EMPTY_ARRAY = { };
    public final DatabaseConnection dbConnection;
    public final DatabaseOpenHelper dbHelper;

    public RecordDao(AppCoordinator coordinator) {
        super(coordinator);
        this.dbConnection = new DatabaseConnection(this.coordinator.clock);

        Context context = this.coordinator.context;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        this.dbHelper = new DatabaseOpenHelper(this, context);
    }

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
            throw e;
        } finally {
            if (rawCursor != null)
                rawCursor.close();
        }
    }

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
            this.coordinator.logger().error.log(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    LogSanitizer.sanitize(colName), this.coordinator.nameFormatter.formatName(colValue), e);
            return 0;
        }
    }

    public final long queryLongOrDefault(String rawStmt, String[] rawArgs, long dfValue) {
        SQLiteDatabase db = this.openWritableDatabase();
        Cursor rawCursor = null;
        try {
            rawCursor = db.rawQuery(rawStmt, rawArgs);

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

            long timestamp = rawCursor.getLong(0);
            Object value = this.readColumn(rawCursor, 1);
            if (value == null)
                return null;

            String eventSrc = rawCursor.getString(2);
            UserAttribute eventRec = new UserAttribute(
                    appId,
                    eventSrc,
                    name,
                    timestamp,
                    value);

            if (rawCursor.moveToNext())
                this.coordinator.logger().error.log(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        LogSanitizer.sanitize(appId));

            return eventRec;
        } catch (SQLiteException e) {
            this.coordinator.logger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    LogSanitizer.sanitize(appId),
                    this.coordinator.nameFormatter.formatName(name),
                    e
            );
        } finally {
            if (rawCursor != null)
                rawCursor.close();
        }
        return null;
    }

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

            do {
                String eventName = rawCursor.getString(0);
                String eventSrc = rawCursor.getString(1);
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

    public final void deleteByIds(List idsToClear) {
        checkOnWorkerThread();
        checkInitialized();
        if (idsToClear.size() == 0)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (!this.databaseExists())
            return;

        String idsStr = TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), idsToClear);
        StringBuilder sb = new StringBuilder();
        DecodedPrefix.append(new byte[]{}, new byte[]{}, sb, idsStr);
        String idsQuery = DecodedAppender.appendAndBuild(new byte[]{-102}, new byte[]{}, sb);
        StringBuilder countSb = new StringBuilder();
        DecodedPrefix.append(new byte[]{}, new byte[]{}, countSb, idsQuery);

        long rowCount = this.queryLong(countSb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString(), null);
        if (rowCount > 0L) {
            this.coordinator.logger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            SQLiteDatabase db = this.openWritableDatabase();
            String deleteSql = StringDecoder.decode(new byte[]{}, new byte[]{}) + idsQuery + StringDecoder.decode(new byte[]{}, new byte[]{});
            db.execSQL(deleteSql);
        } catch (SQLiteException e) {
            this.coordinator.logger().error.log(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    e);
        }
    }

    public final void cleanupExpiredRows() {
        checkOnWorkerThread();
        checkInitialized();
        if (!this.databaseExists())
            return;

        long last = this.service.prefs.lastCleanupTime.get();

        long currentUptimeMs = SystemClock.elapsedRealtime();
        long timeSinceLastDeleteMs = Math.abs(currentUptimeMs - last);

        // Runs at most once per configured interval
        long cleanupIntervalMs = (Long) AppContract.cleanupInterval.get(null);

        if (timeSinceLastDeleteMs > cleanupIntervalMs) {
            this.service.prefs.lastCleanupTime.set(currentUptimeMs);

            checkOnWorkerThread();
            checkInitialized();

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
            if (rowsDeleted > 0) {
                this.coordinator.logger().verbose.log(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        rowsDeleted);
            }
        }
    }
}
