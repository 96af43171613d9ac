package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;

public final class RecordDao extends BaseDao {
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
                    EventBuilder event = (EventBuilder) builder.getEvent(i2).toBuilder();
                    EventBuilder temp = (EventBuilder) event.clone();
                    boolean changed = false;
                    String translatedName = StringTranslator.translateReverse(event.getName());
                    if (translatedName != null) {
                        temp.setName(translatedName);
                        changed = true;
                    }
                    for (int k = 0; k < event.getFilterCount(); k++) {
                        FilterClause tempFilterClause = event.getFilter(k);
                        String translatedFilterClause = Clock.mapName(tempFilterClause.getFieldName(), Constants.emptyValues, Constants.emptyKeys);
                        if (translatedFilterClause != null) {
                            builder3 = (FilterClauseBuilder) tempFilterClause.toBuilder();
                            builder3.setFieldName(translatedFilterClause);
                            newFilter = (FilterClause) builder3.build();
                            temp.setFilter(k, newFilter);
                            changed = true;
                        }
                    }
                    if (changed) {
                        builder.setEvent(i2, temp);
                        batches.set(i, (BatchEntry) builder.build());
                    }
                }
            }
            if (builder.getUserPropertyCount() != 0) {
                for (i2 = 0; i2 < builder.getUserPropertyCount(); i2++) {
                    property = builder.getUserProperty(i2);
                    String translatedStr = Clock.mapName(property.getStringValue(), StringConstants.keyNames, StringConstants.valueNames);
                    if (translatedStr != null) {
                        newProp = (UserPropertyBuilder) property.toBuilder();
                        newProp.setStringValue(translatedStr);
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
        db.beginTransaction();
        try {
            checkInitialized();
            checkNotMainThread();
            Preconditions.checkNotEmpty(dbName);
            SQLiteDatabase db2 = openWritableDatabase();
            db2.delete(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), new String[]{dbName});
            db2.delete(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), new String[]{dbName});
            for (BatchEntry batch2 : batches) {
                checkInitialized();
                checkNotMainThread();
                Preconditions.checkNotEmpty(dbName);
                Preconditions.checkNotNull(batch2);
                if (batch2.hasId()) {
                    i = batch2.getId();
                    // A batch with an incomplete entry is skipped as a whole
                    boolean valid = true;
                    for (ConfigMessage param : batch2.getParams()) {
                        if (!param.hasName()) {
                            this.service.getLogger().getInfo().logWithCause(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName), i);
                            valid = false;
                            break;
                        }
                    }
                    if (valid) {
                        for (UserPropertyEntry property2 : batch2.getUserProperties()) {
                            if (!property2.hasIntValue()) {
                                this.service.getLogger().getInfo().logWithCause(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName), i);
                                valid = false;
                                break;
                            }
                        }
                    }
                    if (!valid) {
                        continue;
                    }
                    boolean stored = true;
                    for (ConfigMessage param2 : batch2.getParams()) {
                        checkInitialized();
                        checkNotMainThread();
                        Preconditions.checkNotEmpty(dbName);
                        Preconditions.checkNotNull(param2);
                        if (param2.getName().isEmpty()) {
                            this.service.getLogger().getInfo().logWithDetail(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName), i, String.valueOf(param2.hasName() ? Integer.valueOf(param2.getLevel()) : null));
                            stored = false;
                            break;
                        }
                        byte[] v = param2.getBytes();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(StringDecoder.decode(new byte[0], new byte[0]), dbName);
                        contentValues.put(StringDecoder.decode(new byte[0], new byte[0]), Integer.valueOf(i));
                        contentValues.put(StringDecoder.decode(new byte[0], new byte[0]), param2.hasName() ? Integer.valueOf(param2.getLevel()) : null);
                        contentValues.put(StringDecoder.decode(new byte[0], new byte[0]), param2.getName());
                        contentValues.put(StringDecoder.decode(new byte[0], new byte[0]), param2.hasLabel() ? Boolean.valueOf(param2.isLocked()) : null);
                        contentValues.put(StringDecoder.decode(new byte[0], new byte[0]), v);
                        try {
                            if (openWritableDatabase().insertWithOnConflict(StringDecoder.decode(new byte[0], new byte[0]), null, contentValues, 5) == -1) {
                                this.service.getLogger().getError().log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName));
                            }
                        } catch (SQLiteException e) {
                            this.service.getLogger().getError().logWithCause(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName), e);
                            stored = false;
                            break;
                        }
                    }
                    if (stored) {
                        for (UserPropertyEntry property3 : batch2.getUserProperties()) {
                            checkInitialized();
                            checkNotMainThread();
                            Preconditions.checkNotEmpty(dbName);
                            Preconditions.checkNotNull(property3);
                            if (property3.getStringValue().isEmpty()) {
                                this.service.getLogger().getInfo().logWithDetail(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName), i, String.valueOf(property3.hasIntValue() ? Integer.valueOf(property3.getIntValue()) : null));
                                stored = false;
                                break;
                            }
                            byte[] n = property3.getBytes();
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put(StringDecoder.decode(new byte[0], new byte[0]), dbName);
                            contentValues2.put(StringDecoder.decode(new byte[0], new byte[0]), Integer.valueOf(i));
                            contentValues2.put(StringDecoder.decode(new byte[0], new byte[0]), property3.hasIntValue() ? Integer.valueOf(property3.getIntValue()) : null);
                            contentValues2.put(StringDecoder.decode(new byte[0], new byte[0]), property3.getStringValue());
                            contentValues2.put(StringDecoder.decode(new byte[0], new byte[0]), property3.hasBoolValue() ? Boolean.valueOf(property3.getBoolValue()) : null);
                            contentValues2.put(StringDecoder.decode(new byte[0], new byte[0]), n);
                            try {
                                if (openWritableDatabase().insertWithOnConflict(StringDecoder.decode(new byte[0], new byte[0]), null, contentValues2, 5) == -1) {
                                    this.service.getLogger().getError().log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName));
                                    stored = false;
                                    break;
                                }
                            } catch (SQLiteException e2) {
                                this.service.getLogger().getError().logWithCause(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName), e2);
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
                        db2.delete(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), new String[]{dbName, String.valueOf(i)});
                        db2.delete(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), new String[]{dbName, String.valueOf(i)});
                    }
                } else {
                    this.service.getLogger().getInfo().log(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName));
                }
            }
            List<Integer> eventIds = new ArrayList();
            for (BatchEntry bEntry : batches) {
                eventIds.add(bEntry.hasId() ? Integer.valueOf(bEntry.getId()) : null);
            }
            Preconditions.checkNotEmpty(dbName);
            checkInitialized();
            checkNotMainThread();
            db2 = openWritableDatabase();
            trimRecords:
            {
                long count;
                try {
                    count = queryLong(StringDecoder.decode(new byte[0], new byte[0]), new String[]{dbName});
                } catch (SQLiteException e22) {
                    this.service.getLogger().getError().logWithCause(StringDecoder.decode(new byte[0], new byte[0]), LogSanitizer.sanitize(dbName), e22);
                    break trimRecords;
                }
                int max = Math.max(0, Math.min(2000, this.service.getConfig().getInt(dbName, SettingsRegistry.count200Setting)));
                if (count > ((long) max)) {
                    List<String> stringEventIds = new ArrayList();
                    for (i = 0; i < eventIds.size(); i++) {
                        Integer eventId = (Integer) eventIds.get(i);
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
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final void markTransactionSuccessful() {
        checkInitialized();
        openWritableDatabase().setTransactionSuccessful();
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
