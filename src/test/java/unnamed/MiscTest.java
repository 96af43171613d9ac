/*
 * Checks small helpers: ByteArrayComparator's ordering, how BundleArrays handles null, empty and
 * filled arrays, DbCallback summing cursor counts into a DatabaseHelper, and EntryProcessor
 * passing a ready entry or an error to a FailureHandler. TestEntry is a fixed-value Entry whose
 * readiness, name and two values each EntryProcessor test sets per case.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.MatrixCursor;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiscTest {
    static final class TestEntry extends Entry {
        final boolean ready;
        final String name;
        final Long first;
        final Long second;

        TestEntry(boolean ready, String name, Long first, Long second) {
            this.ready = ready;
            this.name = name;
            this.first = first;
            this.second = second;
        }

        @Override public boolean isReady() { return ready; }
        @Override public String getName() { return name; }
        @Override public Long getFirstValue() { return first; }
        @Override public Long getSecondValue() { return second; }
    }

    @Test
    public void byteArrayComparatorOrdersByLengthThenBytes() {
        ByteArrayComparator c = ByteArrayComparator.INSTANCE;
        assertEquals(0, c.compare(new byte[]{1, 2, 3}, new byte[]{1, 2, 3}));
        // Length decides first: the one-byte array sorts before the two-byte one although 9 is
        // larger than 1.
        assertTrue(c.compare(new byte[]{9}, new byte[]{1, 1}) < 0);
        assertTrue(c.compare(new byte[]{1, 1, 1}, new byte[]{9, 9}) > 0);
        // With equal lengths the result is the difference of the first differing bytes: 2 - 5 =
        // -3.
        assertEquals(-3, c.compare(new byte[]{1, 2, 5}, new byte[]{1, 5, 0}));
        // -1 sorting below 1 shows the bytes are compared as signed values.
        assertTrue(c.compare(new byte[]{-1}, new byte[]{1}) < 0);
    }

    @Test
    public void bundleArraysConvertsOnlyNullAndEmpty() {
        assertNull(BundleArrays.toBundles(null));
        Bundle[] empty = BundleArrays.toBundles(new BundleEntry[0]);
        assertEquals(0, empty.length);
        try {
            BundleArrays.toBundles(new BundleEntry[]{new BundleEntry()});
            fail();
        } catch (NullPointerException expected) {
            // as written: a non-empty array fails
        }
    }

    @Test
    public void dbCallbackCountsCursorRowsPerName() {
        DatabaseHelper helper = new DatabaseHelper("events");
        MatrixCursor cursor = new MatrixCursor(new String[]{"count", "name"});
        cursor.addRow(new Object[]{3, "a"});
        cursor.addRow(new Object[]{2, "b"});
        cursor.addRow(new Object[]{4, "a"});
        // apply returns null; its effect is on helper.counts, where rows with the same name add
        // up: a gets 3 + 4 = 7 and b keeps 2, both under Priority.Kind.STORED.
        assertNull(new DbCallback(helper, 1).apply(cursor));
        assertEquals(Long.valueOf(7), helper.counts.get("a").get(Priority.Kind.STORED));
        assertEquals(Long.valueOf(2), helper.counts.get("b").get(Priority.Kind.STORED));
    }

    @Test
    public void entryProcessorCompletesWithReadyEntry() {
        FailureHandler<EntryResult> handler = new FailureHandler<>();
        EntryProcessor processor = new EntryProcessor(entry -> false, handler);
        // The predicate answers false, so the ready entry is not skipped: onEntry returns true and
        // completes the handler with the entry's name and both values.
        assertTrue(processor.onEntry(new TestEntry(true, "token", 10L, 20L)));
        EntryResultValue result = (EntryResultValue) handler.getResult();
        assertEquals("token", result.name);
        assertEquals(10L, result.firstValue);
        assertEquals(20L, result.secondValue);
    }

    @Test
    public void entryProcessorPassesOverUnreadyAndSkippedEntries() {
        FailureHandler<EntryResult> handler = new FailureHandler<>();
        // An entry that is not ready gives false, and so does a ready one for which the predicate
        // answers true.
        assertFalse(new EntryProcessor(entry -> false, handler).onEntry(new TestEntry(false, "t", 1L, 2L)));
        assertFalse(new EntryProcessor(entry -> true, handler).onEntry(new TestEntry(true, "t", 1L, 2L)));
        // The handler is shared by both calls, so this shows that neither of them completed it.
        assertFalse(handler.complete);
    }

    @Test
    public void entryProcessorDeliversError() {
        FailureHandler<EntryResult> handler = new FailureHandler<>();
        Exception error = new IllegalStateException("x");
        // onError returns true and hands the same exception instance to the handler.
        assertTrue(new EntryProcessor(entry -> false, handler).onError(error));
        assertSame(error, handler.getException());
    }
}
