package unnamed;

import java.lang.ref.WeakReference;

// Certificate data whose full bytes are built on demand by toBytes() and kept while still referenced.
public abstract class ByteHolder extends ByteKey {
    private static final WeakReference<byte[]> EMPTY = new WeakReference<>(null);
    private WeakReference<byte[]> cached = EMPTY;

    public ByteHolder(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final byte[] getBytes() {
        synchronized (this) {
            byte[] bytes = this.cached.get();
            if (bytes == null) {
                bytes = toBytes();
                this.cached = new WeakReference<>(bytes);
            }
            return bytes;
        }
    }

    public abstract byte[] toBytes();
}
