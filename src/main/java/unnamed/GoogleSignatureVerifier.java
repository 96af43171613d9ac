/*
 * Decides whether a uid belongs to at least one package whose signing certificate passes
 * verification, using a process-wide singleton that keeps the application context.
 * isGoogleSignedUid walks the uid's packages until one passes. For each package it asks a
 * dynamically loaded module when that module is available, and otherwise reads the package's
 * single signature from PackageManager and checks it through DynamiteLoader. The last package that
 * passed is stored in cachedPackage, so a later check of the same package skips this work.
 * hasGoogleSignature and matchSignature compare a PackageInfo's signature against fixed key lists
 * locally.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.errorprone.annotations.RestrictedInheritance;

import javax.annotation.Nullable;

@RestrictedInheritance(allowedOnPath = ".*java.*/com/google/android/gms/common/testing/.*", explanation = "Sub classing of GMS Core's APIs are restricted to testing fakes.", link = "go/gmscore-restrictedinheritance")
public final class GoogleSignatureVerifier {

    /**
     * Created on first use; getInstance reads and writes it under the class lock.
     */
    @Nullable
    public static GoogleSignatureVerifier instance;
    public final Context context;
    /**
     * Holds the last package that passed verification. It is volatile so a value written by one
     * thread is seen by the others, and a later call for that package then succeeds at once.
     */
    public volatile String cachedPackage;

    /**
     * DynamiteLoader is initialized before the first instance is built, so later verifications
     * find it ready. After that, every call returns the same instance whatever context is passed.
     */
    public static GoogleSignatureVerifier getInstance(Context context2) {
        GoogleSignatureVerifier googleSignatureVerifier;
        Preconditions.checkNotNull(context2);
        synchronized (GoogleSignatureVerifier.class) {
            if (instance == null) {
                DynamiteLoader.initialize(context2);
                instance = new GoogleSignatureVerifier(context2);
            }
            googleSignatureVerifier = instance;
        }
        return googleSignatureVerifier;
    }

