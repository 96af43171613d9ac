/*
 * Pairs a LoaderMap, which keys lists of Glide ModelLoaders by model class, with a
 * MultiModelLoaderFactory built from the given pool of Throwable lists.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;

import java.util.HashMap;
import java.util.List;

public final class ModelRegistry {
    public final LoaderMap registry;
    public final MultiModelLoaderFactory multiLoader;

    public static final class LoaderMap {
        public final HashMap loaders = new HashMap();

        /**
         * HashMap.put returns the previous entry, so a non-null result means the class was already
         * registered, and an IllegalStateException naming the class is thrown. By then the new
         * list has already replaced the old one in the map.
         */
        public final <Model> void register(Class<Model> cls, List<ModelLoader<Model, ?>> list) {
            if (((LoaderList) this.loaders.put(cls, new LoaderList(list))) != null) {
                StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(cls);
                throw new IllegalStateException(sb.toString());
            }
        }

        public static final class LoaderList<Model> {
            public final List<ModelLoader<Model, ?>> entries;

            public LoaderList(List<ModelLoader<Model, ?>> list) {
                this.entries = list;
            }
        }
    }

    public ModelRegistry(ListPool<List<Throwable>> listPool) {
        MultiModelLoaderFactory multiModelLoaderFactory = new MultiModelLoaderFactory(listPool);
        this.registry = new LoaderMap();
        this.multiLoader = multiModelLoaderFactory;
    }
}
