/*
 * Immutable holder that bundles an encoder, the data it encodes and the options into one write
 * task for the disk cache store.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;

public final class CacheKey<DataType> implements DiskCacheStore.WriteTask {
    public final Encoder<DataType> loader;
    public final DataType data;
    public final OptionsKey options;

    public CacheKey(Encoder<DataType> loader, DataType data, OptionsKey options) {
        this.loader = loader;
        this.data = data;
        this.options = options;
    }
}
