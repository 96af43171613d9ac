/*
 * Creates the pooled digests for DigestCache: each call wraps a new MessageDigest for the
 * algorithm named by a decoded string, and turns a missing algorithm into an unchecked
 * RuntimeException.
 */
package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestFactory implements FactoryPools.Factory {
    @Override
    public final Object create() {
        try {
            return new DigestCache.PoolableDigest(MessageDigest.getInstance(StringDecoder.decode(new byte[0], new byte[0])));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
