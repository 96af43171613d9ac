package unnamed;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * How a decoded image is scaled to the requested size: one of the served Glide's
 * {@link DownsampleStrategy}s, as an option of the project's {@link OptionsKey}.
 */
public final class SampleStrategy {
    public static final SampleStrategy NONE = new SampleStrategy(DownsampleStrategy.NONE);
    public static final SampleStrategy DEFAULT = new SampleStrategy(DownsampleStrategy.DEFAULT);
    public static final OptionKey<SampleStrategy> OPTION = OptionKey.withDefault(DownsampleStrategy.class.getName(), DEFAULT);

    public final DownsampleStrategy strategy;

    public SampleStrategy(DownsampleStrategy strategy) {
        this.strategy = strategy;
    }

    public final float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return this.strategy.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
    }
}
