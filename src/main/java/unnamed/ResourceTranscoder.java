package unnamed;

/** Turns a resource of type {@code Z} into one of type {@code R} (the registry only keeps them). */
public interface ResourceTranscoder<Z, R> {
}
