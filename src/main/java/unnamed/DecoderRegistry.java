/*
 * Keeps resource decoders grouped by bucket name. bucket() creates a bucket the first time it is
 * asked for and returns that bucket's entry list. Each Entry ties a data class and a resource
 * class to the decoder that converts between them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The registered resource decoders, by bucket; {@link #buckets} gives the buckets' order. */
public final class DecoderRegistry {
    public final List<String> buckets = new ArrayList<>();
    public final Map<String, List<Entry<?, ?>>> decoders = new HashMap<>();

    public final synchronized List<Entry<?, ?>> bucket(String bucket) {
        // The contains check keeps each name once, so buckets records first-use order:
        // bucket("a"), bucket("b"), bucket("a") leaves [a, b].
        if (!this.buckets.contains(bucket)) {
            this.buckets.add(bucket);
        }
        List<Entry<?, ?>> entries = this.decoders.get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            this.decoders.put(bucket, entries);
        }
        return entries;
    }

    public static final class Entry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> decoder;

        public Entry(Class<T> dataClass, Class<R> resourceClass, ResourceDecoder<T, R> decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }
    }
}
