package unnamed;

// A task: a result or an exception that arrives later. ResultImpl holds the state.
public abstract class PendingResult<TResult> {

    // The exception the task failed with, or null.
    public abstract Exception getException();

    // The result; a failed task throws its exception wrapped in a WrappedException.
    public abstract TResult getResult();

    // As getResult(), but an exception of the given type is thrown as it is.
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    // The listener runs once the task is complete (at once if it already is).
    public abstract void addListener(StateMonitor.Listener listener);

    // Only a task that can be canceled (ResultImpl) reports so
    public boolean isCanceled() {
        return false;
    }
}
