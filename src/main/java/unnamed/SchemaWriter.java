/*
 * Prepares the measurement database: createTables only restricts the file's permissions, and
 * ensureSchema creates a missing table and then checks its columns against the required and
 * optional names it is given.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

// Keeps the measurement database's file private and its tables as the code expects them:
// a missing table is created, missing optional columns are added, a missing required column is an error.
public final class SchemaWriter {

    // A new database file is made readable and writable by its owner only.
    public static void createTables(LogSanitizer logger, SQLiteDatabase database) {
        if (logger == null) {
            throw new IllegalArgumentException("logger is null");
        }
        File file = new File(database.getPath());
        // Read and write are first cleared for everyone, owner included, then given back to the
        // owner alone; a failed step is only logged, never thrown.
        if (!file.setReadable(false, false)) {
            logger.warn.log("Could not clear read permission of the database file");
        }
        if (!file.setWritable(false, false)) {
            logger.warn.log("Could not clear write permission of the database file");
        }
        if (!file.setReadable(true, true)) {
            logger.warn.log("Could not set owner read permission of the database file");
        }
        if (!file.setWritable(true, true)) {
            logger.warn.log("Could not set owner write permission of the database file");
        }
    }

    // columns: the table's required columns, comma separated; extraColumns: pairs of
    // (column name, statement that adds it), run for each such column the table lacks.
    public static void ensureSchema(LogSanitizer logger, SQLiteDatabase database, String table, String createSql,
            String columns, String[] extraColumns) {
        if (logger == null) {
            throw new IllegalArgumentException("logger is null");
        }
        // tableExists also answers false when its query fails, and then createSql runs.
        if (!tableExists(logger, database, table)) {
            database.execSQL(createSql);
        }
        try {
            Set<String> existing = columnsOf(database, table);
            // Names are split on commas without trimming, and each match is removed from existing,
            // so a name listed twice fails the second time. Example: with required a,b, pairs (c,
            // addC) and (d, addD), and table columns a,b,c, the names a, b and c are removed, addD
            // runs, and nothing is left to warn about.
            for (String column : columns.split(",")) {
                if (!existing.remove(column)) {
                    throw new SQLiteException("Table " + table + " lacks column " + column);
                }
            }
            if (extraColumns != null) {
                for (int i = 0; i < extraColumns.length; i += 2) {
                    if (!existing.remove(extraColumns[i])) {
                        database.execSQL(extraColumns[i + 1]);
                    }
                }
            }
            // What remains are columns named in neither list.
            if (!existing.isEmpty()) {
                logger.warn.log("Table has unknown columns", table, TextUtils.join(", ", existing));
            }
        } catch (SQLiteException e) {
            // Missing columns and failed ALTER statements are logged here and rethrown; a failure
            // of createSql above is outside this try.
            logger.error.log("Could not check the columns of table", table);
            throw e;
        }
    }

    public static boolean tableExists(LogSanitizer logger, SQLiteDatabase database, String table) {
        Cursor cursor = null;
        try {
            cursor = database.query("sqlite_master", new String[]{"name"}, "name=?", new String[]{table},
                    null, null, null);
            // True when sqlite_master has a row with that name.
            return cursor.moveToFirst();
        } catch (SQLiteException e) {
            logger.warn.log("Could not look up table", table, e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static Set<String> columnsOf(SQLiteDatabase database, String table) {
        HashSet<String> names = new HashSet<>();
        // Limit 0 fetches no rows; only the result's column names are needed.
        Cursor cursor = database.query(table, null, null, null, null, null, null, "0");
        try {
            for (String name : cursor.getColumnNames()) {
                names.add(name);
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
