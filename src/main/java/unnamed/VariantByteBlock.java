/*
 * Wraps a byte array with an int variant and serializes it through ByteKey.encodeString applied to
 * StringDecoder.join of two empty arrays.
 */
package unnamed;

public final class VariantByteBlock extends ByteHolder {
   
    public final int variant;

    public VariantByteBlock(byte[] bytes, int i) {
        // ByteHolder receives the bytes, while this subclass keeps the variant.
        super(bytes);
        this.variant = i;
    }

    @Override
    public byte[] toBytes() {
        
        switch (this.variant) {
            case 0:
                return ByteKey.encodeString(StringDecoder.join(new byte[]{}, new byte[]{}));
            default:
                return ByteKey.encodeString(StringDecoder.join(new byte[]{}, new byte[]{}));
        }   }
}
