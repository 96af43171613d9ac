package unnamed;

import android.content.Intent;

// The app's measurement service as its intent logger (IntentLogger.context) sees it: whether the start with this
// id may stop the service, and completing the intent that started it.
public interface IntentHandler {
    boolean canStart(int startId);

    void start(Intent intent);
}
