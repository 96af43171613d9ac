package unnamed;

import android.view.KeyEvent;

/** Takes the key events that a {@link KeyEventAdapter} hands on; true when it used the event. */
public interface KeyEventHandler {
    boolean handleKeyEvent(KeyEvent keyEvent);
}
