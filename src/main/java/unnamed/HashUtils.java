/*
 * Hash helpers giving the same values as Boolean.hashCode and Long.hashCode, the latter by XORing
 * the high 32 bits into the low ones, plus a Charset looked up by name once at class load and a
 * shared empty byte array.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class HashUtils
{
	public static int hashBoolean(final boolean b) {
		return b == true ? 1231 : 1237;
	}

	public static int hashLong(final long n) {
		return (int)(n ^ n >>> 32);
	}

	public static final Charset charset;
	public static final byte[] EMPTY_BYTES;

	static {
		Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
		charset = Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
		Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
		EMPTY_BYTES = new byte[0];
		ByteBuffer.wrap(HashUtils.EMPTY_BYTES);
	}
}
