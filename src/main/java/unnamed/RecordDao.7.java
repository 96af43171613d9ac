package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.Arrays;

public final class RecordDao extends BaseDao {
    public final DatabaseOpenHelper dbHelper;

    public final ConditionalUserProperty loadRecord(String appId, String name) {
        Checks.checkString(appId);
        Checks.checkString(name);
        ensureReady();
        ensureNotClosed();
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
            ProtoConverter converter = SerializerHolder.getConverter();
            byte[] triggerEventBlob = c.getBlob(5);
            Parcelable.Creator<EventData> creator = EventData.CREATOR;
            EventData triggerEvent = (EventData) converter.unmarshal(triggerEventBlob, creator);
            long timeToLive = c.getLong(6);
            EventData timedOutEvent = (EventData) SerializerHolder.getConverter().unmarshal(c.getBlob(7), creator);
            long createTime = c.getLong(8);
            long triggerTime = c.getLong(9);
            EventData triggeredEvent = (EventData) SerializerHolder.getConverter().unmarshal(c.getBlob(10), creator);
            ParcelableConfig loadRecord = new ParcelableConfig(name, createTime, valueInput, originAppName);
            ConditionalUserProperty conditionalUserProperty = new ConditionalUserProperty(appId, originAppName,
                loadRecord,timeToLive, active, triggerEventName, triggerEvent,
                triggerTout, timedOutEvent, triggerTime, triggeredEvent);
            if (c.moveToNext()) {
                this.owner.getLog().error().logPair(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    LogSanitizer.wrap(appId), this.owner.names().propertyName(name));
            }
            c.close();
            return conditionalUserProperty;
        } catch (SQLiteException e) {
            this.owner.getLog().error().logTriple(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                LogSanitizer.wrap(appId), this.owner.names().propertyName(name), e);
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

    public final TimingStats getCounters(long period, String appId, boolean incrementMin, boolean incrementTotal) {
        return updateCounters(period, appId, 1, false, false, incrementMin, false, incrementTotal);
    }

    public final TimingStats updateCounters(long period, String appId, long increment, boolean incrementEnd, boolean incrementStart, boolean incrementMin, boolean incrementMax, boolean incrementTotal) {
        Checks.checkString(appId);
        ensureReady();
        ensureNotClosed();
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
                    database.update(StringDecoder.decode(new byte[]{}, new byte[]{}), contentValues,
                            StringDecoder.decode(new byte[]{}, new byte[]{}), whereArgs);
                    cursor.close();
                    return timingStats;
                }
                this.owner.getLog().warn().log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.wrap(appId));
                cursor.close();
                return timingStats;
        } catch (SQLiteException e) {
            this.owner.getLog().error().logPair(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.wrap(appId), e);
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

    public final EventCounter loadRow(String appId, String name) {
        Checks.checkString(appId);
        Checks.checkString(name);
        ensureReady();
        ensureNotClosed();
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
                    if (cursor.moveToNext()) {
                        this.owner.getLog().error().log(StringDecoder.decode(new byte[]{12, -79, 63, -2, 38, -85, 39, -86, 34, -82, 39, -69, 107, -84, 46, -67, 36, -84, 47, -83, 107, -72, 36, -84, 107, -69, 61, -69, 37, -86, 107, -65, 44, -71, 57, -69, 44, -65, 63, -69, 56, -14, 107, -69, 51, -82, 46, -67, 63, -69, 47, -2, 36, -80, 46, -16, 107, -65, 59, -82, 2, -70}, new byte[]{}), LogSanitizer.wrap(appId));
                    }
                    cursor.close();
                    return eventCounter;
                }
                cursor.close();
                return null;
        } catch (SQLiteException e) {
            this.owner.getLog().error().logTriple(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.wrap(appId), this.owner.names().eventName(name), e);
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
}
