package unnamed;

public final class UnsupportedConverter implements ObjectEncoder {
    public static final UnsupportedConverter INSTANCE = new UnsupportedConverter();

    @Override
    public final void convert(Object instance, Object request) {
        EncoderContext descriptor = (EncoderContext)request;
        EncoderRegistry.Config defaults = EncoderRegistry.DEFAULT_CONFIG;
        throw new EncodingException(StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.getClass().getCanonicalName());
    }
}
