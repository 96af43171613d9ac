package unnamed;

import android.os.Bundle;

/** Receives the error events measurement code raises (an event name with its error parameters). */
public interface EventSender {
    void send(String name, Bundle params);
}
