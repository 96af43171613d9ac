package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.internal.Symbol;

// The project's copy of kotlinx's JobSupport, with the members its subclasses use: a job is active
// until its state is swapped, once, for its final state (a value, or an ExceptionHolder for a failure).
public abstract class JobBase {
    public static final Symbol EMPTY_ACTIVE = new Symbol("EMPTY_ACTIVE");
    public static final AtomicReferenceFieldUpdater<JobBase, Object> STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(JobBase.class, Object.class, "_state");
    public volatile Object _state = EMPTY_ACTIVE;

    public final Object getState() {
        return this._state;
    }

    public boolean isActive() {
        return this._state == EMPTY_ACTIVE;
    }

    public String getDebugName() {
        return getClass().getSimpleName();
    }

    public abstract String getCancelMessage();

    public abstract ChildHandle getParentHandle();

    public abstract void notifyCancel(Throwable throwable);

    // Called with the final state once the job has completed
    public abstract void handleCancelled(Object state);

    // Runs after the job has completed, with its final state
    public void completeWith(Object state) {
    }

    // Moves the job from its active state to proposedUpdate; returns the final state, or
    // Clock.COMPLETING_ALREADY when it was already complete, Clock.COMPLETING_RETRY when the state changed meanwhile
    public final Object tryComplete(Object state, Object proposedUpdate) {
        if (state != EMPTY_ACTIVE) {
            return Clock.COMPLETING_ALREADY;
        }
        if (!STATE_UPDATER.compareAndSet(this, state, proposedUpdate)) {
            return Clock.COMPLETING_RETRY;
        }
        handleCancelled(proposedUpdate);
        return proposedUpdate;
    }
}
