/*
 * Makes PendingTask results: one already holding a value, or one that a Callable run on an
 * executor later completes with its value or its exception.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Tasks already complete, or completed by a call run on an executor. */
public final class Requests {
    public static <T> PendingResult<T> completed(T value) {
        PendingTask<T> task = new PendingTask<>();
        task.setResult(value);
        return task;
    }

    public static <T> PendingResult<T> submit(Executor executor, Callable<T> call) {
        PendingTask<T> task = new PendingTask<>();
        // The task is returned at once; whether the call has run by then depends on the executor.
        executor.execute(() -> {
            try {
                task.setResult(call.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}
