package unnamed;

import android.view.KeyEvent;

public final class KeyEventAdapter
implements KeyEventRouter.KeyEventListener {
    public final KeyEventHandler handler;

    public KeyEventAdapter(KeyEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return this.handler.handleKeyEvent(keyEvent);
    }
}
