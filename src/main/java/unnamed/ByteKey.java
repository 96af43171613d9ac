/*
 * Base for fixed-size byte keys compared by content. The constructor accepts only 25-byte arrays
 * and caches their hash, and equals compares hashes first and then the other key's serialized
 * bytes. Subclasses supply the key bytes through getBytes, and toSerializable wraps them so other
 * keys can compare against them.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class ByteKey extends BaseByteKey {

    public ByteKey(byte[] bytes) {

        Preconditions.checkArgument(bytes.length == 25);
        this.hashCode = Arrays.hashCode(bytes);
    }

    public static byte[] encodeString(String str) {
        try {
            return str.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name cannot be handled here, so it is rethrown unchecked as
            // an AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override
    public final int getHashValue() {
        return this.hashCode;
    }

    @Override
    public final ObjectWrapper toSerializable() {
        byte[] data = getBytes();
        return new ObjectWrapper<Object>(data);
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && other instanceof ByteKeyLike) {
            try {
                ByteKeyLike keyLike = (ByteKeyLike) other;

                // This cheap rejection avoids fetching and unwrapping the other key's bytes when
                // the cached hashes already differ.
                if (keyLike.getHashValue() != hashCode) {
                    return false;
                }
                ObjectWrapper serial = keyLike.toSerializable();
                if (serial == null) {
                    return false;
                }
                byte[] otherBytes = (byte[]) ObjectWrapper.unwrap(serial);
                return Arrays.equals(getBytes(), otherBytes);
            } catch (RemoteException e) {
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    public abstract byte[] getBytes();

    public final int hashCode;
}
