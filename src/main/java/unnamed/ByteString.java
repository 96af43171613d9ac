package unnamed;

// An immutable run of bytes (a bytes or lazy message field's value).
public abstract class ByteString {
    public static final LiteralByteString EMPTY = new LiteralByteString(new byte[0]);

    public abstract int size();

    public abstract byte[] toByteArray();
}
