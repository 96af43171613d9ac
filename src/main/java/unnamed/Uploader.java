/*
 * Stores parcelled records in a local SQLite database, trims the oldest rows when an insert finds
 * 100000 or more, and hands records back in batches of up to 100. Each batch is read and then
 * removed by a delete keyed on the last row id read, in the same transaction. Every method first
 * calls ensureInitialized and then gets its handle from openDatabase, which returns null once
 * databaseDisabled is set. Full-disk and other SQLite errors set that flag, so a single failure
 * turns later purges, inserts and reads into early returns. A locked database is instead retried
 * up to five times, sleeping a little longer before each retry.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Keeps parcelled records in a local SQLite database and reads them back in batches.
 */
public final class Uploader extends BaseComponent {
    /**
     * Supplies the writable database that openDatabase hands out; built once in the constructor
     * with this component and the core's context.
     */
    public final LocalDatabaseHelper dbHelper;
    /**
     * Once true, openDatabase returns null and purge, insert and read return early; no code in
     * this class sets it back to false.
     */
    public boolean databaseDisabled;

    @Override // unnamed.BaseComponent
    public final boolean isEnabled() {
        return false;
    }

    /**
     * The helper is only asked for a writable database later, inside openDatabase.
     */
    public Uploader(AnalyticsCore analyticsCore) {
        super(analyticsCore);
        Context context = this.core.context;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        this.dbHelper = new LocalDatabaseHelper(this, context);
    }

    /**
     * Returns null when disabled, and disables the component when the helper gives no database, so
     * the helper is not asked again. Callers own the returned handle and close it.
     */
    public final SQLiteDatabase openDatabase() {
        if (this.databaseDisabled) {
            return null;
        }
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        if (writableDatabase != null) {
            return writableDatabase;
        }
        this.databaseDisabled = true;
        return null;
    }

