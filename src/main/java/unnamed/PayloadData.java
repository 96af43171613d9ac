/*
 * AutoValue value type pairing an iterable of chunks with a payload byte array.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PayloadData {
    public abstract Iterable<Chunk> chunks();

    public abstract byte[] payload();
}
