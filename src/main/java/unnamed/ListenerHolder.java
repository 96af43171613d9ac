/*
 * Abstract base with a copy-on-write listener list and a started flag; subclasses supply start.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerHolder {
    public CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public boolean started = false;

    public abstract void start();
}
