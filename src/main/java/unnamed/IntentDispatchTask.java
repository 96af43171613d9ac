/*
 * Runnable that starts a stored Intent only if the handler allows the stored position, logging
 * through both the sanitizer and the logger's core component first. When canStart refuses, nothing
 * is logged and nothing is started.
 */
package unnamed;

import android.content.Intent;

public final class IntentDispatchTask implements Runnable {
    public final IntentLogger intentLogger;
    public final int position;
    public final LogSanitizer state;
    public final Intent intent;

    public IntentDispatchTask(IntentLogger intentLogger, int position, LogSanitizer logSanitizer, Intent intent) {
        this.intentLogger = intentLogger;
        this.position = position;
        this.state = logSanitizer;
        this.intent = intent;
    }

    @Override
    public final void run() {
        IntentLogger intentLogger = this.intentLogger;
        int position = this.position;
        LogSanitizer logSanitizer = this.state;
        Intent intent = this.intent;
        // intentLogger.context must be an IntentHandler, or this cast throws ClassCastException
        // when the task runs.
        if (((IntentHandler) intentLogger.context).canStart(position)) {
            logSanitizer.verbose.log(StringDecoder.decode(new byte[0], new byte[0]), position);
            intentLogger.getCoreComponent().verbose.log(StringDecoder.decode(new byte[0], new byte[0]));
            ((IntentHandler) intentLogger.context).start(intent);
        }
    }
}
