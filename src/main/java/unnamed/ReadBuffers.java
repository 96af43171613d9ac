package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** A 16 KiB read buffer that stream decoders take and give back, so they need not make a new one each time. */
public final class ReadBuffers {
    public static final AtomicReference<byte[]> READ_BUFFER = new AtomicReference<>();
}
