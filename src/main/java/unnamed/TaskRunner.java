package unnamed;

import java.util.concurrent.Executor;

// Continues a task: once it is complete, runs the continuation on it on the executor (TaskRunnable kind 8) and
// completes `completion` with the value the continuation returns, its failure, or the cancellation.
public final class TaskRunner implements StateMonitor.Listener {
    public final Executor executor;
    public final TaskContinuation continuation;
    public final ResultImpl completion;

    public TaskRunner(Executor executor, TaskContinuation continuation, ResultImpl completion) {
        this.executor = executor;
        this.continuation = continuation;
        this.completion = completion;
    }

    @Override
    public final void onComplete(PendingResult task) {
        this.executor.execute(new TaskRunnable(task, this, 8));
    }
}
