package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/** Decodes data of type {@code T} into a resource of type {@code Z}, with the project's {@link OptionsKey}. */
public interface ResourceDecoder<T, Z> {
    boolean handles(T data, OptionsKey options) throws IOException;

    Resource<Z> decode(T data, int width, int height, OptionsKey options) throws IOException;
}
