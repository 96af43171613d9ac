package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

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
                EventStore store = service.a.getEventStore();
                ResultCallback4 callback = this.callback;
                store.checkOnWorkerThread();
                store.checkInitialized();
                AppMetadata metadata = store.createAppMetadata(false);
                store.enqueue(new DispatchTask(store, metadata, callback, 3));
                break;
            default:
                service.a.getResultSender().send(this.callback, service.a.getResultValue());
                break;
        }
    }
}
