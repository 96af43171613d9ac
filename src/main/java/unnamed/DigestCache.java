/*
 * Turns a CacheKey3 into a hex string of its message digest and keeps up to 1000 results in an LRU
 * cache. On a miss, keyFor borrows a MessageDigest from a thread-safe pool sized 10 and feeds the
 * key into it. It then hex-encodes the hash into a buffer shared through HexUtil and gives the
 * digest back to the pool. The cache and the hex buffer each have their own lock, so no lock is
 * held while hashing.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

public final class DigestCache {
    public final LruCache<CacheKey3, String> cache = new LruCache<>(1000L);
    public final Pools.Pool digestPool = FactoryPools.threadSafe(10, new DigestFactory());

    public static final class PoolableDigest implements FactoryPools.Poolable {
        public final StateVerifier builder = StateVerifier.newInstance();
        public final MessageDigest digest;

        public PoolableDigest(MessageDigest messageDigest) {
            this.digest = messageDigest;
        }

        @Override
        public final StateVerifier getVerifier() {
            return this.builder;
        }
    }

    public final String keyFor(CacheKey3 cacheKey3) {
        String str;
        // The lock is let go before hashing, so two threads that miss on the same key both compute
        // it; the second put only stores the same string again.
        synchronized (this.cache) {
            str = this.cache.get(cacheKey3);
        }
        if (str == null) {
            Object acquired = this.digestPool.acquire();
            Preconditions.checkNotNull(acquired);
            PoolableDigest poolableDigest = (PoolableDigest) acquired;
            try {
                cacheKey3.updateDigest(poolableDigest.digest);
                // digest() also resets the digest, so the pooled instance is ready for the next
                // key.
                byte[] hash = poolableDigest.digest.digest();
                char[] hexBuffer = HexUtil.hexBuffer;
                // the shared output buffer is guarded by its own lock
                synchronized (hexBuffer) {
                    for (int i = 0; i < hash.length; i++) {
                        // Each byte gives two characters: 0xA3 is 163, so 163 >>> 4 = 10 and 163 &
                        // 0xf = 3 pick hexDigits[10] and hexDigits[3].
                        int value = hash[i] & 0xff;
                        int index = i * 2;
                        char[] hexDigits = HexUtil.hexDigits;
                        hexBuffer[index] = hexDigits[value >>> 4];
                        hexBuffer[index + 1] = hexDigits[value & 0xf];
                    }
                    str = new String(hexBuffer);
                }
            } finally {
                // The release sits in finally, so a key update that throws still returns the
                // digest to the pool.
                this.digestPool.release(poolableDigest);
            }
        }
        synchronized (this.cache) {
            this.cache.put(cacheKey3, str);
            return str;
        }
    }
}