    public final boolean purgeOldRecords() {
        ensureInitialized();
        if (this.databaseDisabled) {
            return false;
        }
        // Skips opening the database when its file is not there yet, so there is nothing to purge.
        if (databaseFileExists()) {
            // Retries while the database is locked, waiting a little longer each time.
            int sleepMillis = 5;
            // Sleeps grow by 20 ms after each lock: 5, 25, 45, 65 and 85 ms, about 225 ms over the
            // five attempts.
            for (int attempt = 0; attempt < 5; attempt++) {
                SQLiteDatabase database = null;
                try {
                    database = openDatabase();
                    // A null handle also ends the loop after a full-disk or SQLite error in an
                    // earlier attempt, because that error set databaseDisabled and openDatabase
                    // now returns null.
                    if (database == null) {
                        this.databaseDisabled = true;
                        return false;
                    }
                    database.beginTransaction();
                    // Passes 3 as the only argument of the decoded where clause; readRecords also
                    // treats type 3 apart, logging it instead of returning it.
                    database.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{Integer.toString(3)});
                    database.setTransactionSuccessful();
                    // Ending the transaction after setTransactionSuccessful commits the delete.
                    database.endTransaction();
                    database.close();
                    return true;
                } catch (SQLiteFullException e) {
                    this.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    this.databaseDisabled = true;
                    if (database != null) {
                        database.close();
                    }
                } catch (SQLiteDatabaseLockedException e) {
                    // Only a lock is worth retrying, so this is the one case that leaves
                    // databaseDisabled unchanged.
                    SystemClock.sleep(sleepMillis);
                    sleepMillis += 20;
                    if (database != null) {
                        database.close();
                    }
                } catch (SQLiteException e) {
                    // Ends any open transaction before closing, so the handle does not close with
                    // a transaction still active.
                    if (database != null && database.inTransaction()) {
                        database.endTransaction();
                    }
                    this.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    this.databaseDisabled = true;
                    if (database != null) {
                        database.close();
                    }
                } catch (Throwable throwable) {
                    if (database != null) {
                        database.close();
                    }
                    throw throwable;
                }
            }
            // Reached only after five lock failures in a row.
            this.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public final boolean insertRecord(int type, byte[] data) {
        ensureInitialized();
        if (this.databaseDisabled) {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        // The first decoded column holds the record type, the second the raw parcel bytes.
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(type));
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        // Fails fast with a NullPointerException before any database work if the core is missing.
        Objects.requireNonNull(this.core);
        // Retries while the database is locked, waiting a little longer each time.
        int sleepMillis = 5;
        for (int attempt = 0; attempt < 5; attempt++) {
            Cursor cursor = null;
            SQLiteDatabase database = null;
            try {
                database = openDatabase();
                if (database == null) {
                    this.databaseDisabled = true;
                    return false;
                }
                database.beginTransaction();
                // The raw query's first column is read as the current row count; it stays 0 when
                // the cursor is null or empty.
                cursor = database.rawQuery(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                long rowCount = 0;
                if (cursor != null && cursor.moveToFirst()) {
                    rowCount = cursor.getLong(0);
                }
                if (rowCount >= 100000) {
                    this.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // At exactly 100000 rows this gives 1, which is passed as the delete's
                    // argument. When the number of rows removed differs, the target, the deleted
                    // count and the shortfall are logged.
                    long excess = (100000 - rowCount) + 1;
                    long deleted = (long) database.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{Long.toString(excess)});
                    if (deleted != excess) {
                        this.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(excess), Long.valueOf(deleted), Long.valueOf(excess - deleted));
                    }
                }
                // The trim and the insert share one transaction, so they commit together or
                // neither does. insertOrThrow raises an exception on failure instead of returning
                // -1.
                database.insertOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), null, contentValues);
                database.setTransactionSuccessful();
                database.endTransaction();
                if (cursor != null) {
                    cursor.close();
                }
                database.close();
                return true;
            } catch (SQLiteFullException e) {
                this.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                this.databaseDisabled = true;
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            } catch (SQLiteDatabaseLockedException e) {
                SystemClock.sleep(sleepMillis);
                sleepMillis += 20;
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            } catch (SQLiteException e) {
                if (database != null && database.inTransaction()) {
                    database.endTransaction();
                }
                this.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                this.databaseDisabled = true;
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            } catch (Throwable throwable) {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
                throw throwable;
            }
        }
        // Reached only when all five attempts found the database locked.
        this.core.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * Returns null when disabled or still locked after five attempts, and an empty list when no
     * database file exists; callers can tell a failure from an empty store.
     */
    public final List readRecords() {
        ensureInitialized();
        if (this.databaseDisabled) {
            return null;
        }
        ArrayList records = new ArrayList();
        // No file means nothing has been stored, so an empty list is returned without creating the
        // database.
        if (!databaseFileExists()) {
            return records;
        }
        // Retries while the database is locked, waiting a little longer each time.
        int sleepMillis = 5;
        for (int attempt = 0; attempt < 5; attempt++) {
            Cursor cursor = null;
            SQLiteDatabase database = null;
            try {
                database = openDatabase();
                if (database == null) {
                    this.databaseDisabled = true;
                    return null;
                }
                database.beginTransaction();
                long startId;
                Cursor idCursor = null;
                try {
                    // The first column of the first matching row becomes startId; -1 marks an
                    // empty result, and the finally block closes this cursor on every path.
                    idCursor = database.query(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, null, null, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (idCursor.moveToFirst()) {
                        startId = idCursor.getLong(0);
                    } else {
                        startId = -1;
                    }
                } finally {
                    if (idCursor != null) {
                        idCursor.close();
                    }
                }
                String selection;
                String[] selectionArgs;
                // With no start id found, the batch query runs without a filter.
                if (startId != -1) {
                    selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                    selectionArgs = new String[]{String.valueOf(startId)};
                } else {
                    selection = null;
                    selectionArgs = null;
                }
                String[] columns = new String[0];
                // Reads at most 100 rows in the decoded order; column 0 is the row id, column 1
                // the type and column 2 the parcel bytes.
                cursor = database.query(StringDecoder.decode(new byte[]{}, new byte[]{}), columns, selection, selectionArgs, null, null, StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.toString(100));
                long lastId = -1;
                while (cursor.moveToNext()) {
                    // lastId advances for every row read, including rows whose type is unknown or
                    // whose parcel fails to parse.
                    lastId = cursor.getLong(0);
                    int type = cursor.getInt(1);
                    byte[] blob = cursor.getBlob(2);
                    Parcelable item = null;
                    if (type == 0) {
                        Parcel parcel = Parcel.obtain();
                        try {
                            // unmarshall leaves the read position at the end of the data, so it is
                            // reset to 0 before the CREATOR reads from the start.
                            parcel.unmarshall(blob, 0, blob.length);
                            parcel.setDataPosition(0);
                            item = (EventData) EventData.CREATOR.createFromParcel(parcel);
                        } catch (ParcelErrors.ParcelFormatException e) {
                            this.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } finally {
                            // Returns the parcel to the pool whether or not parsing succeeded.
                            parcel.recycle();
                        }
                    } else if (type == 1) {
                        Parcel parcel = Parcel.obtain();
                        try {
                            parcel.unmarshall(blob, 0, blob.length);
                            parcel.setDataPosition(0);
                            item = (ParcelableConfig) ParcelableConfig.CREATOR.createFromParcel(parcel);
                        } catch (ParcelErrors.ParcelFormatException e) {
                            this.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } finally {
                            parcel.recycle();
                        }
                    } else if (type == 2) {
                        Parcel parcel = Parcel.obtain();
                        try {
                            parcel.unmarshall(blob, 0, blob.length);
                            parcel.setDataPosition(0);
                            item = (ConditionalUserProperty) ConditionalUserProperty.CREATOR.createFromParcel(parcel);
                        } catch (ParcelErrors.ParcelFormatException e) {
                            this.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } finally {
                            parcel.recycle();
                        }
                    } else if (type == 3) {
                        this.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        this.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if (item != null) {
                        records.add(item);
                    }
                }
                // lastId is still -1 when the batch was empty.
                String[] deleteArgs = {Long.toString(lastId)};
                // Logs when fewer rows were deleted than records parsed; the transaction still
                // commits.
                if (database.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), deleteArgs) < records.size()) {
                    this.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                database.setTransactionSuccessful();
                database.endTransaction();
                cursor.close();
                database.close();
                return records;
            } catch (SQLiteFullException e) {
                this.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                this.databaseDisabled = true;
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            } catch (SQLiteDatabaseLockedException e) {
                SystemClock.sleep(sleepMillis);
                sleepMillis += 20;
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            } catch (SQLiteException e) {
                if (database != null && database.inTransaction()) {
                    database.endTransaction();
                }
                this.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                this.databaseDisabled = true;
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            } catch (Throwable throwable) {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
                throw throwable;
            }
        }
        this.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reached only after five lock failures in a row; null tells the caller the read failed.
        return null;
    }

    /**
     * Looks up the database file by its decoded name at the context's database path.
     */
    public final boolean databaseFileExists() {
        AnalyticsCore analyticsCore = this.core;
        Context context = analyticsCore.context;
        Objects.requireNonNull(analyticsCore);
        return context.getDatabasePath(StringDecoder.decode(new byte[]{}, new byte[]{})).exists();
    }

    /**
     * Unlike the other methods, an SQLite error here is only logged and does not set
     * databaseDisabled. A disabled component still returns early, because openDatabase gives null.
     */
    public final void deleteAllRecords() {
        ensureInitialized();
        try {
            SQLiteDatabase database = openDatabase();
            if (database == null) {
                return;
            }
            // A null where clause deletes every row, and the return value is the number of rows
            // removed, so the count is logged only when it is above zero.
            int delete = database.delete(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            if (delete > 0) {
                this.core.getLogger().info.log(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(delete));
            }
        } catch (SQLiteException e) {
            this.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }
}
