/*
 * A FutureTask that sorts so urgent tasks come first and, among tasks of the same urgency,
 * earlier-created tasks come first. Creation order comes from a process-wide counter. A failure is
 * logged under the task's label before it is recorded.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicLong;

/** A task queued on the measurement worker: urgent ones run first, the others in the order they were queued. */
public final class PrioritizedTask extends FutureTask implements Comparable<PrioritizedTask> {
    /**
     * The counter starts at Long.MIN_VALUE so the whole signed range is used in increasing order;
     * the first task gets MIN_VALUE, the next MIN_VALUE + 1.
     */
    public static final AtomicLong SEQUENCE = new AtomicLong(Long.MIN_VALUE);
    public final ExecutorHelper owner;
    public final long sequence;
    public final boolean keepPriority;
    public final String label;

    public PrioritizedTask(ExecutorHelper owner, Callable callable, boolean urgent, String label) {
        super(callable);
        this.owner = owner;
        this.sequence = SEQUENCE.getAndIncrement();
        this.keepPriority = urgent;
        this.label = label;
    }

    public PrioritizedTask(ExecutorHelper owner, Runnable runnable, boolean urgent, String label) {
        super(runnable, null);
        this.owner = owner;
        this.sequence = SEQUENCE.getAndIncrement();
        this.keepPriority = urgent;
        this.label = label;
    }

    @Override
    public final int compareTo(PrioritizedTask other) {
        // For example, urgent against non-urgent gives -1, so the urgent task sorts first; two
        // urgent tasks fall through to the sequence comparison.
        if (this.keepPriority != other.keepPriority) {
            return this.keepPriority ? -1 : 1;
        }
        return Long.compare(this.sequence, other.sequence);
    }

    @Override
    protected final void setException(Throwable t) {
        this.owner.core.getLogger().error.log(this.label, t);
        super.setException(t);
    }
}
