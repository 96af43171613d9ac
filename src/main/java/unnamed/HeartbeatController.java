/*
 * Handles heartbeat bookkeeping and the asynchronous fetch and flush requests built on it.
 * runHeartbeat asks the storage whether a heartbeat is due and, if so, saves the current date.
 * fetchId and flushPending first check that the device user is unlocked; otherwise they return an
 * already completed result and queue no work. Queued work runs on a private executor that uses at
 * most one thread, and the storage is produced through a supplier only when a heartbeat runs.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HeartbeatController implements HeartbeatFetcher, HeartbeatSource {

    public static final int NO_FLAGS = 0;
    public final Context appContext;
    public final Executor executor;
    public final ValueSource<UserAgentSource> sessionProvider;
    public final ValueSource<HeartbeatStorage> storage;
    public final Set<HeartbeatTrigger> triggers;

    public HeartbeatController(Context context, String str, Set<HeartbeatTrigger> set, ValueSource<UserAgentSource> sessionProvider) {
        // The supplier defers building HeartbeatStorage until runHeartbeat calls get, so
        // constructing the controller does no storage work.
        ValueSource<HeartbeatStorage> storage = () -> new HeartbeatStorage(context, str);
        // Zero core threads with a maximum of one and an unbounded queue means tasks run one at a
        // time on a single worker. That worker ends after 30 idle seconds and is started again
        // when new work arrives.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), BackgroundThreads.factory);
        this.storage = storage;
        this.triggers = set;
        this.executor = executor;
        this.sessionProvider = sessionProvider;
        this.appContext = context;
    }

    @Override
    public PendingResult<String> fetchId() {
        // While the user is locked, the fetch completes at once with an empty string instead of
        // touching storage.
        if (!DeviceState.isUserUnlocked(this.appContext)) {
            return Requests.completed("");
        }
        return Requests.submit(this.executor, new FetchIdCall(this));
    }

    public PendingResult<Void> flushPending() {
        // With no triggers registered, or while the user is locked, the flush completes at once
        // with null and nothing is queued.
        if (this.triggers.size() <= 0) {
            return Requests.completed(null);
        }
        if (!DeviceState.isUserUnlocked(this.appContext)) {
            return Requests.completed(null);
        }
        return Requests.submit(this.executor, new FlushCall(this));
    }

    @Override
    public synchronized HeartbeatSource.Result runHeartbeat() {
        long currentTimeMillis = System.currentTimeMillis();
        HeartbeatStorage heartbeatStorage = this.storage.get();
        boolean shouldSend;
        synchronized (heartbeatStorage) {
            shouldSend = heartbeatStorage.shouldSend(HeartbeatStorage.GLOBAL_KEY, currentTimeMillis);
        }
        if (shouldSend) {
            synchronized (heartbeatStorage) {
                String date = heartbeatStorage.formatDate(System.currentTimeMillis());
                // commit writes the date synchronously before recordDate runs, and both happen
                // under the storage lock.
                heartbeatStorage.prefs.edit().putString(HeartbeatStorage.LAST_DATE_KEY, date).commit();
                heartbeatStorage.recordDate(date);
            }
            // STORED tells the caller that a new date was saved. NONE means the storage reported
            // that no heartbeat was due.
            return HeartbeatSource.Result.STORED;
        }
        return HeartbeatSource.Result.NONE;
    }
}
