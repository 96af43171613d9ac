/*
 * Encodes an EventRecord by writing its value under one field descriptor. The descriptor is built
 * once in the static block, tagged with field number 1 and default encoding. INSTANCE is the
 * shared encoder.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class FieldEncoder
  implements Listener2
{
  public static final FieldEncoder INSTANCE = new FieldEncoder();
  public static final FieldDescriptor descriptor;
  
  static
  {
    String name = StringDecoder.decode(new byte[] {}, new byte[] {});
    ProtoField.Encoding encoding = ProtoField.Encoding.DEFAULT;
    Annotation annotation = new ProtoFieldAnnotation(1, encoding);
    HashMap properties = new HashMap<>();
    properties.put(annotation.annotationType(), annotation);
    descriptor = new FieldDescriptor(name, CollectionUtils.toUnmodifiableMap(properties));
  }
  
  @Override
  public final void convert(Object value, Object context)
    throws IOException
  {
    // The casts throw ClassCastException if value is not an EventRecord or context is not an
    // ObjectEncoderContext.
    EventRecord record = (EventRecord)value;
    ((ObjectEncoderContext)context).add(descriptor, record.value);
  }
}
