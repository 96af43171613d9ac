package unnamed;

import android.content.Intent;

import java.util.concurrent.CountDownLatch;

// Intents waiting to be handled by a bound service.
public final class IntentQueue {

    // One queued intent; finish() marks it handled (TaskRunner2 kind 9 also finishes it when the
    // service takes too long).
    public static final class Entry {
        public final Intent intent;
        public final CountDownLatch done = new CountDownLatch(1);

        public Entry(Intent intent) {
            this.intent = intent;
        }

        public final void finish() {
            this.done.countDown();
        }
    }
}
