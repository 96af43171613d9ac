package unnamed;

import android.content.Context;
import android.util.Log;

// Hands telemetry batches to Play services' telemetry service. That service lives in the Play services app,
// which is not here, so a batch is only logged.
public final class BatchWriter {
    public final Context context;

    public BatchWriter(Context context) {
        this.context = context;
    }

    public final void write(BatchRecord record) {
        int count = record.entries == null ? 0 : record.entries.size();
        Log.d(BatchWriter.class.getSimpleName(), "dropped " + count + " call records of version " + record.version);
    }
}
