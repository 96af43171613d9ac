package unnamed;

/** Encodes objects as JSON with the encoders of its {@link EncoderConfig}. */
public final class JsonEncoder {
    /** No encoders of its own: objects of any other class fail with {@link UnsupportedConverter}. */
    public static final EncoderConfig DEFAULT_CONFIG = new EncoderConfig(new java.util.HashMap<>(), new java.util.HashMap<>(), UnsupportedConverter.INSTANCE, false);

    public final EncoderConfig config;

    public JsonEncoder(EncoderConfig config) {
        this.config = config;
    }
}
