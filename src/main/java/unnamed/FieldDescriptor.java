package unnamed;

import java.lang.annotation.Annotation;
import java.util.Map;

/** A named field of an encoded object, with its annotations (e.g. {@link ProtoField}) by type. */
public class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Annotation> properties;

    // As the key of a message's extension (UnmodifiableExtensionMap): whether the extension is a repeated field.
    public boolean repeated;

    public FieldDescriptor(String name, Map<Class<?>, Annotation> properties) {
        this.name = name;
        this.properties = properties;
    }

    public final boolean isRepeated() {
        return this.repeated;
    }
}
