package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Objects;

public final class RecordDao extends BaseDao {

    public final boolean insertUserProperty(EventRecord3 property) {
        ensureInitialized();
        validateState();
        // New entries are only stored while the count for the owner stays below its limit
        if (getUserProperty(property.ownerKey, property.name) == null) {
            if (BundleSanitizer.isPublicName(property.name)) {
                if (queryLong(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{property.ownerKey}) >= this.host.config.getBoundedInt(property.ownerKey, SettingKeys.PROPERTY_COUNT_LIMIT, 25, 100)) {
                    return false;
                }
            } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(property.name)) {
                long count = queryLong(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{property.ownerKey, property.origin});
                Objects.requireNonNull(this.host);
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
                host.getLogger().errors.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(property.ownerKey));
            }
        } catch (SQLiteException e) {
            host.getLogger().errors.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(property.ownerKey), e);
        }

        return true;
    }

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

    public final void visitRecords(long targetId, long boundId, RowVisitor visitor) {
        ensureInitialized();
        validateState();
        Cursor cursor = null;
        String ownerKey = null;
        try {
            SQLiteDatabase database = openWritableDatabase();
            String entryKey;
            // The lookup key is always null here, so the id-based query is the one that runs
            if (TextUtils.isEmpty(null)) {
                String[] args = boundId != -1L ? new String[]{String.valueOf(boundId), String.valueOf(targetId)} : new String[]{String.valueOf(targetId)};
                String boundClause = boundId != -1L ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                cursor = database.rawQuery(StringDecoder.decode(new byte[]{}, new byte[]{}) + boundClause + StringDecoder.decode(new byte[]{}, new byte[]{}), args);
                if (!cursor.moveToFirst()) {
                    return;
                }
                ownerKey = cursor.getString(0);
                entryKey = cursor.getString(1);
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

            cursor = database.query(StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{ownerKey, entryKey}, null, null, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (!cursor.moveToFirst()) {
                host.getLogger().warn().log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(ownerKey));
                return;
            }

            byte[] blob = cursor.getBlob(0);
            ClientRecord origin;
            try {
                origin = (ClientRecord) ((EventBatchBuilder) ProtoConverter.mergeFrom(ClientRecord.newBuilder(), blob)).build();
            } catch (IOException e) {
                host.getLogger().warn().logError(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(ownerKey), e);
                return;
            }
            if (cursor.moveToNext()) {
                host.getLogger().info().log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(ownerKey));
            }
            cursor.close();
            visitor.clientRecord = origin;
            String selection;
            String[] selectionArgs;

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
                host.getLogger().info().log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(ownerKey));
                return;
            }

            do {
                long rowId = cursor.getLong(0);
                byte[] eventBlob = cursor.getBlob(3);
                EventBatch2Builder event;
                try {
                    event = (EventBatch2Builder) ProtoConverter.mergeFrom(EventBatch2.newBuilder(), eventBlob);
                } catch (IOException e) {
                    host.getLogger().warn()
                            .logError(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(ownerKey), e);
                    continue;
                }
                event.setName(cursor.getString(1));
                event.setTimestamp(cursor.getLong(2));
                if (!visitor.visit(rowId, (EventBatch2) event.build())) {
                    return;
                }
            } while (cursor.moveToNext());
        } catch (SQLiteException e) {
            host.getLogger().warn().logError(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(ownerKey), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
