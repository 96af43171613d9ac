/*
 * Runnable that does one of two jobs for the service, picked by kind. Kind 0 checks the thread,
 * initializes the config store, builds upload metadata and queues a DispatchTask with the callback
 * and code 3. Any other kind sends whether data collection is enabled to the callback through the
 * permission helper.
 */
package unnamed;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final AppMeasurementDynamiteService service;
    public final ResultCallback4 callback;

    public ServiceTask(AppMeasurementDynamiteService service, ResultCallback4 callback, int kind) {
        this.kind = kind;
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MeasurementServiceConnection store = service.core.getConfigStore();
                ResultCallback4 callback = this.callback;
                store.checkOnWorkerThread();
                store.ensureInitialized();
                Request metadata = store.buildUploadInfo(false);
                store.enqueueTask(new DispatchTask(store, metadata, callback, 3));
                break;
            default:
                service.core.getPermissionHelper().sendBooleanResult(this.callback, service.core.isDataCollectionEnabled());
                break;
        }
    }
}
