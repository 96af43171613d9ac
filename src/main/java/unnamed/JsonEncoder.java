package unnamed;

/** Encodes objects as JSON with the encoders of its {@link EncoderConfig}. */
public final class JsonEncoder {
    public final EncoderConfig config;

    public JsonEncoder(EncoderConfig config) {
        this.config = config;
    }
}
