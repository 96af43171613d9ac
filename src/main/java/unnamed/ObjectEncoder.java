package unnamed;

import java.io.IOException;

/** Writes {@code instance} to the given encoder context. */
public interface ObjectEncoder {
    void convert(Object instance, Object context) throws IOException;
}
