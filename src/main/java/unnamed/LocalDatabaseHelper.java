package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the measurement core's local database (Uploader's records: a type and a parcelled entry per row) and keeps its table in shape. */
public final class LocalDatabaseHelper extends SQLiteOpenHelper {
    public final Uploader owner;

    public LocalDatabaseHelper(Uploader owner, Context context) {
        super(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 1);
        this.owner = owner;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        ensureTable(database);
    }

    @Override
    public final void onOpen(SQLiteDatabase database) {
        ensureTable(database);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public final void ensureTable(SQLiteDatabase database) {
        SchemaWriter.ensureSchema(this.owner.core.getLogger(), database, StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }
}
