package unnamed;

/**
 * The batch of log requests that {@link HttpUploader} sends; {@link JsonStreamWriter} writes it
 * with the encoders of the {@link EncoderConfig} registered for its class.
 */
public abstract class UploadPayload {
}
