/*
 * Acts as a process-wide client that passes each pending request to the current batch holder and
 * returns the request's result object. When the holder refuses a request, a fresh holder replaces
 * it and takes that request, so later sends go to the new one. One instance is created lazily
 * under the class lock, together with its own one-thread scheduled executor.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

public final class IpcClient {
    @GuardedBy("MessengerIpcClient.class")
    public static IpcClient instance;
    @GuardedBy("this")
    public CacheHolder requests = new CacheHolder(this);
    @GuardedBy("this")
    public int nextId = 1;
    public final Context appContext;
    public final ScheduledExecutorService scheduler;

    public IpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.scheduler = scheduledExecutorService;
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // activity or another short-lived context.
        this.appContext = context.getApplicationContext();
    }

    public static synchronized IpcClient getInstance(Context context) {
        IpcClient ipcClient;
        synchronized (IpcClient.class) {
            if (instance == null) {
                // The one-thread pool is wrapped as unconfigurable, so holders of the scheduler
                // cannot change its settings.
                instance = new IpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory(StringDecoder.h(new byte[]{}, new byte[]{})))));
            }
            ipcClient = instance;
        }
        return ipcClient;
    }

    public final synchronized <T> PendingResult<T> send(PendingRequest<T> pendingRequest) {
        // Level 3 is Log.DEBUG, so the message string is only built when debug logging is enabled
        // for the tag.
        if (Log.isLoggable(StringDecoder.h(new byte[]{}, new byte[]{}), 3)) {
            String valueOf = String.valueOf(pendingRequest);
            StringBuilder sb = new StringBuilder(valueOf.length() + 9);
            sb.append(StringDecoder.h(new byte[]{}, new byte[]{}));
            sb.append(valueOf);
            Log.d(StringDecoder.h(new byte[]{}, new byte[]{}), sb.toString());
        }
        // A false result from tryAdd means the current holder no longer accepts requests.
        // Replacing it under this method's lock ensures two senders never create competing
        // holders.
        if (!this.requests.tryAdd(pendingRequest)) {
            CacheHolder cacheHolder = new CacheHolder(this);
            this.requests = cacheHolder;
            cacheHolder.tryAdd(pendingRequest);
        }
        // The caller gets the request's own results object, whichever holder took it.
        return pendingRequest.results;
    }
}
