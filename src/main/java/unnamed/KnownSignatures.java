package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

// Play services' own signing certificates: the release key (VariantByteBlock 0) and the test key (1), each known
// by its hidden first 25 bytes. Hidden bytes decode to nothing here, so no certificate is known and every
// match against them fails.
public final class KnownSignatures {
    public static final ByteKey[] GOOGLE_KEYS = known(2);
    public static final ByteKey[] RELEASE_KEYS = known(1);

    // The first count keys whose leading bytes are known
    public static ByteKey[] known(int count) {
        List<ByteKey> keys = new ArrayList<>();
        for (int variant = 0; variant < count; variant++) {
            byte[] prefix = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(StandardCharsets.ISO_8859_1);
            if (prefix.length == 25) {
                keys.add(new VariantByteBlock(prefix, variant));
            }
        }
        return keys.toArray(new ByteKey[0]);
    }
}
