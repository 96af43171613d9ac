/*
 * Wraps a remote IBinder as an InstanceIdProvider; BinderProxyBase gets the binder and a fixed
 * string.
 */
package unnamed;

import android.os.IBinder;

// Remote side of InstanceIdProvider.
public final class InstanceIdProviderProxy extends BinderProxyBase implements InstanceIdProvider {
    public InstanceIdProviderProxy(IBinder remote) {
        super(remote, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
