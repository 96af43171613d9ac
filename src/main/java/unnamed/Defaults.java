/*
 * Holds DEFAULT_FLAGS, fixed at zero by the static initializer when the class first loads.
 */
package unnamed;

public final class Defaults
{
	public static final int DEFAULT_FLAGS;

	static {
		DEFAULT_FLAGS = 0;
		StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});
	}
}
