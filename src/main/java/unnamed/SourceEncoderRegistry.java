package unnamed;

/** The registry's encoders for source data (the project registers none and reads none). */
public final class SourceEncoderRegistry {
}
