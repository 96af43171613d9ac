/*
 * The whole query runs while holding the monitor of the shared AtomicReference. The waiting caller
 * is woken only after the reference has been set, whether to the service's answer or to an empty
 * list.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** Asks the connected measurement service for an app's user properties and hands them to the waiting caller (through the reference). */
public final class Task implements Runnable {
    public final MeasurementServiceConnection service;
    public final AtomicReference result;
    public final String packageName;
    public final String name;
    public final Request request;
    public final boolean includeInternal;

    public Task(MeasurementServiceConnection service, AtomicReference result, String packageName, String name, Request request, boolean includeInternal) {
        this.service = service;
        this.result = result;
        this.packageName = packageName;
        this.name = name;
        this.request = request;
        this.includeInternal = includeInternal;
    }

    @Override
    public final void run() {
        // notify in the finally block needs this lock held, or it throws
        // IllegalMonitorStateException.
        synchronized (this.result) {
            try {
                IAppMeasurementService remote = this.service.serviceInterface;
                // No bound service: logs the package and name and sets an empty list, so the
                // waiter gets a list rather than the old value. The finally block still notifies
                // after the return.
                if (remote == null) {
                    this.service.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this.packageName, this.name);
                    this.result.set(Collections.emptyList());
                    return;
                }
                Preconditions.checkNotNull(this.request);
                this.result.set(remote.getUserAttributes(this.packageName, this.name, this.includeInternal, this.request));
                // The timers restart only after a successful remote call.
                this.service.startTimers();
            } catch (RemoteException e) {
                this.service.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), this.packageName, e);
                this.result.set(Collections.emptyList());
            } finally {
                // Wakes one thread waiting on the reference.
                this.result.notify();
            }
        }
    }
}
