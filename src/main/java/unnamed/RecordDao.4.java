package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import java.util.List;

public final class RecordDao extends BaseDao
{
    public final RecordDbConnection dbConnection;
    public final DatabaseOpenHelper dbHelper;

    public final void deleteUserAttribute(final String appId, final String name) {
        ArgChecks.checkNotEmpty(appId);
        ArgChecks.checkNotEmpty(name);
        this.checkOnWorkerThread();
        this.checkInitialized();
        try {
            final SQLiteDatabase db = this.openWritableDatabase();
            db.delete(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[]{ appId, name });
        }
        catch (final SQLiteException ex) {
            context.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                LogSanitizer.obscure(appId), context.eventDispatcher.formatProperty(name), ex);
        }
    }

    public final void upsertAppMetadata(SessionRecord value) {
        this.checkOnWorkerThread();
        this.checkInitialized();
        String outAppData = value.getKey();
        ArgChecks.checkNotNull(outAppData);
        ContentValues appData = new ContentValues();
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), outAppData);
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getName());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getDescription());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getAlias());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getVersion());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getTimestamp());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getSequence());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getEtag());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getContentType());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getCount());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getRevision());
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
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(0L));
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.isActive());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getErrorMessage());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getDuration());
        appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value.getToken());
        List<String> items = value.getItems();
        if (items != null) {
            if (items.isEmpty()) {
                context.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), outAppData);
            }
            else {
                appData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), items));
            }
        }
        FeatureGate.load();
        if (context.flags.isEnabled(null, SettingsRegistry.FILL_MISSING_COLUMN) && 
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
                context.getLogger().error.log(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    LogSanitizer.obscure(outAppData));
            }
        }
        catch (SQLiteException ex) {
            context.getLogger().error.log(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                LogSanitizer.obscure(outAppData), ex);
        }
    
    }

    public final void insertRawEvent(final EventCounter status) {
        ArgChecks.checkNotNull(status);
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
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status.lastSampleTime);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status.sessionCount);
        final Boolean marked = status.marked;
        // Stored as 1 when set, otherwise left null.
        final Long markedValue = marked != null && marked.booleanValue() ? Long.valueOf(1L) : null;
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), markedValue);
        try {
            final SQLiteDatabase writableDatabase = this.openWritableDatabase();
            final String tableName = StringDecoder.decode(new byte[]{}, new byte[]{});
            final long rowId = writableDatabase.insertWithOnConflict(tableName, null, initialValues, 5);
            if (rowId == -1L) {
                this.context.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.obscure(appId));
            }
        }
        catch (final SQLiteException ex) {
            this.context.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.obscure(appId), ex);
        }
    }

    public final boolean databaseExists() {
        final AppContext context = this.context;
        final Context context2 = context.context;
        return context2.getDatabasePath(StringDecoder.decode(new byte[]{}, new byte[]{})).exists();
    }

    public final boolean insertBlobRecord(final String filename, final Long sequenceId, final long timestamp, final EventPayload session) {
        this.checkOnWorkerThread();
        this.checkInitialized();
        ArgChecks.checkNotNull(session);
        ArgChecks.checkNotEmpty(filename);
        final byte[] bytes = session.toByteArray();
        this.context.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context.eventDispatcher.formatEvent(filename), bytes.length);
        final ContentValues initialValues = new ContentValues();
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filename);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sequenceId);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bytes);
        try {
            final SQLiteDatabase writableDatabase = this.openWritableDatabase();
            final String tableName = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (writableDatabase.insertWithOnConflict(tableName, null, initialValues, 5) == -1L) {
                this.context.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.obscure(filename));
                return false;
            }
            return true;
        }
        catch (final SQLiteException ex) {
            this.context.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.obscure(filename), ex);
            return false;
        }
    }

    public final boolean insertConditionalProperty(final ConditionalPropertyRecord conditionalUserProperty) {
        this.checkOnWorkerThread();
        this.checkInitialized();
        final String appId = conditionalUserProperty.appId;
        ArgChecks.checkNotNull(appId);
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
        ArgChecks.checkNotNull(propertyValue);
        putTypedValue(initialValues, propertyValue);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.active);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.triggerName);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.triggerTimeout);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context.getUtils().serialize(conditionalUserProperty.timeoutEvent));
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.createdAt);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context.getUtils().serialize(conditionalUserProperty.triggeredEvent));
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.property.timestamp);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.timeToLive);
        initialValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.context.getUtils().serialize(conditionalUserProperty.expiredEvent));
        try {
            final SQLiteDatabase writableDatabase = this.openWritableDatabase();
            final String tableName = StringDecoder.decode(new byte[]{}, new byte[]{});
            final long rowId = writableDatabase.insertWithOnConflict(tableName, null, initialValues, 5);
            if (rowId == -1L) {
                this.context.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.obscure(appId));
            }
        }
        catch (final SQLiteException ex) {
            this.context.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.obscure(appId), ex);
        }
        return true;
    }

}
