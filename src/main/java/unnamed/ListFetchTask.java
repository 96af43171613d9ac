/*
 * Fetches a list from the connected measurement service into a shared AtomicReference and then
 * wakes threads waiting on that reference. The whole run holds the reference's monitor, so a
 * waiter that calls wait() on it under the same lock sees the value stored before notify. Each
 * normal path stores a value: the service's list, or an empty list when no service is bound or the
 * remote call fails.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ListFetchTask implements Runnable {
    public final MeasurementServiceConnection service;
    public final AtomicReference result;
    public final String packageName;
    public final String tag;
    public final Request request;

    public ListFetchTask(
            MeasurementServiceConnection service, 
            AtomicReference result, 
            String packageName, 
            String tag, 
            Request request
    ) {
        this.service = service;
        this.result = result;
        this.packageName = packageName;
        this.tag = tag;
        this.request = request;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                final IAppMeasurementService measurementService = this.service.serviceInterface;
                if (measurementService != null) {
                    AtomicReference reference = null;
                    if (TextUtils.isEmpty((CharSequence)null)) {
                        Preconditions.checkNotNull(this.request);
                        reference = this.result;
                        final List conditionalUserProperties = measurementService.queryConditionalPropertiesFor(this.packageName, this.tag, this.request);
                        reference.set(conditionalUserProperties);
                    }
                    else {
                        reference = this.result;
                        reference.set(measurementService.queryConditionalProperties((String)null, this.packageName, this.tag));
                    }
                    // The service's timers are restarted only after a successful remote call.
                    this.service.startTimers();
                    return;
                }
                this.service.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), (Object)null, this.packageName, this.tag);
                // An empty list rather than null is stored, so waiting code receives a list here
                // too.
                this.result.set(Collections.emptyList());
            }
            catch (RemoteException ex) {
                this.service.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), (Object)null, this.packageName, (Object)ex);
                this.result.set(Collections.emptyList());
            }
            finally {
                final AtomicReference result = this.result;
                // notify runs in finally so a waiter is woken on success, failure or an unchecked
                // exception; it must stay inside the synchronized block or it throws
                // IllegalMonitorStateException.
                result.notify();
            }
        }
    }
}
