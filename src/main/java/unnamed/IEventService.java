/*
 * Binder interface that reports a service version and accepts named, timestamped events with
 * Bundle parameters.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface IEventService extends IInterface {
    int getServiceVersion();

    void logEvent(String source, String name, Bundle params, long time);
}
