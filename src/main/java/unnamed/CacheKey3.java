/*
 * Contract for cache keys that write themselves into a MessageDigest and compare by value, sharing
 * one Charset looked up by a decoded name.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey3 {
    Charset CHARSET = createCharset();

    static Charset createCharset() {
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});

        return Charset.forName(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void updateDigest(MessageDigest digest);

    @Override
    boolean equals(Object other);

    @Override
    int hashCode();
}
