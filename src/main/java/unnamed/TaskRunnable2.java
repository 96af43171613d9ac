/*
 * Runs one of several queued jobs, chosen by type, on two untyped operands whose real classes
 * depend on that type. Type 0 updates an app entity from a request, 1 records a pending app store,
 * 2 builds and uploads a conditional user property from a bundle, 3 and 4 drive a measurement
 * service connection, and 5 installs an event interceptor. Any other value delivers a pending
 * result to a callback. The creator must pair each type with the operands its case casts to, or
 * run throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;


public final class TaskRunnable2 implements Runnable {
    public final int type;
    public final Object obj1;
    public final Object obj2;

    /**
     * Parameters are taken as obj1, obj2, then type, and each case reads the two operands in its
     * own order.
     */
    public TaskRunnable2(Object obj1, Object obj2, int type) {
        this.type = type;
        this.obj1 = obj1;
        this.obj2 = obj2;
    }

    @Override
    public final void run() {
        int flag = type;
        switch (flag) {
            // obj1 is an AppServiceBinder and obj2 a Request; the database version, worker thread,
            // initialization and a non-empty appId are all checked before the entity is updated.
            case 0: {
                ((AppServiceBinder) this.obj1).app.checkDbVersion();
                AppCoordinator app = ((AppServiceBinder) this.obj1).app;
                Request request = (Request) this.obj2;

                app.getTaskRunner().checkOnWorkerThread();
                app.checkInitialized();
                Preconditions.checkNotEmpty(request.appId);
                app.updateEntity(request);
                return;
            }
            case 1: {
                EventDispatcher2 eventDispatcher2 = (EventDispatcher2) this.obj2;
                String target = (String) this.obj1;

                boolean flagVal;

                AppMetadata appMetadata = eventDispatcher2.core.getAppInfo();
                String pendingAppStore = appMetadata.pendingAppStore;
                // A new session starts only when an earlier store was recorded and it differs from
                // the target: a stored X with target Y starts one, while a stored null or a stored
                // value equal to the target does not.
                if (pendingAppStore != null && !pendingAppStore.equals(target)) {
                    flagVal = true;
                } else {
                    flagVal = false;
                }

                // The target is stored whether or not a session starts.
                appMetadata.pendingAppStore = target;
                if (flagVal) {
                    eventDispatcher2.core.getAppInfo().startNewSession();
                }
                return;
            }
            case 2: {
                // The operands are reversed compared with type 1: here the dispatcher is obj1 and
                // the bundle is obj2.
                EventDispatcher2 eventDispatcher = (EventDispatcher2) this.obj1;
                Bundle where = (Bundle) this.obj2;


                eventDispatcher.checkThread();
                eventDispatcher.ensureInitialized();


                Preconditions.checkNotNull(where);
                String packId = where.getString(EncodedText.decode(new byte[]{}, new byte[]{}));
                Preconditions.checkNotEmpty(packId);

                // With data collection off, the property is dropped after a warning, before
                // anything is built.
                boolean canBind = eventDispatcher.core.isDataCollectionEnabled();
                if (!canBind) {
                    eventDispatcher.core.getLogger().warn
                            .log(EncodedText.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                ParcelableConfig ParcelableConfig2 =
                        new ParcelableConfig(packId, 0L, null, "");


                EventData eventData;
                // If the event factory rejects the bundle values with IllegalArgumentException,
                // the task ends quietly and no property is uploaded.
                try {
                    String fileName = where.getString(EncodedText.decode(new byte[]{}, new byte[]{}));
                    String what = where.getString(EncodedText.decode(new byte[]{}, new byte[]{}));
                    Bundle state = where.getBundle(EncodedText.decode(new byte[]{}, new byte[]{}));
                    long source = where.getLong(EncodedText.decode(new byte[]{}, new byte[]{}));
                    boolean flag2 = true;

                    eventData = eventDispatcher.core.getPermissionHelper().createEvent(fileName, what, state, "",
                            source, flag2);

                } catch (IllegalArgumentException e) {
                    return;
                }

                ConditionalUserProperty property;

                // The property combines the event built above, the config holding packId, and
                // further bundle values read by key.
                property = new ConditionalUserProperty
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

                MeasurementServiceConnection conditionalStore =
                        eventDispatcher.core.getConfigStore();
                conditionalStore.uploadUserProperty(property);
                return;
            }
            case 3: {
                MeasurementServiceConnection connection = (MeasurementServiceConnection)
                        this.obj1;
                IAppMeasurementService iService = connection.serviceInterface;

                // Without a bound service interface, the request is only logged as an error and
                // then dropped.
                if (iService == null) {
                    connection.core.getLogger().error
                            .log(EncodedText.decode(new byte[]{}, new byte[]{}));
                } else {
                    try {
                        Request request = (Request) this.obj2;
                        Preconditions.checkNotNull(request);
                        iService.initApp(request);
                        // Timers start only after initApp returns; a RemoteException skips them
                        // and is logged instead.
                        connection.startTimers();
                    } catch (RemoteException e) {
                        connection.core.getLogger().error
                                .logWithArg(EncodedText.decode(new byte[]{}, new byte[]{}), e);
                    }
                }
                break;
            }
            case 4:
                RemoteServiceConnection remoteServiceConnection =
                        (RemoteServiceConnection) obj1;
                // Locking the connection object keeps the isConnecting reset and the service
                // handoff together with respect to other code that synchronizes on the same
                // object.
                synchronized (remoteServiceConnection) {
                    ((RemoteServiceConnection) obj1).isConnecting = false;
                    // When the owner is not connecting, a warning is logged and the service is
                    // still installed: it becomes the interface, the timers start and pending
                    // tasks are flushed.
                    if (!((RemoteServiceConnection) obj1).owner.isConnecting()) {
                        ((RemoteServiceConnection) obj1).owner.core
                                .getLogger().warn
                                .log(EncodedText.decode(new byte[]{}, new byte[]{}));
                        MeasurementServiceConnection connection =
                                ((RemoteServiceConnection) obj1).owner;
                        IAppMeasurementService iService = (IAppMeasurementService) obj2;
                        connection.checkThread();
                        Preconditions.checkNotNull(iService);

                        connection.serviceInterface = iService;
                        connection.startTimers();
                        connection.flushPendingTasks();
                    }

                }
                break;
            // obj1 is the dynamite service and obj2 is the listener that becomes the activity
            // tracker's event interceptor.
            case 5:
                ((AppMeasurementDynamiteService) obj1)
                        .core
                        .getActivityTracker()
                        .setEventInterceptor((OnEventListener) obj2);
                return;
            default:
                // Every type above 5 lands here. Under the holder's lock, the pending result is
                // delivered only if a callback is still set; with a null callback, getResult is
                // never called.
                synchronized (((CallbackHolder) obj1).lock) {
                    ResultCallback2 callback2 = ((CallbackHolder) obj1).callback;
                    if (callback2 == null) {
                        return;
                    } else {
                        callback2.onResult(
                                ((PendingResult) obj2).getResult()
                        );
                    }
                }
                break;
        }
    }


    /**
     * Shortcut for type 1 that stores the string in obj1 and the dispatcher in obj2, matching that
     * case's casts.
     */
    public TaskRunnable2(EventDispatcher2 eventDispatcher, String str) {
        super();
        type = 1;
        obj2 = eventDispatcher;
        obj1 = str;
    }
}
