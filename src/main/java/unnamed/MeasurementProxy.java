package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

// The in-app measurement API over one core: reads that wait for the measurement worker thread.
public final class MeasurementProxy {
    public final AnalyticsCore host;

    public MeasurementProxy(AnalyticsCore host) {
        Preconditions.checkNotNull(host);
        this.host = host;
    }

    // The app's conditional user properties (origin/name filter), as bundles; empty when they can't be read in time
    public final List getConditionalUserProperties(String origin, String name) {
        if (this.host.getTaskRunner().isOnWorkerThread()) {
            this.host.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new ArrayList();
        }
        AtomicReference reference = new AtomicReference();
        this.host.getTaskRunner().await(reference, 5000L, StringDecoder.decode(new byte[]{}, new byte[]{}),
                new MeasurementRunnable(this, reference, origin, name));
        List list = (List) reference.get();
        if (list == null) {
            this.host.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), origin);
            return new ArrayList();
        }
        return AppDataComparator.toBundleList(list);
    }
}
