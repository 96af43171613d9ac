package unnamed;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordDao extends BaseDao {

  public final List queryRecordsByKey(String key, String type, String name) {
    b20.e(key);
    checkInitialized();
    checkNotClosed();

    List<String> selectionArgs = new ArrayList<>(3);
    selectionArgs.add(key);
    StringBuilder selection =
        new StringBuilder(StringDecoder.decode(new byte[] {}, new byte[] {}));
    if (!TextUtils.isEmpty(type)) {
      selectionArgs.add(type);
      selection.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    if (!TextUtils.isEmpty(name)) {
      selectionArgs.add(name + StringDecoder.decode(new byte[] {}, new byte[] {}));
      selection.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    String[] selectionArgsArr = selectionArgs.toArray(new String[selectionArgs.size()]);
    return readRecords(selection.toString(), selectionArgsArr);
  }

  public final List readRecords(String selection, String[] selectionArgs) {
    checkInitialized();
    checkNotClosed();

    List<ConditionalUserProperty> result = new ArrayList<>();
    String limit = StringDecoder.decode(new byte[] {}, new byte[] {});
    Cursor cursor = null;
    try {
      cursor =
          openWritableDatabase()
              .query(
                  StringDecoder.decode(
                      new byte[] {
                        111, 57, 98, 50, 101, 34, 101, 57, 98, 55, 96, 9, 124, 36, 99, 38, 105, 36,
                        120, 63, 105, 37
                      },
                      new byte[] {}),
                  new String[] {
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(
                        new byte[] {
                          34, -22, 63, -1, 49, -3, 36, -57, 51, -18, 51, -10, 34, -57, 56, -7, 59, -3
                        },
                        new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(
                        new byte[] {
                          -59, -76, -61, -89, -46, -81, -55, -88, -7, -78, -49, -85, -61, -75, -46,
                          -89, -53, -74
                        },
                        new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(
                        new byte[] {
                          111, 36, 114, 49, 124, 51, 105, 51, 127, 9, 111, 63, 118, 51, 104, 34, 122,
                          59, 107
                        },
                        new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {})
                  },
                  selection,
                  selectionArgs,
                  null /* groupBy */,
                  null /* having */,
                  StringDecoder.decode(new byte[] {}, new byte[] {}) /* orderBy */,
                  limit);

      if (!cursor.moveToFirst()) {
        return result;
      }

      do {
        if (result.size() >= 1000) {
          this.runtime
              .getTelemetry()
              .getErrorLogger()
              .logLimit(
                  StringDecoder.decode(
                      new byte[] {
                        -20, 41, -33, 40, -98, 33, -47, 62, -37, 108, -54, 36, -33, 34, -98, 56, -42,
                        41, -98, 33, -33, 52, -98, 45, -46, 32, -47, 59, -37, 40, -98, 47, -47, 34,
                        -38, 37, -54, 37, -47, 34, -33, 32, -98, 60, -52, 35, -50, 41, -52, 56, -41,
                        41, -51, 96, -98, 37, -39, 34, -47, 62, -41, 34, -39, 108, -37, 52, -54, 62,
                        -33
                      },
                      new byte[] {}),
                  1000);
          break;
        }

        String appId = cursor.getString(0);
        String origin = cursor.getString(1);
        String mname = cursor.getString(2);
        Object value = readObject(cursor, 3);
        boolean active = cursor.getInt(4) != 0;
        String triggerEventName = cursor.getString(5);
        long triggerTimeout = cursor.getLong(6);
        EventData timedOutEvent =
            SerializerHolder.getInstance()
                .unmarshal(cursor.getBlob(7), EventData.CREATOR);
        long triggeredTimestamp = cursor.getLong(8);
        EventData triggeredEvent =
            SerializerHolder.getInstance()
                .unmarshal(cursor.getBlob(9), EventData.CREATOR);
        long timeToLive = cursor.getLong(10);
        long creationTimestamp = cursor.getLong(11);
        EventData expiredEvent =
            SerializerHolder.getInstance()
                .unmarshal(cursor.getBlob(12), EventData.CREATOR);

        result.add(
            new ConditionalUserProperty(
                appId,
                origin,
                new ParcelableConfig(mname, timeToLive, value, origin),
                triggeredTimestamp,
                active,
                triggerEventName,
                timedOutEvent,
                triggerTimeout,
                triggeredEvent,
                creationTimestamp,
                expiredEvent));
      } while (cursor.moveToNext());

      return result;
    } catch (SQLiteException e) {
      this.runtime
          .getTelemetry()
          .getErrorLogger()
          .logError(StringDecoder.decode(new byte[] {}, new byte[] {}), e);
      return Collections.emptyList();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public final List loadItems(String appId, String origin, String name) {
    b20.e(appId);
    checkInitialized();
    checkNotClosed();

    List<EventRecord3> rawEvents = new ArrayList<>();
    String limit = StringDecoder.decode(new byte[] {}, new byte[] {});
    Cursor cursor = null;
    try {
      List<String> selectionArgs = new ArrayList<>(3);
      selectionArgs.add(appId);
      StringBuilder selection = new StringBuilder(
              StringDecoder.decode(new byte[] {}, new byte[] {}));
      if (!TextUtils.isEmpty(origin)) {
        selectionArgs.add(origin);
        selection.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      if (!TextUtils.isEmpty(name)) {
        selectionArgs.add(name + StringDecoder.decode(new byte[] {}, new byte[] {}));
        selection.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      String[] selectionArgsArr = selectionArgs.toArray(
              new String[selectionArgs.size()]);

      cursor =
              openWritableDatabase()
                      .query(
                              StringDecoder.decode(new byte[] {}, new byte[] {}),
                              new String[] {},
                              selection.toString(),
                              selectionArgsArr,
                              null /* groupBy */,
                              null /* having */,
                              StringDecoder.decode(new byte[] {}, new byte[] {}) /* orderBy */,
                              limit);

      if (!cursor.moveToFirst()) {
        return rawEvents;
      }

      do {
        if (rawEvents.size() >= 1000) {
          this.runtime
                  .getTelemetry()
                  .getErrorLogger()
                  .logLimit(
                          StringDecoder.decode(new byte[] {}, new byte[] {}),
                          1000);
          break;
        }

        String name2 = cursor.getString(0);
        long timestamp = cursor.getLong(1);
        Object value = readObject(cursor, 2);
        origin = cursor.getString(3);

        if (value == null) {
          this.runtime
                  .getTelemetry()
                  .getErrorLogger()
                  .logDetails(
                          StringDecoder.decode(new byte[] {}, new byte[] {}),
                          LogSanitizer.sanitize(appId),
                          origin,
                          name);
        } else {
          rawEvents.add(new EventRecord3(appId, origin, name2, timestamp, value));
        }
      } while (cursor.moveToNext());

      return rawEvents;
    } catch (SQLiteException e) {
      this.runtime
              .getTelemetry()
              .getErrorLogger()
              .logDetails(
                      StringDecoder.decode(new byte[] {}, new byte[] {}),
                      LogSanitizer.sanitize(appId),
                      origin,
                      e);
      return Collections.emptyList();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public final void beginTransaction2() {
    checkNotClosed();
    openWritableDatabase().beginTransaction();
  }

  public final void endTransaction2() {
    checkNotClosed();
    openWritableDatabase().endTransaction();
  }

  @Override
  public final void onInitialize() {}
}
