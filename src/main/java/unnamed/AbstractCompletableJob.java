/*
 * Adapts a job state machine into a coroutine continuation. resumeWith wraps the incoming result
 * and loops on tryComplete against the current state until it stops asking for a retry, then hands
 * any remaining state to finishWith, which by default calls completeWith and which subclasses may
 * override. The job reports no parent handle and sends cancellation failures to the global
 * coroutine exception handler with an empty context. Its cancel message is built from the runtime
 * class's simple name.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public abstract class AbstractCompletableJob<T>
extends JobBase implements Continuation<T> {
    @Override
    public final void handleCancelled(Object object) {
        if (object instanceof ExceptionHolder) {
            ExceptionHolder completedExceptionally = (ExceptionHolder)object;
            Throwable throwable = completedExceptionally.cause;
            completedExceptionally.isHandled();
        }
    }

    @Override
    public final boolean isActive() {
        return super.isActive();
    }

    @Override
    public final String getDebugName() {
        return super.getDebugName();
    }

    @Override
    public final String getCancelMessage() {
        // For a subclass named FetchJob the message is "FetchJob was cancelled".
        return Intrinsics.stringPlus(this.getClass().getSimpleName(), " was cancelled");
    }

    @Override
    public final ChildHandle getParentHandle() {
        return null;
    }

    @Override
    public final void notifyCancel(Throwable throwable) {
        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, throwable);
    }

    public void finishWith(Object object) {
        this.completeWith(object);
    }

    @Override
    public final void resumeWith(Object object) {
        Object object2;
        // tryComplete receives the wrapped value, not the raw one, and the failure branch below
        // checks that wrapped value for an ExceptionHolder whose cause it attaches.
        Object object3 = EmptyMapHolder.wrap(object, null);
        do {
            // COMPLETING_RETRY means the state changed during the attempt, so the loop rereads
            // getState and tries again. COMPLETING_ALREADY means a second completion, which is
            // rejected with an IllegalStateException.
            if ((object2 = this.tryComplete(this.getState(), object3)) == Clock.COMPLETING_ALREADY) {
                StringBuilder stringBuilder = new StringBuilder("Job ");
                stringBuilder.append((Object)this);
                stringBuilder.append(" is already complete or completing, but is being completed with ");
                stringBuilder.append(object3);
                ExceptionHolder completedExceptionally = object3 instanceof ExceptionHolder ? (ExceptionHolder)object3 : null;
                Throwable throwable = completedExceptionally != null ? completedExceptionally.cause : null;
                throw new IllegalStateException(stringBuilder.toString(), throwable);
            }
        } while (object2 == Clock.COMPLETING_RETRY);
        // COMPLETED needs no further work; any other returned state goes to finishWith.
        if (object2 == Clock.COMPLETED) return;
        this.finishWith(object2);
    }
}
