package unnamed;

public final class VariantByteBlock extends ByteHolder {
   
    public final int variant;

    public VariantByteBlock(byte[] bytes, int i) {
        super(bytes);
        this.variant = i;
    }

    @Override
    public byte[] transform() {
        
        switch (this.variant) {
            case 0:
                return ByteKey.toUtf8Bytes(StringDecoder.join(new byte[]{}, new byte[]{}));
            default:
                return ByteKey.toUtf8Bytes(StringDecoder.join(new byte[]{}, new byte[]{}));
        }   }
}
