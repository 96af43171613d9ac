/*
 * Android Handler subclass that adds nothing; both constructors pass the Looper, and optionally a
 * Callback, straight to Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler2 extends Handler {

    public CallbackHandler2(Looper looper) {
        super(looper);
    }

    public CallbackHandler2(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
