package unnamed;

import java.util.concurrent.Executor;

// Waits on a task; once it is complete, runs the continuation with its result on the executor and
// completes task with the outcome of the task the continuation gives back. A failure of the first
// task goes to task as it is. Callers make only kind 1 (this success continuation).
public final class ContinuationListener implements StateMonitor.Listener {
    public final Executor executor;
    public final Mapper continuation;
    public final ResultImpl task;
    public final int kind;

    public ContinuationListener(Executor executor, Mapper continuation, ResultImpl task, int kind) {
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onComplete(final PendingResult source) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                deliver(source);
            }
        });
    }

    public final void deliver(PendingResult source) {
        Exception failure = source.getException();
        if (failure != null) {
            this.task.setException(failure);
            return;
        }
        PendingResult next;
        try {
            next = this.continuation.enqueue(source.getResult());
        } catch (Exception e) {
            this.task.setException(e);
            return;
        }
        if (next == null) {
            this.task.setException(new NullPointerException());
            return;
        }
        next.addListener(new StateMonitor.Listener() {
            @Override
            public void onComplete(PendingResult done) {
                Exception e = done.getException();
                if (e != null) {
                    task.setException(e);
                } else {
                    task.setResult(done.getResult());
                }
            }
        });
    }
}
