package unnamed;

// Turns a complete task into a value.
public interface TaskContinuation<TResult, TContinuationResult> {
    TContinuationResult then(PendingResult<TResult> task) throws Exception;
}
