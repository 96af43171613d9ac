/*
 * A byte holder whose toBytes returns the encoded form of a decoded string rather than the data
 * passed to the constructor.
 */
package unnamed;

final public class ByteArrayValue extends ByteHolder {

    public ByteArrayValue(byte[] data) {
        super(data);
    }

    @Override
    public final byte[] toBytes() {
        return ByteKey.encodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
