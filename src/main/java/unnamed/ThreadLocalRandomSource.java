package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource {

    public ThreadLocalRandomSource(){ }

    @Override
    public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        ArgChecks.checkNotNull(random, "current()");

        return random;
    }
}
