/*
 * Keeps a list of entries, each pairing a resource class and a target class with the transcoder
 * between them; the class itself adds and looks up nothing.
 */
package unnamed;

import java.util.ArrayList;

/** The registered transcoders, each for one resource class and transcode class. */
public final class TranscoderRegistry {
    /**
     * Kept in insertion order; the wildcard types let entries for different class pairs share one
     * list.
     */
    public final ArrayList<Entry<?, ?>> entries = new ArrayList<>();

    public static final class Entry<Z, R> {
        public final Class<Z> fromClass;
        public final Class<R> toClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(Class<Z> fromClass, Class<R> toClass, ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }
    }
}
