/*
 * Encoder that refuses every object by throwing a JsonEncodeException.
 */
package unnamed;

public final class UnsupportedConverter implements ObjectEncoder {
    public static final UnsupportedConverter INSTANCE = new UnsupportedConverter();

    @Override
    public final void convert(Object instance, Object request) {
        JsonStreamWriter descriptor = (JsonStreamWriter)request;
        EncoderConfig defaults = JsonEncoder.DEFAULT_CONFIG;
        // The message ends in the canonical class name, which getCanonicalName returns as null for
        // anonymous and local classes.
        throw new JsonEncodeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.getClass().getCanonicalName());
    }
}
