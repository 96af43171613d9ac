/*
 * Single-use ValueSink that passes one string or boolean to a Sink, together with the current
 * field descriptor and the lenient flag. After the first write the writer is marked finished, and
 * any later write throws JsonEncodeException.
 */
package unnamed;

import java.io.IOException;

public final class ValueWriter implements ValueSink {
    public final Sink sink;
    public FieldDescriptor writer;
    public boolean finished, lenient;

    public ValueWriter(final Sink sink) {
        this.finished = false;
        this.lenient = false;
        this.sink = sink;
    }

    @Override
    public final ValueSink writeString(final String s) throws IOException {
        this.checkNotFinished();
        this.sink.emitString(writer, s, lenient);
        return this;
    }

    @Override
    public final ValueSink writeBoolean(final boolean b) throws IOException {
        this.checkNotFinished();
        // A boolean is written as an int: 1 for true and 0 for false.
        this.sink.emitInt(writer, b ? 1 : 0, this.lenient);
        return this;
    }

    /**
     * Checks and sets finished in one step before the sink call, so a write that throws still uses
     * up the writer.
     */
    public final void checkNotFinished() {
        if (this.finished) {
            throw new JsonEncodeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.finished = true;
    }
}
