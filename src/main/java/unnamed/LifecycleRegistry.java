/*
 * Tracks a paused or destroyed state and broadcasts Glide lifecycle callbacks to registered
 * listeners. pause, resume and destroy set a flag and then notify each listener present at that
 * moment, iterating a snapshot so callbacks may add or remove listeners without disturbing the
 * loop. addListener replays the current state to a new listener, with destroyed taking precedence
 * over paused. Listeners are held weakly, so one no longer referenced elsewhere can drop out of
 * the set.
 */
package unnamed;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleRegistry implements Lifecycle
{
    public boolean paused;
    public boolean destroyed;
    /**
     * Backed by a WeakHashMap, so membership alone does not keep a listener reachable.
     */
    public final Set<LifecycleListener> observers;
    
    public final void destroy() {
        // The flag is set before the callbacks, so a listener added during onDestroy is itself
        // sent onDestroy.
        this.destroyed = true;
        // iterate over a snapshot of the current observers
        final Iterator<LifecycleListener> iterator = ((ArrayList<LifecycleListener>) (ArrayList) Util.getSnapshot(this.observers)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onDestroy();
        }
    }
    
    public final void pause() {
        this.paused = true;
        final Iterator<LifecycleListener> iterator = ((ArrayList<LifecycleListener>) (ArrayList) Util.getSnapshot(this.observers)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onStop();
        }
    }
    
    @Override
    public final void removeListener(final LifecycleListener observer) {
        // Removing a listener that is not in the set changes nothing.
        this.observers.remove(observer);
    }
    
    @Override
    public final void addListener(final LifecycleListener observer) {
        this.observers.add(observer);
        // bring the new observer up to the current state
        if (this.destroyed) {
            observer.onDestroy();
        }
        else if (this.paused) {
            observer.onStop();
        }
        else {
            observer.onStart();
        }
    }
    
    public final void resume() {
        // Only paused is cleared, so after destroy a newly added listener still receives
        // onDestroy, because addListener checks destroyed first.
        this.paused = false;
        final Iterator<LifecycleListener> iterator = ((ArrayList<LifecycleListener>) (ArrayList) Util.getSnapshot(this.observers)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onStart();
        }
    }
    
    public LifecycleRegistry() {
        super();
        this.observers = Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    }
}
