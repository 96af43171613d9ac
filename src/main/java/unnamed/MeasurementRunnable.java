/*
 * When run, queues a fetch task on a MeasurementServiceConnection taken from the owner's config
 * store, after checking the worker thread and initialization and building upload info. The
 * constructor used picks the variant: the proxy form hands an AtomicReference to a
 * ReferenceFetchTask, and the service form hands a ResultCallback4 to a ServiceFetchTask. Owner
 * and target are stored as Object and cast back in run according to taskType.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementRunnable
implements Runnable {
    // Selects the task: 0 for the reference-based constructor, 1 for the service-based one.
    public final int taskType;
    public final Object owner;
    public final Object target;
    public final String firstArg;
    public final String secondArg;

    public MeasurementRunnable(AppMeasurementDynamiteService service, ResultCallback4 resultCallback4, String firstArg, String secondArg) {
        this.taskType = 1;
        this.owner = service;
        this.target = resultCallback4;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // Any taskType other than 0 takes the service path, so the field must match the
        // constructor that set owner and target or the casts fail.
        switch (this.taskType) {
            case 0: {
                MeasurementServiceConnection measurementServiceConnection = ((MeasurementProxy) this.owner).host.getConfigStore();
                AtomicReference reference = (AtomicReference) this.target;
                String string = this.firstArg;
                String string2 = this.secondArg;
                // Thread and initialization checks run before any request is built or task queued,
                // in both branches.
                measurementServiceConnection.checkOnWorkerThread();
                measurementServiceConnection.ensureInitialized();
                Request request = measurementServiceConnection.buildUploadInfo(false);
                measurementServiceConnection.enqueueTask(new ReferenceFetchTask(measurementServiceConnection, reference, string, string2, request));
                return;
            }
            default: {
                MeasurementServiceConnection measurementServiceConnection = ((AppMeasurementDynamiteService) this.owner).core.getConfigStore();
                ResultCallback4 resultCallback4 = (ResultCallback4) this.target;
                String string = this.firstArg;
                String string2 = this.secondArg;
                measurementServiceConnection.checkOnWorkerThread();
                measurementServiceConnection.ensureInitialized();
                Request request = measurementServiceConnection.buildUploadInfo(false);
                measurementServiceConnection.enqueueTask(new ServiceFetchTask(measurementServiceConnection, string, string2, request, resultCallback4));
                return;
            }
        }
    }

    /**
     * Reference variant: pairs taskType 0 with a MeasurementProxy owner and an AtomicReference
     * target.
     */
    public MeasurementRunnable(MeasurementProxy proxy, AtomicReference reference, String firstArg, String secondArg) {
        this.taskType = 0;
        this.owner = proxy;
        this.target = reference;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
