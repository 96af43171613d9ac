/*
 * Lets a KeyEventHandler act as a KeyEventDispatcher component by forwarding superDispatchKeyEvent
 * to it and returning its handled flag.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventAdapter
implements androidx.core.view.KeyEventDispatcher.Component {
    public final KeyEventHandler handler;

    public KeyEventAdapter(KeyEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return this.handler.handleKeyEvent(keyEvent);
    }
}
