package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class TaskRunnable2 implements Runnable {
    public final int type;
    public final Object obj1;
    public final Object obj2;

    public TaskRunnable2(Object obj1, Object obj2, int type) {
        this.type = type;
        this.obj1 = obj1;
        this.obj2 = obj2;
    }

    @Override
    public final void run() {
        int flag = type;
        switch (flag) {
            case 0: {
                ((AppServiceBinder) this.obj1).app.checkDbVersion();
                AppCoordinator app = ((AppServiceBinder) this.obj1).app;
                Request request = (Request) this.obj2;

                app.getScheduler().flush();
                app.checkInitialized();
                ArgumentChecks.checkNotEmpty(request.appId);
                app.updateEntity(request);
                return;
            }
            case 1: {
                EventDispatcher2 eventDispatcher2 = (EventDispatcher2) this.obj2;
                String target = (String) this.obj1;

                boolean flagVal;

                AppSessionInfo appMetadata = eventDispatcher2.owner.getAppMetadata();
                String pendingAppStore = appMetadata.pendingAppStore;
                if (pendingAppStore != null && !pendingAppStore.equals(target)) {
                    flagVal = true;
                } else {
                    flagVal = false;
                }

                appMetadata.pendingAppStore = target;
                if (flagVal) {
                    eventDispatcher2.owner.getAppMetadata().startNewSession();
                }
                return;
            }
            case 2: {
                EventDispatcher2 eventDispatcher = (EventDispatcher2) this.obj1;
                Bundle where = (Bundle) this.obj2;


                eventDispatcher.checkThread();
                eventDispatcher.checkConfigured();


                ArgumentChecks.checkNotNull(where);
                String packId = where.getString(EncodedText.decode(new byte[]{}, new byte[]{}));
                ArgumentChecks.checkNotEmpty(packId);

                boolean canBind = eventDispatcher.owner.isAppReady();
                if (!canBind) {
                    eventDispatcher.owner.getLogger().warn
                            .log(EncodedText.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                ParcelableConfig ParcelableConfig2 =
                        new ParcelableConfig(packId, 0L, null, "");


                EventData eventData;
                try {
                    String fileName = where.getString(EncodedText.decode(new byte[]{}, new byte[]{}));
                    String what = where.getString(EncodedText.decode(new byte[]{}, new byte[]{}));
                    Bundle state = where.getBundle(EncodedText.decode(new byte[]{}, new byte[]{}));
                    long source = where.getLong(EncodedText.decode(new byte[]{}, new byte[]{}));
                    boolean flag2 = true;

                    eventData = eventDispatcher.owner.getEventFactory().buildEventData(fileName, what, state, "",
                            source, flag2);

                } catch (IllegalArgumentException e) {
                    return;
                }

                ConditionalProperty property;

                property = new ConditionalProperty
                        (where.getString(EncodedText.decode(new byte[]{}, new byte[]{})),
                                "",
                                ParcelableConfig2,
                                where.getLong(EncodedText.decode(new byte[]{}, new byte[]{})),
                                where.getBoolean(EncodedText.decode(new byte[]{}, new byte[]{})),
                                where.getString(EncodedText.decode(new byte[]{}, new byte[]{})),
                                null,
                                where.getLong(EncodedText.decode(new byte[]{}, new byte[]{})),
                                null,
                                where.getLong(EncodedText.decode(new byte[]{}, new byte[]{})),
                                eventData);

                ConditionalStore conditionalStore =
                        eventDispatcher.owner.getConditionalStore();
                conditionalStore.store(property);
                return;
            }
            case 3: {
                MeasurementServiceConnection connection = (MeasurementServiceConnection)
                        this.obj1;
                IAppMeasurementService iService = connection.serviceInterface;

                if (iService == null) {
                    connection.owner.getLogger().error
                            .log(EncodedText.decode(new byte[]{}, new byte[]{}));
                } else {
                    try {
                        Request request = (Request) this.obj2;
                        ArgumentChecks.checkNotNull(request);
                        iService.disconnect(request);
                        connection.startTimers();
                    } catch (RemoteException e) {
                        connection.owner.getLogger().error
                                .logWithArg(EncodedText.decode(new byte[]{}, new byte[]{}), e);
                    }
                }
                break;
            }
            case 4:
                RemoteServiceConnection remoteServiceConnection =
                        (RemoteServiceConnection) obj1;
                synchronized (remoteServiceConnection) {
                    ((RemoteServiceConnection) obj1).isConnecting = false;
                    if (!((RemoteServiceConnection) obj1).owner.isConnecting()) {
                        ((RemoteServiceConnection) obj1).owner.owner
                                .getLogger().warn
                                .log(EncodedText.decode(new byte[]{}, new byte[]{}));
                        MeasurementServiceConnection connection =
                                ((RemoteServiceConnection) obj1).owner;
                        IAppMeasurementService iService = (IAppMeasurementService) obj2;
                        connection.checkThread();
                        ArgumentChecks.checkNotNull(iService);

                        connection.serviceInterface = iService;
                        connection.startTimers();
                        connection.flushPendingTasks();
                    }

                }
                break;
            case 5:
                ((AppMeasurementDynamiteService) obj1)
                        .a
                        .getEventHandler()
                        .setEventInterceptor((EventInterceptor) obj2);
                return;
            default:
                synchronized (((CallbackHolder) obj1).lock) {
                    ResultCallback2 callback2 = ((CallbackHolder) obj1).callback;
                    if (callback2 == null) {
                        return;
                    } else {
                        callback2.onResult(
                                ((ServiceRequest) obj2).getResult()
                        );
                    }
                }
                break;
        }
    }


    public TaskRunnable2(EventDispatcher2 eventDispatcher, String str) {
        super();
        type = 1;
        obj2 = eventDispatcher;
        obj1 = str;
    }
}
