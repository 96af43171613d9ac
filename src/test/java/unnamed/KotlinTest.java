package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import org.junit.Test;

public class KotlinTest {
    /**
     * finishWith stores the final state so the tests can see exactly what the base class
     * delivered.
     */
    static final class Job extends AbstractCompletableJob<String> {
        Object finished;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void finishWith(Object state) {
            finished = state;
        }
    }

    /**
     * One shared key, so Element instances can be looked up and removed by it.
     */
    static final CoroutineContext.Key<Element> KEY = new CoroutineContext.Key<Element>() { };

    static final class Element extends AbstractContextElement {
        Element() {
            super(KEY);
        }
    }

    @Test
    public void jobCompletesWithItsValueOnce() {
        Job job = new Job();
        assertTrue(job.isActive());
        job.resumeWith("done");
        assertFalse(job.isActive());
        assertEquals("done", job.getState());
        assertEquals("done", job.finished);
        try {
            // A second completion must throw and leave the first value in place.
            job.resumeWith("again");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("done", job.getState());
        }
    }

    @Test
    public void jobFailsWithTheResultsException() {
        Job job = new Job();
        RuntimeException boom = new RuntimeException("boom");
        job.resumeWith(new Result.Failure(boom));
        assertFalse(job.isActive());
        // A Failure result does not finish the job with the exception itself but with an
        // ExceptionHolder wrapping it.
        assertSame(boom, ((ExceptionHolder) job.finished).cause);
        assertSame(boom, Result.exceptionOrNull(new Result.Failure(boom)));
        assertNull(Result.exceptionOrNull("value"));
        RuntimeException late = new RuntimeException("late");
        try {
            job.resumeWith(new Result.Failure(late));
            fail();
        } catch (IllegalStateException e) {
            // Completing an already-failed job throws, with the late exception attached as the
            // cause.
            assertSame(late, e.getCause());
        }
    }

    @Test
    public void copyArrayHonoursTheDefaultMask() {
        Integer[] src = {1, 2, 3, 4};
        // Dest start 1, source range 1 to 3, mask 0: src[1] and src[2] (2 and 3) land in dest[1]
        // and dest[2], and both ends stay 0.
        assertArrayEquals(new Integer[]{0, 2, 3, 0}, ArrayCopy.copyArray(src, new Integer[]{0, 0, 0, 0}, 1, 1, 3, 0));
        // mask 2|4|8: start 0, from 0, to the end
        assertArrayEquals(new Integer[]{1, 2, 3, 4, 9}, ArrayCopy.copyArray(src, new Integer[]{7, 7, 7, 7, 9}, 3, 2, 1, 14));
    }

    @Test
    public void threadLocalRandomGivesUpperBits() {
        ThreadLocalRandomSource random = new ThreadLocalRandomSource();
        for (int i = 0; i < 50; i++) {
            // Three bits must stay in 0..7, and asking for zero bits must always give 0.
            int bits = random.nextBits(3);
            assertTrue(bits >= 0 && bits < 8);
            assertEquals(0, random.nextBits(0));
        }
    }

    @Test
    public void contextElementJoinsAndLeavesContexts() {
        Element element = new Element();
        assertSame(element, element.get(KEY));
        // Adding the empty context returns the element itself, and removing its own key leaves the
        // empty context.
        assertSame(element, element.plus(EmptyCoroutineContext.INSTANCE));
        assertSame(EmptyCoroutineContext.INSTANCE, element.minusKey(KEY));
        // Folding visits the single element once, so 0 becomes 1.
        assertEquals(Integer.valueOf(1), element.fold(0, (acc, e) -> acc + 1));
    }

    @Test
    public void elementKeyMapsThroughItsFunction() {
        ElementKey<Element, Element> key = new ElementKey<Element, Element>(KEY, e -> e instanceof Element ? (Element) e : null) { };
        Element element = new Element();
        assertSame(KEY, key.baseKey);
        assertSame(element, key.map(element));
        // A key built on another ElementKey takes over that key's baseKey, so both resolve to KEY.
        ElementKey<Element, Element> stacked = new ElementKey<Element, Element>(key, e -> null) { };
        assertSame(KEY, stacked.baseKey);
    }

    @Test
    public void lambdaRendersItsFunctionType() {
        class Lambda extends RenderableLambda<String> implements Function0<String> {
            @Override
            public String invoke() {
                return "x";
            }
        }
        // toString renders the implemented function interface with its type argument.
        assertEquals("Function0<java.lang.String>", new Lambda().toString());
    }

    @Test
    public void reflectionUtilsHelpers() {
        assertEquals(7f, ReflectionUtils.lerp(5f, 3f, 2f, 3f), 0f);
        assertEquals("NONE", ReflectionUtils.stateName(1));
        assertEquals("REMOVING", ReflectionUtils.stateName(3));
        // A state number with no name renders as the string "null", not a null reference.
        assertEquals("null", ReflectionUtils.stateName(9));
        assertEquals("b", ReflectionUtils.getChecked(NamedItem.OR, 2, Arrays.asList("a", "b"), 1));
        try {
            // The test expects the same lookup given NOT and arity 1 to be refused.
            ReflectionUtils.getChecked(NamedItem.NOT, 1, Arrays.asList("a", "b"), 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // ClassReference equality follows the wrapped class.
        assertEquals(new ClassReference(String.class), new ClassReference(String.class));
        assertFalse(new ClassReference(String.class).equals(new ClassReference(Integer.class)));
    }
}
