package unnamed;

import com.bumptech.glide.load.model.ModelLoader;

/** Makes the model loader for one model and data class; it may use other loaders of {@code factory}. */
public interface ModelLoaderFactory<Model, Data> {
    ModelLoader<Model, Data> build(MultiModelLoaderFactory factory);
}
