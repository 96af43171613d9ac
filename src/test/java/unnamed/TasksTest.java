/*
 * Checks the task and callback types by what they do. A pending task hands its outcome to
 * listeners added before or after it completes, and a failed task's exception reaches its
 * listeners and comes back wrapped from getResult. A cancel signal fires its listener once and
 * replays to a late listener, and a supplier keeps its first value. Each test builds fresh objects
 * and shares no state with the others.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class TasksTest {

    @Test
    public void completedTaskGivesItsResultToEachListener() {
        PendingTask<String> task = new PendingTask<>();
        List<Object> seen = new ArrayList<>();
        // This listener is added while the task is still pending, so nothing is recorded until
        // setResult runs.
        task.addListener(done -> seen.add(done.getResult()));
        assertTrue(seen.isEmpty());

        task.setResult("topics");
        // Added after completion, yet the expected list holds two entries, so a late listener is
        // called at once with the stored result.
        task.addListener(done -> seen.add(done.getResult()));

        assertEquals(List.of("topics", "topics"), seen);
    }

    @Test
    public void failedTaskDeliversItsException() {
        PendingTask<String> task = new PendingTask<>();
        IllegalStateException failure = new IllegalStateException("no service");
        List<Exception> seen = new ArrayList<>();
        ExceptionCallback onFailure = seen::add;
        // The task listener forwards to an ExceptionCallback, and the assertSame below shows the
        // failure arrives as the very same object.
        task.addListener(done -> onFailure.onFailure(done.getException()));

        task.setException(failure);

        assertEquals(1, seen.size());
        assertSame(failure, seen.get(0));
        // A failed task's getResult is expected to throw WrappedException carrying the original
        // failure as its cause; reaching the AssertionError means it returned normally.
        try {
            task.getResult();
        } catch (WrappedException e) {
            assertSame(failure, e.getCause());
            return;
        }
        throw new AssertionError("getResult() of a failed task must throw");
    }

    @Test
    public void cancelledTaskDeliversItsSignal() {
        PendingTask<String> task = new PendingTask<>();
        CancelSignal signal = new CancelSignal();
        AtomicInteger cancels = new AtomicInteger();
        signal.setListener(() -> {
            cancels.incrementAndGet();
            task.setException(new CancellationException());
        });
        List<Exception> seen = new ArrayList<>();
        task.addListener(done -> seen.add(done.getException()));

        // The second cancel must not run the listener again: the counter stays at 1 and the task
        // records a single CancellationException.
        signal.cancel();
        signal.cancel();

        assertEquals(1, cancels.get());
        assertEquals(1, seen.size());
        assertTrue(seen.get(0) instanceof CancellationException);
        // a listener set after the cancel hears it at once
        signal.setListener(cancels::incrementAndGet);
        assertEquals(2, cancels.get());
    }

    @Test
    public void memoizingSupplierComputesOnce() {
        AtomicInteger calls = new AtomicInteger();
        // Each call of the inner lambda bumps the counter, so two reads of "value1" with calls at
        // 1 prove it ran once.
        MemoizingSupplier supplier = new MemoizingSupplier(() -> "value" + calls.incrementAndGet());

        assertEquals("value1", supplier.get());
        assertEquals("value1", supplier.get());
        assertEquals(1, calls.get());
        // Once the value is computed, the supplier's inner supplier field is expected to be
        // cleared to null.
        assertNull(supplier.supplier);
    }
}
