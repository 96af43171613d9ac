package unnamed;

import android.database.Cursor;

/** The datatransport event store's shared parts: its log tag and the functions it runs on rows. */
public final class EventStore {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** Turns a value (a cursor, a failure) into another. */
    public interface Transform {
        Object apply(Object o);
    }

    /** Reads what it needs from a cursor (or a database). */
    public interface CursorFunction {
        Object readCursor(Object cursor);
    }

    /** Runs {@code function} on {@code cursor} and closes it. */
    public static Object withCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.readCursor(cursor);
        } finally {
            cursor.close();
        }
    }
}
