package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class RecordDao extends BaseDao {

    // Reads the stored counter for the key, creating a zeroed row when none exists,
    // then writes it back incremented. Returns the value before the increment, or -1 on failure.
    public final long incrementCounter(String str) {
        Preconditions.checkNotEmpty(str);
        String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        Preconditions.checkNotEmpty(column);
        checkThread();
        checkInitialized();
        SQLiteDatabase writableDatabase = openWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            long count;
            try {
                String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                String[] strArr = {str};
                count = queryLong(prefix + column + suffix, strArr, -1L);
                if (count == -1L) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                    Integer zero = 0;
                    contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), zero);
                    contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), zero);
                    if (writableDatabase.insertWithOnConflict(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            null, contentValues, 5) == -1L) {
                        services.getLogger().error()
                                .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogFormatter.safeValue(str), column);
                        return -1L;
                    }
                    count = 0L;
                }
            } catch (SQLiteException e) {
                services.getLogger().error()
                        .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogFormatter.safeValue(str), column, e);
                return 0L;
            }
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                contentValues.put(column, Long.valueOf(1L + count));
                String[] strArr = {str};
                if (writableDatabase.update(StringDecoder.decode(new byte[]{}, new byte[]{}), contentValues,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), strArr) == 0) {
                    services.getLogger().error()
                            .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogFormatter.safeValue(str), column);
                    return -1L;
                }
                writableDatabase.setTransactionSuccessful();
                return count;
            } catch (SQLiteException e) {
                services.getLogger().error()
                        .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogFormatter.safeValue(str), column, e);
                return count;
            }
        } finally {
            writableDatabase.endTransaction();
        }
    }

    public final long queryCount(String str) {
        Preconditions.checkNotEmpty(str);
        String[] strArr = {str};
        return queryLong(StringDecoder.decode(new byte[]{}, new byte[]{}), strArr, 0L);
    }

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
                    services.getLogger().verbose().log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return null;
                }
                byte[] blob = rawQuery.getBlob(0);
                EventBatch eventBatch;
                try {
                    // the merge may throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    eventBatch = (EventBatch) ((EventBatchBuilder) MessageParser.mergeFrom(EventBatch.newBuilder(), blob)).build();
                } catch (IOException e) {
                    services.getLogger().error()
                            .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogFormatter.safeValue(str), e);
                    return null;
                }
                serializerHolder.prepare();
                List items = eventBatch.getItemList();
                Bundle bundle2 = new Bundle();
                for (MetricRecord metric : (List<MetricRecord>) items) {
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
                services.getLogger().error().log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                return null;
            } finally {
                if (rawQuery != null) {
                    rawQuery.close();
                }
            }
        } catch (Throwable th) {
            // rethrows the original throwable unchanged
            throw sneakyThrow(th);
        }
    }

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
                SessionRecord record = new SessionRecord(serializerHolder.getServices(), str);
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
                    record.setItems(Arrays.asList(query.getString(26)
                            .split(StringDecoder.decode(new byte[]{}, new byte[]{}), -1)));
                }
                ExperimentFlags.load();
                if (services.getConfig().isEnabled(null, SettingsRegistry.trueFlagFSetting)
                        && services.getConfig().isEnabled(str, SettingsRegistry.falseFlagJSetting)) {
                    record.setToken(query.getString(28));
                }
                record.resetDirty();
                if (query.moveToNext()) {
                    services.getLogger().error()
                            .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogFormatter.safeValue(str));
                }
                return record;
            } catch (SQLiteException e) {
                services.getLogger().error()
                        .log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogFormatter.safeValue(str), e);
                return null;
            } finally {
                if (query != null) {
                    query.close();
                }
            }
        } catch (Throwable th) {
            // rethrows the original throwable unchanged
            throw sneakyThrow(th);
        }
    }
}
