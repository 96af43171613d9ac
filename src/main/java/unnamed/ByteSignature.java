package unnamed;

import java.util.Arrays;

// A package's signing certificate as a certificate key: known by its first 25 bytes, compared by all of them.
public final class ByteSignature extends ByteKey {
    public final byte[] bytes;

    public ByteSignature(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return bytes;
    }
}
