/*
 * Runs queued PrioritizedTasks for an ExecutorHelper: run takes a permit from owner.workerPermits
 * and drains the queue. When the queue stays empty after a wait of up to 30 seconds, run calls
 * shutdown and ends. shutdown hands the permit back, wakes threads waiting on owner.workerLock and
 * clears whichever of the owner's worker slots points here; stopped makes every call after the
 * first do nothing. wake lets a producer cut the idle wait short.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

public final class WorkerThread extends Thread {
    public final Object lock;
    public final BlockingQueue queue;
    /**
     * Read and written only while holding owner.workerLock.
     */
    public boolean stopped = false;

    public final ExecutorHelper owner;

    /**
     * @param owner this Worker's owner.
     * @param name  this thread's name.
     * @param queue this thread's queue.
     */
    public WorkerThread(ExecutorHelper owner, String name, BlockingQueue queue) {
        super();
        this.owner = owner;
        Preconditions.checkNotNull(queue);
        this.lock = new Object();
        this.queue = queue;
        setName(name);
    }

    /**
     * Logs that this thread was interrupted.
     */
    public final void logInterrupted(InterruptedException e) {
        owner.core.getLogger().warn.log(
                String.valueOf(getName()).concat(StringDecoder.decode(new byte[] {}, new byte[] {})), e);
    }

    // Wakes the thread when it waits for work
    public final void wake() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    @Override
    public final void run() {
        boolean flag = false;
        while (!flag) {
            try {
                // An interrupt is logged and the acquire retried, so no task runs before a permit
                // is held.
                owner.workerPermits.acquire();
                flag = true;
            } catch (InterruptedException e) {
                logInterrupted(e);
            }
        }

        try {
            PrioritizedTask task;
            // Captured once before any task, so tasks with keepPriority run at the thread's
            // starting priority.
            int i = Process.getThreadPriority(Process.myTid());
            for (; ; ) {
                task = (PrioritizedTask) queue.poll();
                if (task != null) {
                    // keepPriority false gives priority 10, Android's background level; true
                    // restores i, so a thread that started at 0 stays at 0.
                    Process.setThreadPriority(true != task.keepPriority ? 10 : i);
                    task.run();
                    continue;
                } else {
                    Object obj = lock;
                    synchronized (obj) {
                        // Checking under the same lock that wake uses means work added before wake
                        // was called is seen here instead of being slept through.
                        if (queue.peek() == null) {
                            try {
                                // Wait up to 30 seconds for new work
                                lock.wait(30000L);
                            } catch (InterruptedException e) {
                                logInterrupted(e);
                            }
                        }
                    }
                    obj = owner.workerLock;
                    synchronized (obj) {
                        // Rechecked under owner.workerLock, the lock shutdown also takes; the
                        // finally block then calls shutdown again, which stopped turns into a
                        // no-op.
                        if (queue.peek() == null) {
                            shutdown();
                            return;
                        }
                    }
                }
            }
        } finally {
            shutdown();
        }
    }

    /**
     * Releases this worker's permit and detaches it from its owner; only the first call has an effect.
     */
    public final void shutdown() {
        synchronized (owner.workerLock) {
            if (!stopped) {
                owner.workerPermits.release();
                owner.workerLock.notifyAll();
                ExecutorHelper helper = owner;
                if (this == helper.primaryWorker) {
                    helper.primaryWorker = null;
                } else if (this == helper.secondaryWorker) {
                    helper.secondaryWorker = null;
                } else {
                    // A worker in neither slot is logged as an error but still gives back its
                    // permit and is marked stopped.
                    helper.core.getLogger().error.log(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                stopped = true;
            }
        }
    }
}
