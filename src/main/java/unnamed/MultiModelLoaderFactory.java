package unnamed;

import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The registered model loader factories, in order; {@link #build(Class)} makes a loader from each
 * entry whose model class takes the given one (an entry is skipped while its own factory is
 * building, so factories can ask for other loaders).
 */
public final class MultiModelLoaderFactory {
    public final ArrayList<Entry<?, ?>> entries = new ArrayList<>();
    public final Set<Entry<?, ?>> alreadyUsedEntries = new HashSet<>();
    public final ListPool<List<Throwable>> throwableListPool;

    public MultiModelLoaderFactory(ListPool<List<Throwable>> throwableListPool) {
        this.throwableListPool = throwableListPool;
    }

    public final synchronized <Model> List<ModelLoader<Model, ?>> build(Class<Model> modelClass) {
        List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
        for (Entry<?, ?> entry : this.entries) {
            if (this.alreadyUsedEntries.contains(entry) || !entry.handles(modelClass)) {
                continue;
            }
            this.alreadyUsedEntries.add(entry);
            try {
                loaders.add((ModelLoader<Model, ?>) entry.factory.build(this));
            } finally {
                this.alreadyUsedEntries.remove(entry);
            }
        }
        return loaders;
    }

    public static final class Entry<Model, Data> {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        public Entry(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        public final boolean handles(Class<?> modelClass) {
            return this.modelClass.isAssignableFrom(modelClass);
        }
    }
}
