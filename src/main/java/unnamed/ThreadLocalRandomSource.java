/*
 * A random source backed by ThreadLocalRandom. Each getRandom call fetches the instance for the
 * current thread, so the returned generator belongs to the calling thread.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends RandomSource {

    public ThreadLocalRandomSource(){ }

    @Override
    public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(random, "current()");

        return random;
    }
}
