/*
 * Deferred action posted with a timestamp and a kind. Kind 0 stores the timestamp in the
 * session-duration setting and logs it. Any other kind resets the dispatcher's data at that
 * timestamp and then asks the config store to fetch a value from its service.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final EventDispatcher2 owner;
    public final long timestamp;

    @Override
    public final void run() {
        switch (kind) {
            default: {
                owner.resetData(timestamp, true);
                // The fresh AtomicReference is not kept by this task once the call returns.
                owner.core.getConfigStore().fetchValueFromService(new AtomicReference<>());
                break;
            }
            case 0: {
                owner.core.getSettingsManager().sessionDurationSetting.set(timestamp);
                owner.core.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
                break;
            }
        }
    }

    public DeferredTask(EventDispatcher2 eventdispatcher2, long n, int i) {
        this.kind = i;
        this.owner = eventdispatcher2;
        this.timestamp = n;
    }
}
