package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

// What a Play services connection's calls still wait on: their pending results and their tasks, each marked
// whether it was made under sign-in. A connection is idle only when both are empty.
public final class ResultTracker {
    public final Map<PendingResultBase<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap<>());
    public final Map<FailureHandler<?>, Boolean> pendingTasks = Collections.synchronizedMap(new WeakHashMap<>());

    // Fails the waiting tasks with the status: all of them, or only those made under sign-in
    public final void failAll(boolean all, Status status) {
        synchronized (pendingTasks) {
            for (Entry<FailureHandler<?>, Boolean> entry : pendingTasks.entrySet()) {
                if (all || entry.getValue()) {
                    entry.getKey().tryFail(new ApiException(status));
                }
            }
        }
    }
}
