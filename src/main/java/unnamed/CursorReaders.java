package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** Reads every row of a cursor as the array of its columns' text. */
public final class CursorReaders {
    public static final EventStore.CursorFunction ROW_READER = o -> {
        Cursor cursor = (Cursor) o;
        List<String[]> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            String[] row = new String[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = cursor.getString(i);
            }
            rows.add(row);
        }
        return rows;
    };
}
