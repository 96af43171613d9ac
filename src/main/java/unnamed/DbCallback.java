/*
 * Serves as a two-mode callback for DatabaseHelper, with the mode fixed by kind. Kind 0 takes a
 * SQLiteDatabase and executes two compiled statements, the second with the helper's table name
 * appended. Any other kind takes a Cursor and stores each of its rows through the helper. Both
 * modes return null.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Objects;

public final class DbCallback implements DatabaseHelper.Callback {
    public final int kind;
    public final DatabaseHelper owner;

    @Override // unnamed.DatabaseHelper.Callback
    public final Object apply(Object arg) {
        switch (this.kind) {
            case 0:
                DatabaseHelper databaseHelper = this.owner;
                SQLiteDatabase database = (SQLiteDatabase) arg;
                Objects.requireNonNull(databaseHelper);
                database.compileStatement(StringDecoder.decode(new byte[]{}, new byte[]{})).execute();
                database.compileStatement(StringDecoder.decode(new byte[]{}, new byte[]{}) + databaseHelper.table.getName()).execute();
                return null;
            default:
                DatabaseHelper helper = this.owner;
                Cursor cursor = (Cursor) arg;
                Objects.requireNonNull(helper);
                while (cursor.moveToNext()) {
                    // Column 0 supplies the int and column 1 the string passed to insertEntry,
                    // each tagged STORED.
                    helper.insertEntry(cursor.getInt(0), Priority.Kind.STORED, cursor.getString(1));
                }
                return null;
        }
    }

    public DbCallback(DatabaseHelper databaseHelper, int i) {
        this.kind = i;
        this.owner = databaseHelper;
    }
}
