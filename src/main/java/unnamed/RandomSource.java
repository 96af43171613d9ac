package unnamed;

import java.util.Random;

public abstract class RandomSource extends kotlin.random.Random
{
    public abstract Random getRandom();

    @Override
    public final int nextInt()
    {
        return getRandom().nextInt();
    }

    // kotlin.random.Random's one abstract member: the upper bitCount bits of a random int
    @Override
    public int nextBits(int bitCount)
    {
        return (getRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