    public GoogleSignatureVerifier(Context context2) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an Activity that was passed in.
        context = context2.getApplicationContext();
    }

    /**
     * Returns true as soon as any package that shares the uid verifies. When all of them fail, the
     * reported result is the one from the last package tried; a uid with no packages fails at
     * once.
     */
    public final boolean isGoogleSignedUid(int uid) {
        String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
        VerificationResult verificationResult;
        found:
        {
            int length;
            // getPackagesForUid gives null for an unknown uid; both null and an empty array lead
            // to the failure branch below.
            if (packagesForUid != null && (length = packagesForUid.length) != 0) {
                verificationResult = null;
                for (int i = 0; i < length; i++) {
                    String packageName = packagesForUid[i];
                    checked:
                    {
                        if (packageName == null) {
                            verificationResult = VerificationResult.failure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (!packageName.equals(this.cachedPackage)) {
                            Object loaderState = DynamiteLoader.state;
                            // Loading the module may read from disk, so disk reads are allowed for
                            // this block. finally puts the previous policy back even when loading
                            // throws.
                            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                            boolean moduleAvailable;
                            try {
                                DynamiteLoader.loadModule();
                                moduleAvailable = DynamiteLoader.moduleLoader.isAvailable();
                            } catch (DynamiteModule.LoadingException | RemoteException e) {
                                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                                moduleAvailable = false;
                            } finally {
                                StrictMode.setThreadPolicy(policy);
                            }
                            if (moduleAvailable) {
                                // When the module is available, the whole package check is handed
                                // to it, together with whether test keys are allowed.
                                verificationResult = DynamiteLoader.verifyPackage(packageName, StateFlags.allowTestKeys(context));
                            } else {
                                PackageInfo packageInfo;
                                try {
                                    // 64 is PackageManager.GET_SIGNATURES; without it
                                    // packageInfo.signatures would not be filled in.
                                    packageInfo = context.getPackageManager().getPackageInfo(packageName, 64);
                                } catch (PackageManager.NameNotFoundException e) {
                                    verificationResult = VerificationResult.failure(StringDecoder.decode(new byte[]{}, new byte[]{})
                                            .concat(packageName), e);
                                    // Leaves the checked block with the failure already set,
                                    // skipping the cache update below.
                                    break checked;
                                }
                                boolean allowTestKeys = StateFlags.allowTestKeys(context);
                                if (packageInfo == null) {
                                    verificationResult = VerificationResult.failure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    Signature[] signatures = packageInfo.signatures;
                                    // Only a package with exactly one signature is checked; no
                                    // signatures or several signatures fail.
                                    if (signatures != null && signatures.length == 1) {
                                        ByteSignature byteSignature = new ByteSignature(packageInfo.signatures[0].toByteArray());
                                        String infoPackageName = packageInfo.packageName;
                                        StrictMode.ThreadPolicy checkPolicy = StrictMode.allowThreadDiskReads();
                                        try {
                                            // The first check passes the computed allowTestKeys
                                            // value with false as the fourth argument; the
                                            // re-check below flips both values.
                                            verificationResult = DynamiteLoader.checkCertificate(infoPackageName, byteSignature, allowTestKeys, false);
                                        } finally {
                                            StrictMode.setThreadPolicy(checkPolicy);
                                        }
                                        if (verificationResult.success) {
                                            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                                            // debuggable apps must not pass with test keys only
                                            if (applicationInfo != null && (applicationInfo.flags & 2) != 0) {
                                                // The re-check runs with test keys disallowed and
                                                // the fourth argument true. If it succeeds, the
                                                // earlier pass becomes a failure; if it fails, the
                                                // pass stands.
                                                StrictMode.ThreadPolicy debugPolicy = StrictMode.allowThreadDiskReads();
                                                VerificationResult debugResult;
                                                try {
                                                    debugResult = DynamiteLoader.checkCertificate(infoPackageName, byteSignature, false, true);
                                                } finally {
                                                    StrictMode.setThreadPolicy(debugPolicy);
                                                }
                                                if (debugResult.success) {
                                                    verificationResult = VerificationResult.failure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                                            }
                                        }
                                    } else {
                                        verificationResult = VerificationResult.failure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                            // Only a success is stored, so a package that failed is checked fully
                            // on the next call.
                            if (verificationResult.success) {
                                this.cachedPackage = packageName;
                            }
                        } else {
                            verificationResult = VerificationResult.SUCCESS;
                        }
                    }
                    // The first success ends the search; otherwise the next package is tried and
                    // its result replaces this one.
                    if (verificationResult.success) {
                        break found;
                    }
                }
                // A non-empty array sets the result on every pass of the loop, so the result is
                // non-null here.
                Preconditions.checkNotNull(verificationResult);
            } else {
                verificationResult = VerificationResult.failure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Failure details are logged only when the fixed tag is loggable at level 3 (Log.DEBUG).
        // The two branches build the tag from different byte arrays, and only the first one
        // attaches the cause.
        if (!verificationResult.success && Log.isLoggable(StringDecoder.decode(new byte[]{}, new byte[]{}), 3)) {
            Throwable cause = verificationResult.cause;
            byte[] tagBytes = new byte[22];
            if (cause != null) {
                tagBytes[0] = -53;
                tagBytes[1] = -121;
                tagBytes[2] = -29;
                tagBytes[3] = -113;
                tagBytes[4] = -32;
                tagBytes[5] = -115;
                tagBytes[6] = -49;
                tagBytes[7] = -115;
                tagBytes[8] = -2;
                tagBytes[9] = -100;
                tagBytes[10] = -27;
                tagBytes[11] = -114;
                tagBytes[12] = -27;
                tagBytes[13] = -117;
                tagBytes[14] = -19;
                tagBytes[15] = -100;
                tagBytes[16] = -23;
                tagBytes[17] = -101;
                tagBytes[18] = -34;
                tagBytes[19] = -101;
                tagBytes[20] = -32;
                tagBytes[21] = -100;
                Log.d(StringDecoder.decode(tagBytes, new byte[]{}), verificationResult.getMessage(), verificationResult.cause);
            } else {
                tagBytes[0] = -92;
                tagBytes[1] = -104;
                tagBytes[2] = -116;
                tagBytes[3] = -112;
                tagBytes[4] = -113;
                tagBytes[5] = -110;
                tagBytes[6] = -96;
                tagBytes[7] = -110;
                tagBytes[8] = -111;
                tagBytes[9] = -125;
                tagBytes[10] = -118;
                tagBytes[11] = -111;
                tagBytes[12] = -118;
                tagBytes[13] = -108;
                tagBytes[14] = -126;
                tagBytes[15] = -125;
                tagBytes[16] = -122;
                tagBytes[17] = -124;
                tagBytes[18] = -79;
                tagBytes[19] = -124;
                tagBytes[20] = -113;
                tagBytes[21] = -125;
                Log.d(StringDecoder.decode(tagBytes, new byte[]{}), verificationResult.getMessage());
            }
        }
        return verificationResult.success;
    }

    @Nullable
    public static final ByteKey matchSignature(PackageInfo packageInfo, ByteKey... googleSignatureVerifierCacheEntryArr) {
        Signature[] signatureArr = packageInfo.signatures;
        if (signatureArr == null) {
            return null;
        }
        if (signatureArr.length != 1) {
            Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        ByteSignature byteSignature = new ByteSignature(packageInfo.signatures[0].toByteArray());
        for (int i = 0; i < googleSignatureVerifierCacheEntryArr.length; i++) {
            if (googleSignatureVerifierCacheEntryArr[i].equals(byteSignature)) {
                return googleSignatureVerifierCacheEntryArr[i];
            }
        }
        return null;
    }

    /**
     * For either of two fixed package names, a requested test-key allowance holds only if the
     * app's flags include mask 0x81 (FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP); other packages keep
     * the value passed in. The signature is then matched against GOOGLE_KEYS when test keys are
     * allowed and against RELEASE_KEYS otherwise. A null PackageInfo or null signatures gives
     * false.
     */
    public static final boolean hasGoogleSignature(PackageInfo packageInfo, boolean allowTestKeys) {
        if (allowTestKeys && packageInfo != null && (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(packageInfo.packageName) || StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(packageInfo.packageName))) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo == null || (applicationInfo.flags & 0x81) == 0) {
                allowTestKeys = false;
            } else {
                allowTestKeys = true;
            }
        }
        return packageInfo != null && packageInfo.signatures != null && (allowTestKeys ? matchSignature(packageInfo, KnownSignatures.GOOGLE_KEYS) : matchSignature(packageInfo, KnownSignatures.RELEASE_KEYS)) != null;
    }
}
