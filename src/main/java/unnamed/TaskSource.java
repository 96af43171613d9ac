package unnamed;

// Makes a task for its owner to complete later.
public final class TaskSource<TResult> {
    public final ResultImpl<TResult> task = new ResultImpl<>();
}
