/*
 * Immutable pair of non-null strings; equality is by value against any StringPairBase, read
 * through its first() and second() accessors.
 */
package unnamed;

import javax.annotation.Nonnull;

public final class StringPair extends StringPairBase
{
	public final String first;

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}));
		sb.append(this.first);
		sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
		sb.append(this.second);
		return DecodedAppender.build(new byte[]{-55}, new byte[]{-76, 108}, sb);
	}

	public final String second;

	/**
	 * Null for either argument throws NullPointerException, so a constructed pair never holds a
	 * null field.
	 */
	public StringPair(final String first, final String second) {
		if (first == null) {
			throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		this.first = first;
		if (second == null) {
			throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		this.second = second;
	}

	@Nonnull
	@Override
	public final String first() {
		return this.first;
	}

	@Nonnull
	@Override
	public final String second() {
		return this.second;
	}

	@Override
	public final boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof StringPairBase) {
			final StringPairBase other = (StringPairBase)o;
                
			if(!this.first.equals(other.first()) || !this.second.equals(other.second())) {
				return false;
			}
			else return true;
                
		}
		else return false;
	}
    
    @Override
	public final int hashCode() {
		// 0xF4243 is 1000003, the same as the multiplier; the first hash is mixed in and
		// multiplied, then XORed with the second, so swapping the two strings usually changes the
		// hash.
		return (this.first.hashCode() ^ 0xF4243) * 1000003 ^ this.second.hashCode();
	}
}
