package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A field's protobuf number and how its integer values are written. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoField {
    int tag();

    Encoding intEncoding() default Encoding.DEFAULT;

    enum Encoding {
        DEFAULT,
        SIGNED,
        FIXED
    }
}
