package unnamed;

import java.io.File;

// Writes a decoded resource to a cache file with the given options, and says how it is to be cached.
public interface ResourceEncoder<T> {
    boolean encode(Object data, File file, OptionsKey options);

    EncodeMode getEncodeStrategy(OptionsKey options);
}
