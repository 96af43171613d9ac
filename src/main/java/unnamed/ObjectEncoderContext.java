package unnamed;

import java.io.IOException;

/** Where an {@link ObjectEncoder} writes an object's fields. */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
