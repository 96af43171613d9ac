package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The measurement core's worker: one thread runs the core's tasks in order (urgent ones first), a second one
 * runs network tasks. Threads start on demand and end after 30 idle seconds.
 */
public final class ExecutorHelper extends BaseController {
    public WorkerThread primaryWorker;
    public WorkerThread secondaryWorker;
    public final PriorityBlockingQueue<PrioritizedTask> queue = new PriorityBlockingQueue<>();
    public final BlockingQueue<PrioritizedTask> networkQueue = new LinkedBlockingQueue<>();
    public final Object workerLock = new Object();
    public final Semaphore workerPermits = new Semaphore(2);

    public ExecutorHelper(AnalyticsCore core) {
        super(core);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public final boolean isOnWorkerThread() {
        return Thread.currentThread() == this.primaryWorker;
    }

    public final void checkOnWorkerThread() {
        if (!isOnWorkerThread()) {
            throw new IllegalStateException("Must run on the measurement worker thread");
        }
    }

    public final void checkOnNetworkThread() {
        if (Thread.currentThread() != this.secondaryWorker) {
            throw new IllegalStateException("Must run on the measurement network thread");
        }
    }

    public final void checkNotOnWorkerThread() {
        if (isOnWorkerThread()) {
            throw new IllegalStateException("Must not run on the measurement worker thread");
        }
    }

    // Runs the runnable on the worker, after the tasks already queued
    public final void post(Runnable runnable) {
        ensureInitialized();
        Preconditions.checkNotNull(runnable);
        enqueue(new PrioritizedTask(this, runnable, false, "Worker task failed"));
    }

    // Runs the runnable on the worker ahead of the ordinary tasks
    public final void submitUrgent(Runnable runnable) {
        ensureInitialized();
        Preconditions.checkNotNull(runnable);
        enqueue(new PrioritizedTask(this, runnable, true, "Worker task failed"));
    }

    // Runs the callable on the worker; when called on the worker itself it runs at once
    public final <V> Future<V> submit(Callable<V> callable) {
        ensureInitialized();
        Preconditions.checkNotNull(callable);
        PrioritizedTask task = new PrioritizedTask(this, callable, false, "Worker task failed");
        if (isOnWorkerThread()) {
            if (!this.queue.isEmpty()) {
                this.core.getLogger().warn.log("Ran ahead of queued worker tasks");
            }
            task.run();
        } else {
            enqueue(task);
        }
        return task;
    }

    // Runs the runnable on the network thread
    public final void postNetwork(Runnable runnable) {
        ensureInitialized();
        Preconditions.checkNotNull(runnable);
        PrioritizedTask task = new PrioritizedTask(this, runnable, false, "Network task failed");
        synchronized (this.workerLock) {
            this.networkQueue.add(task);
            if (this.secondaryWorker == null) {
                this.secondaryWorker = new WorkerThread(this, "measurement-network", this.networkQueue);
                this.secondaryWorker.start();
            } else {
                this.secondaryWorker.wake();
            }
        }
    }

    // Posts the runnable and waits up to timeoutMillis for it to fill the reference (and notify on it)
    public final Object await(AtomicReference reference, long timeoutMillis, String what, Runnable runnable) {
        synchronized (reference) {
            post(runnable);
            try {
                reference.wait(timeoutMillis);
            } catch (InterruptedException e) {
                this.core.getLogger().warn.log("Wait interrupted: ".concat(what));
                return null;
            }
        }
        Object value = reference.get();
        if (value == null) {
            this.core.getLogger().warn.log("Wait timed out: ".concat(what));
        }
        return value;
    }

    public final void enqueue(PrioritizedTask task) {
        synchronized (this.workerLock) {
            this.queue.add(task);
            if (this.primaryWorker == null) {
                this.primaryWorker = new WorkerThread(this, "measurement-worker", this.queue);
                this.primaryWorker.start();
            } else {
                this.primaryWorker.wake();
            }
        }
    }

    // The names some callers give checkOnWorkerThread
    public final void assertOwnThread() {
        checkOnWorkerThread();
    }

    public final void assertOnThread() {
        checkOnWorkerThread();
    }

    public final void checkOnThread() {
        checkOnWorkerThread();
    }
}
