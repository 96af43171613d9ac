/*
 * Keeps one shared instance whose constructor reads text through EmptyMapHolder.readContent,
 * matches a decoded pattern against it and stores the first capture group as the static token.
 * encode() and toString() both pass payload bytes through BundleUtils.applyKey with that token.
 * encode() outputs the result as Base64, while toString() first decodes the payload from Base64.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EncodedIdentity {
    public String payload;
    public static EncodedIdentity instance;
    public static String token;

    static {
        token = "";
    }

    public EncodedIdentity(Context context) {
        String found = "";
        this.payload = "";

        try {
            String regex = StringCodec.decode(new byte[]{}, new byte[]{});
            // Flag 2 is Pattern.CASE_INSENSITIVE; on IOException or no match the token becomes
            // empty.
            Matcher matcher = Pattern.compile(regex, 2).matcher(EmptyMapHolder.readContent(context));
            if(matcher.find()) {
                found = matcher.group(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The token is static, so each construction replaces the key used by every instance.
        token = found;
    }

    public static synchronized EncodedIdentity getInstance(Context context) {
        if(null == instance) {
            instance = new EncodedIdentity(context);
        }

        return instance;
    }

    public String encode() {
        String current = this.payload;
        byte[] key = token.getBytes();
        byte[] data = current.getBytes();
        BundleUtils.applyKey(data, key);
        return Base64.encodeToString(data, 2);
    }

    @Override
    public String toString() {
        String current = this.payload;
        byte[] key = token.getBytes();
        byte[] data = Base64.decode(current, 2);
        BundleUtils.applyKey(data, key);
        return new String(data);
    }
}
