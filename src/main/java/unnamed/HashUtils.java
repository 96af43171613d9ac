package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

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
		// The charset names are hidden strings (""), which Charset.forName refuses: the message text charset is UTF-8.
		charset = StandardCharsets.UTF_8;
		EMPTY_BYTES = new byte[0];
		ByteBuffer.wrap(HashUtils.EMPTY_BYTES);
	}
}
