/*
 * Reports itself active exactly while a boolean flag is true; cancel does nothing.
 */
package unnamed;

import android.net.Uri;

public final class RemoteFlag implements Suspendable {
    public static final FlagValue flag;

    static {
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        Uri uri = ConfigUris.contentUri();
        // Built once at class load from a registry on the content URI, so every instance reads the
        // same flag.
        flag = (FlagValue) new ConfigRegistry(uri, true, false).configure().declare(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final boolean isActive() {
        return ((Boolean) flag.get()).booleanValue();
    }
}
