package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamite.DynamiteModule;

// The certificate module's interface (DynamiteLoader.moduleLoader): whether it can check packages itself, and
// whether a package or a certificate is Google's.
public interface CertificateLookup extends IInterface {
    boolean isAvailable() throws RemoteException;

    boolean isPackageGoogleSigned(String packageName, boolean allowTestKeys) throws RemoteException;

    boolean isGoogleSigned(String packageName, ByteKeyLike certificate, boolean allowTestKeys,
            boolean ignoreTestKeysOverride) throws RemoteException;

    final class Stub {
        // The module's entry as this interface; modules load into the app's own process, so only a local one is taken
        public static CertificateLookup asInterface(IBinder binder) throws DynamiteModule.LoadingException {
            IInterface local = binder == null ? null
                    : binder.queryLocalInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (local instanceof CertificateLookup) {
                return (CertificateLookup) local;
            }
            throw new DynamiteModule.LoadingException("not a certificate module", null);
        }
    }
}
