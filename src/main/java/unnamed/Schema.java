package unnamed;

import java.io.IOException;

// How a message type is made, compared, merged, sized, written and read.
public interface Schema {
    Object newInstance();

    boolean equals(Object message, Object other);

    int hashCode(Object message);

    void mergeFrom(Object message, Object other);

    int getSerializedSize(Object message);

    boolean isInitialized(Object message);

    void mergeFromBytes(Object message, byte[] bytes, int offset, int limit, ExtensionRegistryLite registry) throws IOException;

    void writeTo(Object message, Writer writer) throws IOException;

    void makeImmutable(Object message);
}
