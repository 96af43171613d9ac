/*
 * Combines two cache keys into one key. The digest is fed by the first key and then the second, so
 * the order of the pair changes the digest. Equality and hashing likewise compare both parts in
 * that order.
 */
package unnamed;

import java.security.MessageDigest;

public final class PairDigest implements CacheKey3 {
    public final CacheKey3 first;
    public final CacheKey3 second;

    public PairDigest(CacheKey3 first, CacheKey3 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        this.first.updateDigest(messageDigest);
        this.second.updateDigest(messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PairDigest)) {
            return false;
        }
        PairDigest pairDigest = (PairDigest) obj;
        // Two pairs are equal only when both parts match position by position, so (a, b) does not
        // equal (b, a).
        return this.first.equals(pairDigest.first) && this.second.equals(pairDigest.second);
    }

    @Override
    public int hashCode() {
        // For example, part hashes 2 and 5 give 2*31+5 = 67, while the swapped pair gives 5*31+2 =
        // 157.
        return (this.first.hashCode() * 31) + this.second.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder bd = new StringBuilder(StringDecoder.h(new byte[]{}, new byte[]{}));
        bd.append(this.first);
        bd.append(StringDecoder.h(new byte[]{}, new byte[]{}));
        bd.append(this.second);
        bd.append('}');
        return bd.toString();
    }
}
