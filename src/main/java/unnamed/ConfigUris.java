package unnamed;

import android.net.Uri;

// The content URI the remote config flags are read from (its text is hidden).
public final class ConfigUris {
    public static Uri contentUri() {
        return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
