package unnamed;

import java.io.IOException;

/** Where an encoder writes an object as a single value. */
public interface ValueSink {
    ValueSink writeString(String value) throws IOException;

    ValueSink writeBoolean(boolean value) throws IOException;
}
