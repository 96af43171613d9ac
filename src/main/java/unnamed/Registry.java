/*
 * Central registry of Glide-style loading components: model loaders, resource encoders, decoders
 * grouped into named buckets, transcoders, data rewinders and image header parsers. Each append or
 * register method locks the sub-registry it touches, adds an entry and returns this, so calls can
 * be chained. getModelLoaders builds and caches the loader list for a model class on first use,
 * then keeps the loaders that accept the given model. appendModelLoader clears that cache so later
 * lookups rebuild it. Failures are thrown as RegistryException subclasses.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class Registry {
    /**
     * The constructor puts these two bucket names first and last in the decoder bucket order, and
     * appendDefaultDecoder adds decoders to the fallback bucket.
     */
    public static final String DEFAULT_BUCKET;
    public static final String FALLBACK_BUCKET;

    public final IdentifierEvaluator listPool = new IdentifierEvaluator(2);
    public final LookupCache lookupCache = new LookupCache();
    public final ModelRegistry modelLoaderRegistry;
    public final SourceEncoderRegistry encoderRegistry;
    public final DecoderRegistry decoderRegistry;
    public final ResultCallback imageHeaderParsers;
    public final EncoderRegistry resourceEncoderRegistry;
    public final TranscoderRegistry transcoderRegistry;
    public final com.bumptech.glide.load.data.DataRewinderRegistry rewinderRegistry;
    /**
     * Synchronized pool holding at most 20 instances, built with an ArrayListFactory and a
     * Resetter and handed to the model loader registry.
     */
    public final Pools.FactoryPool resourcePool;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        DEFAULT_BUCKET = StringDecoder.decode(new byte[]{}, new byte[]{});
        FALLBACK_BUCKET = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public Registry() {
        final Pools.Marker marker = Pools.NONE;
        final androidx.core.util.Pools.SynchronizedPool pool = new androidx.core.util.Pools.SynchronizedPool<>(20);
        final ArrayListFactory factory = new ArrayListFactory();
        final Resetter resetter = new Resetter();
        this.resourcePool = new Pools.FactoryPool<>(pool, factory, resetter);
        this.modelLoaderRegistry = new ModelRegistry(this.resourcePool);
        this.encoderRegistry = new SourceEncoderRegistry();
        this.decoderRegistry = new DecoderRegistry();
        this.resourceEncoderRegistry = new EncoderRegistry();
        this.rewinderRegistry = new com.bumptech.glide.load.data.DataRewinderRegistry();
        this.transcoderRegistry = new TranscoderRegistry();
        this.imageHeaderParsers = new ResultCallback();
        // names is empty, so the new bucket order is just the default bucket followed by the
        // fallback bucket.
        final List<String> names = Arrays.asList(new String[]{});
        final ArrayList list = new ArrayList(names.size());
        list.add(DEFAULT_BUCKET);

        for (String name : names) {
            list.add(name);
        }
        list.add(FALLBACK_BUCKET);

        // The new list comes first, and buckets already in the registry but missing from it follow
        // in their old order; the lock keeps concurrent appends from seeing a half-rebuilt list.
        final DecoderRegistry decoderRegistry = this.decoderRegistry;
        synchronized (decoderRegistry) {
            // The old buckets are copied before clear so that ones absent from the new list can be
            // re-added.
            final ArrayList list2 = new ArrayList(decoderRegistry.buckets);
            decoderRegistry.buckets.clear();
            for (String name : (ArrayList<String>) list) {
                decoderRegistry.buckets.add(name);
            }

            for (String name2 : (ArrayList<String>)list2) {
                if (!list.contains(name2)) {
                    decoderRegistry.buckets.add(name2);
                }
            }
        }
    }

    /**
     * Adds the factory at the end of the multi-loader's entries while holding both the registry
     * lock and the multi-loader lock.
     */
    public final <Model, Data> Registry appendModelLoader(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<Model, Data> factory) {
        final ModelRegistry modelLoaderRegistry = this.modelLoaderRegistry;
        synchronized (modelLoaderRegistry) {
            final MultiModelLoaderFactory multiLoader = modelLoaderRegistry.multiLoader;
            synchronized (multiLoader) {
                final MultiModelLoaderFactory.Entry entry = new MultiModelLoaderFactory.Entry<>(modelClass, dataClass, factory);
                final ArrayList entries = multiLoader.entries;
                entries.add(entries.size(), entry);
            }
            // Without this clear, a class already looked up would keep its cached list and never
            // see the new loader.
            modelLoaderRegistry.registry.loaders.clear();
        }
        return this;
    }

    /**
     * Returns the parser list read under the lock, without copying it, and throws
     * EmptyRegistryException when no parsers are registered.
     */
    public final List<ImageHeaderParser> getImageHeaderParsers() {
        final ResultCallback imageHeaderParsers = this.imageHeaderParsers;
        final List parsers;
        synchronized (imageHeaderParsers) {
            parsers = (List) imageHeaderParsers.parsers;
        }
        if (parsers.isEmpty()) {
            throw new EmptyRegistryException();
        }
        return parsers;
    }

    /**
     * Loaders are looked up by the model's runtime class, so a null model throws
     * NullPointerException at getClass.
     */
    public final <Model> List<ModelLoader<Model, ?>> getModelLoaders(Model model) {
        List list;
        final ModelRegistry modelLoaderRegistry = this.modelLoaderRegistry;
        Objects.requireNonNull(modelLoaderRegistry);
        final Class modelClass = model.getClass();
        synchronized (modelLoaderRegistry) {
            final ModelRegistry.LoaderMap registry = modelLoaderRegistry.registry;
            final ModelRegistry.LoaderMap.LoaderList loaderList = (ModelRegistry.LoaderMap.LoaderList) registry.loaders.get(modelClass);
            if (loaderList == null) {
                list = null;
            }
            else {
                list = loaderList.entries;
            }
            // On a cache miss, an unmodifiable list is built from the multi-loader and registered,
            // so later calls for the class reuse it until appendModelLoader clears the cache.
            if (list == null) {
                list = Collections.unmodifiableList(modelLoaderRegistry.multiLoader.build(modelClass));
                modelLoaderRegistry.registry.register(modelClass, list);
            }
        }
        if (!list.isEmpty()) {
            final int size = list.size();
            // The shared empty list becomes an ArrayList only on the first match, sized to the
            // remaining entries; with 5 loaders and the first match at index 2, the capacity is 3.
            List emptyList = Collections.emptyList();
            boolean first = true;
            for (int i = 0; i < size; ++i) {
                final ModelLoader modelLoader = (ModelLoader)list.get(i);
                if (modelLoader.handles(model)) {
                    if (first) {
                        emptyList = new ArrayList<>(size - i);
                        first = false;
                    }
                    emptyList.add(modelLoader);
                }
            }
            // An empty cached list throws the one-argument exception, while loaders that all
            // reject the model throw the variant that lists them.
            if (!emptyList.isEmpty()) {
                return emptyList;
            }
            throw new NoModelLoaderException(model, list);
        }
        else {
            throw new NoModelLoaderException(model);
        }
    }

    /**
     * Appends the entry to the end of the resource encoder entries while holding that registry's
     * lock.
     */
    public final <TResource> Registry appendResourceEncoder(Class<TResource> resourceClass, ResourceEncoder<TResource> encoder) {
        final EncoderRegistry resourceEncoderRegistry = this.resourceEncoderRegistry;
        synchronized (resourceEncoderRegistry) {
            resourceEncoderRegistry.entries.add(new EncoderRegistry.Entry(resourceClass, encoder));
        }
        return this;
    }

    /**
     * Shorthand for appendDecoder into the fallback bucket.
     */
    public final <Data, TResource> Registry appendDefaultDecoder(Class<Data> dataClass, Class<TResource> resourceClass, ResourceDecoder<Data, TResource> decoder) {
        this.appendDecoder(FALLBACK_BUCKET, dataClass, resourceClass, decoder);
        return this;
    }

    /**
     * Adds the entry to the list that bucket(bucket) returns, while holding the decoder registry
     * lock.
     */
    public final <Data, TResource> Registry appendDecoder(String bucket, Class<Data> dataClass, Class<TResource> resourceClass, ResourceDecoder<Data, TResource> decoder) {
        final DecoderRegistry decoderRegistry = this.decoderRegistry;
        synchronized (decoderRegistry) {
            decoderRegistry.bucket(bucket).add(new DecoderRegistry.Entry(dataClass, resourceClass, decoder));
        }
        return this;
    }

    /**
     * Registers the rewinder factory while holding the rewinder registry lock.
     */
    public final Registry registerRewinder(com.bumptech.glide.load.data.DataRewinder.Factory<?> rewinder) {
        final com.bumptech.glide.load.data.DataRewinderRegistry rewinderRegistry = this.rewinderRegistry;
        synchronized (rewinderRegistry) {
            rewinderRegistry.register(rewinder);
        }
        return this;
    }

    /**
     * Appends an entry for the resource-to-transcode class pair under the transcoder registry
     * lock.
     */
    public final <TResource, Transcode> Registry appendTranscoder(Class<TResource> resourceClass, Class<Transcode> transcodeClass, ResourceTranscoder<TResource, Transcode> transcoder) {
        final TranscoderRegistry transcoderRegistry = this.transcoderRegistry;
        synchronized (transcoderRegistry) {
            transcoderRegistry.entries.add(new TranscoderRegistry.Entry(resourceClass, transcodeClass, transcoder));
        }
        return this;
    }

    /**
     * Unchecked base type for the registry's lookup failures.
     */
    public static class RegistryException extends RuntimeException {
        public RegistryException(final String s) {
            super(s);
        }
    }

    /**
     * Thrown by getImageHeaderParsers when the parser list is empty.
     */
    public static final class EmptyRegistryException extends RegistryException {
        public EmptyRegistryException() {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The message is fixed text followed by the given class.
     */
    public static final class NoSourceEncoderException extends RegistryException {
        public NoSourceEncoderException(final Class<?> clazz) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}) + clazz);
        }
    }


    /**
     * The message is a fixed prefix and the class, with more text appended by DecodedAppender.
     */
    public static final class NoTranscoderException extends RegistryException {
        public NoTranscoderException(final Class<?> clazz) {
            super(DecodedAppender.append(new byte[]{}, new byte[]{}, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(clazz)));
        }
    }

    /**
     * Takes three forms: a pair of classes, the model alone, or the model with its candidate
     * loaders; getModelLoaders uses the last two.
     */
    public static final class NoModelLoaderException extends RegistryException {
        public NoModelLoaderException(final Class<?> clazz,
                                      final Class<?> clazz2) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}) + clazz + StringDecoder.decode(new byte[]{}, new byte[]{}) + clazz2);
        }

        public NoModelLoaderException(final Object o) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}) + o.getClass());
        }

        public <M> NoModelLoaderException(final M m, final List<ModelLoader<M, ?>> list) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}) + list + StringDecoder.decode(new byte[]{}, new byte[]{}) + m);
        }
    }
}
