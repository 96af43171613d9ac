/*
 * Runnable that hands an owner, a result reference, a package name, an event name and a clear flag
 * to the owner's config store. When run, it gets the store from the owner's core, checks the
 * thread and makes sure the store is initialized. It then builds upload metadata and queues a Task
 * that carries the metadata and every captured value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FetchTask implements Runnable {
    public final EventDispatcher2 owner;
    public final AtomicReference reference;
    public final String packageName;
    public final String eventName;
    public final boolean clearFirst;

    public FetchTask(EventDispatcher2 owner, AtomicReference reference, String packageName, String eventName, boolean clearFirst) {
        this.owner = owner;
        this.reference = reference;
        this.packageName = packageName;
        this.eventName = eventName;
        this.clearFirst = clearFirst;
    }

    @Override
    public final void run() {
        MeasurementServiceConnection store = owner.core.getConfigStore();
        AtomicReference reference = this.reference;
        String packageName = this.packageName;
        String eventName = this.eventName;
        boolean clearFirst = this.clearFirst;
        store.checkOnWorkerThread();
        store.ensureInitialized();
        Request metadata = store.buildUploadInfo(false);
        store.enqueueTask(new Task(store, reference, packageName, eventName, metadata, clearFirst));
    }
}
