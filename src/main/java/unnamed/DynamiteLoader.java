/*
 * Holds one lazily loaded handle to a remote certificate module, built from the application
 * context that initialize stores. loadModule requires that context to be set. Each check loads the
 * module on first use and turns a loading or remote failure into a failure result instead of an
 * exception.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamite.DynamiteModule;

// Play services' certificate module, loaded through DynamiteModule: it tells whether a package, or a
// certificate, is Google's. Its module and class names are hidden, so here it does not load and each check
// through it is refused.
public final class DynamiteLoader {
    // guards the loading of the module
    public static final Object state = new Object();
    /**
     * Volatile so the unlocked read in loadModule sees the handle only once it is fully assigned.
     */
    public static volatile CertificateLookup moduleLoader;
    public static Context context;

    /**
     * Keeps the application context of the first non-null context passed; later calls change
     * nothing.
     */
    public static synchronized void initialize(Context context2) {
        if (context == null && context2 != null) {
            context = context2.getApplicationContext();
        }
    }

    public static void loadModule() throws DynamiteModule.LoadingException {
        if (moduleLoader != null) {
            return;
        }
        Preconditions.checkNotNull(context);
        // The handle is checked again under the lock so two threads racing past the first check
        // load the module only once.
        synchronized (state) {
            if (moduleLoader == null) {
                moduleLoader = CertificateLookup.Stub.asInterface(DynamiteModule.load(context,
                        DynamiteModule.PREFER_HIGHEST_OR_LOCAL_VERSION, StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .instantiate(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    public static VerificationResult verifyPackage(String packageName, boolean allowTestKeys) {
        try {
            loadModule();
            // A false answer becomes a failure that names the package; the same holds for
            // checkCertificate.
            return moduleLoader.isPackageGoogleSigned(packageName, allowTestKeys)
                    ? VerificationResult.SUCCESS : VerificationResult.failure("not allowed: " + packageName);
        } catch (DynamiteModule.LoadingException | RemoteException e) {
            return VerificationResult.failure("module call failed: " + packageName, e);
        }
    }

    public static VerificationResult checkCertificate(String packageName, ByteKey certificate, boolean allowTestKeys,
            boolean ignoreTestKeysOverride) {
        try {
            loadModule();
            return moduleLoader.isGoogleSigned(packageName, certificate, allowTestKeys, ignoreTestKeysOverride)
                    ? VerificationResult.SUCCESS : VerificationResult.failure("not allowed: " + packageName);
        } catch (DynamiteModule.LoadingException | RemoteException e) {
            return VerificationResult.failure("module call failed: " + packageName, e);
        }
    }
}
