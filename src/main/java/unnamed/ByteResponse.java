/*
 * Wraps a byte array as a ByteHolder whose toBytes returns a fixed decoded string, encoded through
 * ByteKey.
 */
package unnamed;

public final class ByteResponse extends ByteHolder {
    public ByteResponse(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final byte[] toBytes() {
        return ByteKey.encodeString(ByteStringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
