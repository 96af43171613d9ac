package unnamed;

import java.util.HashMap;
import java.util.Map;

// The database helper DbCallback works for: it names its table (whose rows DbCallback case 0
// clears) and counts, per name and kind, the entries that DbCallback case 1 reads from a cursor.
public final class DatabaseHelper {
    public final Table table;
    public final Map<String, Map<Priority.Kind, Long>> counts = new HashMap<>();

    public DatabaseHelper(String tableName) {
        this.table = new Table(tableName);
    }

    // Adds count entries of the given kind to the total under name.
    public final void insertEntry(int count, Priority.Kind kind, String name) {
        synchronized (this.counts) {
            Map<Priority.Kind, Long> byKind = this.counts.get(name);
            if (byKind == null) {
                byKind = new HashMap<>();
                this.counts.put(name, byKind);
            }
            Long total = byKind.get(kind);
            byKind.put(kind, (total == null ? 0L : total) + count);
        }
    }

    // A database job: takes the database or a cursor and gives its result.
    public interface Callback {
        Object apply(Object arg);
    }

    public static final class Table {
        public final String name;

        public Table(String name) {
            this.name = name;
        }

        public final String getName() {
            return this.name;
        }
    }
}
