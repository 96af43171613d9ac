package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;

import java.util.List;

/** Empties a pooled list before it goes back to its pool. */
public final class Resetter implements FactoryPools.Resetter {
    @Override
    public final void reset(Object list) {
        ((List) list).clear();
    }
}
