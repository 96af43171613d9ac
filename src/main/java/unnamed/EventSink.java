package unnamed;

import android.os.Bundle;

/** Receives analytics events and user properties (the analytics connector component). */
public interface EventSink {
    /** Sets the user property {@code name} to {@code value} for the given origin. */
    void onEvent(String origin, String name, Object value);

    /** Logs the event {@code name} with its parameters for the given origin. */
    void onBundleEvent(String origin, String name, Bundle params);
}
