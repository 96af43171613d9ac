package unnamed;

// Turns the result of a task into the next task.
public interface Mapper<TInput, TResult> {
    PendingResult<TResult> enqueue(TInput input) throws Exception;
}
