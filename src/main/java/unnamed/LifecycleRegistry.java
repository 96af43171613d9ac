package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleRegistry implements LifecycleSource
{
    public boolean paused;
    public boolean destroyed;
    public final Set<StateObserver> observers;
    
    public final void destroy() {
        this.destroyed = true;
        // iterate over a snapshot of the current observers
        final Iterator<StateObserver> iterator = ((ArrayList<StateObserver>) (ArrayList) Snapshots.copyOf(this.observers)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onDestroy();
        }
    }
    
    public final void pause() {
        this.paused = true;
        final Iterator<StateObserver> iterator = ((ArrayList<StateObserver>) (ArrayList) Snapshots.copyOf(this.observers)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onPause();
        }
    }
    
    @Override
    public final void removeObserver(final StateObserver observer) {
        this.observers.remove(observer);
    }
    
    @Override
    public final void addObserver(final StateObserver observer) {
        this.observers.add(observer);
        // bring the new observer up to the current state
        if (this.destroyed) {
            observer.onDestroy();
        }
        else if (this.paused) {
            observer.onPause();
        }
        else {
            observer.onResume();
        }
    }
    
    public final void resume() {
        this.paused = false;
        final Iterator<StateObserver> iterator = ((ArrayList<StateObserver>) (ArrayList) Snapshots.copyOf(this.observers)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onResume();
        }
    }
    
    public LifecycleRegistry() {
        super();
        this.observers = Collections.newSetFromMap(new WeakHashMap<StateObserver, Boolean>());
    }
}
