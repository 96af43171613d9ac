package unnamed;

/** One of the events a {@link PayloadData} carries to the backend. */
public abstract class Chunk {
}
