/*
 * Lets code build a ProtoField value directly instead of reading it from a declaration.
 * annotationType returns ProtoField.class, so code that checks the annotation's type sees it as a
 * ProtoField.
 */
package unnamed;

import java.lang.annotation.Annotation;

/** A {@link ProtoField} made in code, for a {@link FieldDescriptor}'s properties. */
public final class ProtoFieldAnnotation implements ProtoField {
    public final int tag;
    public final ProtoField.Encoding intEncoding;

    public ProtoFieldAnnotation(int tag, ProtoField.Encoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return ProtoField.class;
    }

    @Override
    public final int tag() {
        return this.tag;
    }

    @Override
    public final ProtoField.Encoding intEncoding() {
        return this.intEncoding;
    }
}
