/*
 * Checks, trims and converts analytics event names, parameter bundles and user-property names and
 * values, and wraps single results in a Bundle for a remote callback. createEvent passes
 * parameters to filterEventParams. That method checks each key's name with
 * validateUserPropertyName or validateEventParam and each value with checkBundleValue, and
 * recurses through filterBundle into nested bundles. Each error code is written into the bundle
 * with setLongIfAbsent, so only the first one is kept. normalizeBundle and normalizeValue turn the
 * values that remain into Long, Double, String or Bundle[], which are the four types putSafeValue
 * stores. The class also issues ids from a nonce seeded in onInitialize, caches the installed
 * package version, and offers static helpers for URIs, URLs, digests and component checks.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

import javax.security.auth.x500.X500Principal;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

/**
 * Relies on the inherited core for its logger, formatter, flags, context and config store, and on
 * checkOnWorkerThread, which several methods call first.
 */
final public class AppDataComparator extends BaseController {


    /**
     * Prefixes that isValidReservedName rejects outright, before it looks at its indicator and
     * exception lists.
     */
    public static final String[] RESERVED_PREFIXES = new String[]{
    };

    /**
     * The values that isNotDefault treats as default.
     */
    public static final String[] NO_VALUES =
    {
    };


    /**
     * Stays null until the first getApkVersion call, then holds the package versionCode divided by
     * 1000.
     */
    public Integer apkVersion = null;
    /**
     * Created lazily by getSecureRandom and reused after that.
     */
    public SecureRandom secureRandom;
    /**
     * Zero means no nonce has been seeded. onInitialize seeds it, nextNonce counts it up, and
     * nextNonce also uses this object as its lock.
     */
    public final AtomicLong nonce = new AtomicLong(0L);
    /**
     * Added to the time-seeded fallback id in nextNonce. It is incremented inside that method's
     * synchronized block, so concurrent fallback calls never share a value.
     */
    public int idCounter;

    public AppDataComparator(AnalyticsCore analyticsCore) {
        super(
                analyticsCore);
    }

    /**
     * Walks the keys in sorted order over a copy of the key set, so removing keys during the loop
     * is allowed and the set of keys dropped is repeatable. Only public names count toward size,
     * and underscore keys are never removed here. Example: with size 2 and public keys a, b, c,
     * the key c is logged, error code 5 is recorded and c is removed. A fourth public key d would
     * also be removed.
     */
    public final void pruneUnknownParams(EventRecord2 eventRecord2, int size) {
        // Initialize an index counter
        int indexCount = 0;
        // Iterate over the sorted keys
        for (String key : new TreeSet<>(eventRecord2.extras.keySet())) {
            // Check if the key is publicly visible
            if (isPublicName(key)) {
                indexCount = indexCount + 1;
                // Compare the index counter with the `size` value
                if (indexCount > size) {
                    // Create a StringBuilder object to construct the warning message
                    StringBuilder stringbld = new StringBuilder();
                    // Append a decoded text and the `size` value to the StringBuilder object
                    StringDecoder.appendDecoded(
                            new byte[]{},
                            new byte[]{},
                            stringbld,
                            size
                    );
                    stringbld.append(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
                    );
                    // Log the warning message
                    core.getLogger().inputWarning.logTwoArgs(
                            stringbld.toString(),
                            core.formatter.formatEventName(eventRecord2.tag),
                            core.formatter.formatBundle(eventRecord2.extras)
                    );
                    // Records code 5 only when the bundle holds no error code yet, so an earlier
                    // error is not replaced.
                    setLongIfAbsent(eventRecord2.extras, 5);
                    // Remove the key from the extras
                    eventRecord2.extras.remove(key);
                }
            }
        }
    }

    /**
     * Puts the value into a new one-entry bundle and hands it to the callback. A RemoteException
     * is logged and not rethrown, so the caller never learns that delivery failed. The other send
     * methods below follow the same pattern.
     */
    public final void sendBooleanResult(ResultCallback4 callback, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                value
        );
        try {
            callback.onResult(bundle);
        } catch (RemoteException remoteException) {
            core.getLogger().warning.logArg(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ), remoteException);
        }
    }

    /**
     * Same delivery pattern as sendBooleanResult, with the list stored as a parcelable array list
     * under one key.
     */
    public final void sendParcelableListResult(ResultCallback4 callback, ArrayList arrayList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), arrayList);
        try {
            callback.onResult(bundle);
        } catch (RemoteException remoteException) {
            core.getLogger().warning.logArg(StringDecoder.decode
                    (new byte[]{}, new byte[]{}), remoteException);
        }
    }

    /**
     * Sends the caller's bundle as it is, without wrapping it, and logs a RemoteException instead
     * of throwing it.
     */
    public final void sendBundleResult(ResultCallback4 callback, Bundle bundle) {
        try {
            callback.onResult(bundle);
        } catch (RemoteException remoteException) {
             core.getLogger().warning.logArg(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ), remoteException);
        }
    }

    /**
     * Wraps the byte array under one key. A null array is put into the bundle as given.
     */
    public final void sendByteArrayResult(ResultCallback4 callback, byte[] bytes) {
        Bundle bundle = new Bundle();
        bundle.putByteArray(StringDecoder.decode(new byte[]{}, new byte[]{}), bytes);
        try {
            callback.onResult(bundle);
        } catch (RemoteException remoteException) {
            core.getLogger().warning.logArg(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), remoteException);
        }
    }

    /**
     * Wraps the int under one key and logs, rather than throws, a failed remote call.
     */
    public final void sendIntResult(ResultCallback4 callback4, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        try {
            callback4.onResult(bundle);
        } catch (RemoteException remoteException) {
          core.getLogger().warning.logArg(StringDecoder.decode(new byte[]{}, new byte[]{}), remoteException);
        }
    }

    /**
     * Wraps the long under one key and logs, rather than throws, a failed remote call.
     */
    public final void sendLongResult(ResultCallback4 callback4, long value) {
        Bundle bundle = new Bundle();
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{})
                , value);
        try {
            callback4.onResult(bundle);
        } catch (RemoteException remoteException) {
            this.core.getLogger().warning.logArg(StringDecoder.decode(new byte[]{}, new byte[]{}), remoteException);
        }
    }

    /**
     * Wraps the string under one key. The parameter named key is the value being sent.
     */
    public final void sendStringResult(ResultCallback4 callback4, String key) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}
        ), key);
        try {
            callback4.onResult(bundle);
        } catch (RemoteException remoteException) {
            core.getLogger().warning.logArg(StringDecoder.decode(new byte[]{}, new byte[]{}), remoteException);
        }
    }

    /**
     * Reports this controller as enabled in every case.
     */
    @Override
    public final boolean isEnabled() {
        return true;
    }

    /**
     * Must run on the worker thread. It seeds the nonce with a random long from SecureRandom.
     * Because zero marks the nonce as unset, a zero draw is retried once. If the second draw is
     * also zero, the method logs a warning and stores zero anyway, and nextNonce then takes its
     * time-seeded path.
     */
    @Override
    public final void onInitialize() {
        checkOnWorkerThread();
        Random random = new SecureRandom();
        long nextLong = random.nextLong();
        // Zero marks an unset nonce, so try once more
        if (nextLong == 0L) {
            nextLong = random.nextLong();
            if (nextLong == 0L) {
                core.getLogger().warning.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        nonce.set(nextLong);
    }

    /**
     * When primaryId is non-empty, only primaryId is checked and secondaryId is ignored. Failures
     * on the primary id, and the case where both ids are empty, are logged only when core reports
     * an empty app id. A non-matching secondary id is logged every time. Both empty returns false.
     */
    public final boolean isValidNameOrOrigin(String primaryId, String secondaryId) {
        if (!TextUtils.isEmpty(primaryId)) {
            if (matchesNamePattern(primaryId))
                return true;
            if (core.isAppIdEmpty()) {
                core.getLogger().inputWarning.logArg(StringDecoder.decode
                        (new byte[]{}, new byte[]{}), LogSanitizer.sanitize(primaryId));
            }
            return false;
        }
        if (TextUtils.isEmpty(secondaryId)) {
            if (core.isAppIdEmpty()) {
                core.getLogger().inputWarning.log(StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
            return false;
        }
        if (!matchesNamePattern(secondaryId)) {
            core.getLogger().inputWarning.logArg(StringDecoder.decode(new byte[]{},
                    new byte[]{}), LogSanitizer.sanitize(secondaryId));
            return false;
        }
        return true;
    }

    /**
     * Requires a letter as the first code point, then only letters, digits or underscores.
     * Example: a_1 passes, while _a and 1a fail. Null and empty names fail with a log that names
     * source. Stepping by Character.charCount keeps the walk correct over surrogate pairs.
     */
    public final boolean isValidUserPropertyName(
            String source, String name) {
        if (name == null) {
            core.getLogger().inputWarning.logArg(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    source);
            return false;
        }
        if (name.length() == 0) {
            core.getLogger().inputWarning.logArg(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    source);
            return false;
        }
        int codePoint = name.codePointAt(0);
        if (!Character.isLetter(codePoint)) {
            core.getLogger().inputWarning.logTwoArgs(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    source, name);
            return false;
        }
        int charCount = name.length();
        // Starts after the first code point, which is one or two chars long.
        int nextIndex = Character.charCount(codePoint);
        while (nextIndex < charCount) {
            codePoint = name.codePointAt(nextIndex);
            if (codePoint != '_' && !Character.isLetterOrDigit(codePoint)) {
                core.getLogger().inputWarning.logTwoArgs(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        source,
                        name);
                return false;
            }
            nextIndex += Character.charCount(codePoint);
        }
        return true;
    }

    /**
     * targetStr is only a label for the log; msg is the string that gets measured. Length is
     * counted in code points rather than chars. Example: 40 emoji take 80 chars but still pass a
     * maxLength of 40. A null msg fails.
     */
    public final boolean isValidLength(String targetStr,
                                       int maxLength,
                                       String msg) {
        if (msg == null) {
            core.getLogger().inputWarning.logArg(StringDecoder.decode(new byte[]{}, new byte[]{}), targetStr);
            return false;
        }
        if (msg.codePointCount(0, msg.length()) > maxLength) {
            core.getLogger().inputWarning.logThreeArgs(StringDecoder.decode(new byte[]{}, new byte[]{}), targetStr, maxLength, msg);
            return false;
        }
        return true;
    }

    /**
     * Rejects msg if it starts with any reserved prefix. It also rejects msg if msg appears in
     * indicator and does not appear in extraInfo, so extraInfo works as an exception list for
     * indicator. A null indicator skips that second check, and a null msg fails.
     */
    public final boolean isValidReservedName(
            String targetStr,
            String[] indicator,
            String[] extraInfo,
            String msg) {
        if (msg == null) {
            core.getLogger().inputWarning.logArg(StringDecoder.decode(new byte[]{}, new byte[]{}), targetStr);
            return false;
        }
        String[] reservedTargetStrPrefixes = RESERVED_PREFIXES;
        for (int i = 0; i < reservedTargetStrPrefixes.length; i++) {
            if (!msg.startsWith(reservedTargetStrPrefixes[i]))
                continue;
            core.getLogger().inputWarning.logTwoArgs(StringDecoder.decode(new byte[]{}, new byte[]{}), targetStr, msg);
            return false;
        }
        if (indicator != null && containsString(msg, indicator))
            if (extraInfo == null || !containsString(msg, extraInfo)) {
                core.getLogger().inputWarning.logTwoArgs(StringDecoder.decode(new byte[]{}, new byte[]{}), targetStr, msg);
                return false;
            }
        return true;
    }

    /**
     * Keeps only the first error. The name and length entries are added only when setLongIfAbsent
     * actually stored this code. The name is cut to 40 code points with a suffix. For text values,
     * the value's UTF-16 length is stored as well.
     */
    public final void recordError(Bundle bundle, int errorCode, String name, Object errorValue) {
         if (setLongIfAbsent(bundle, errorCode)) {
            Objects.requireNonNull(core);
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), truncateString(name, 40, true));
            if (errorValue != null && (errorValue instanceof String || errorValue instanceof CharSequence))
                bundle.putLong(StringDecoder.decode(
                        new byte[]{}, new byte[]{}),
                        errorValue.toString().length());
        }
    }

    /**
     * Checks the permission for the calling process or this app itself, and logs a warning when it
     * is not granted.
     */
    public final boolean hasPermission(String permission) {
        checkOnWorkerThread();
        if (DeviceInfo.wrap(core.context).context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            return true;
        core.getLogger().warn.log(StringDecoder.decode(
                new byte[]{}, new byte[]{}), permission);
        return false;
    }

    /**
     * Compares against the running app's own package name. An empty or null name returns false.
     */
    public final boolean isAppPackageName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        String appPackageName = core.context.getPackageName();
        Objects.requireNonNull(core);
        return appPackageName.equals(packageName);
    }


    /**
     * Flag 64 is PackageManager.GET_SIGNATURES. The first signing certificate is parsed and its
     * subject is compared with a fixed principal. Only a parsed certificate with a different
     * subject returns false. A parse error, a missing package, or no signatures at all each return
     * true.
     */
    public final boolean isSignatureMatch(Context context, String packageName) {
        X500Principal x500Principal = new X500Principal(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            PackageInfo packageInfo = DeviceInfo.wrap(context).getPackageInfo(packageName, 64);
            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                Signature signature = packageInfo.signatures[0];
                X509Certificate x509Certificate = (X509Certificate) CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
                return x509Certificate.getSubjectX500Principal().equals(x500Principal);
            }
        } catch (CertificateException certificateException) {
            core.getLogger().error.logArg(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), certificateException);
            return true;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            core.getLogger().error.logArg(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), nameNotFoundException);
        }
        return true;
    }


    /**
     * Follows the rules of isValidUserPropertyName, except that the first code point may also be
     * an underscore. Example: _a passes here but fails there, while 1a fails both.
     */
    public final boolean isValidEventName(String source, String name) {
        if (name == null) {
            core.getLogger().inputWarning.logArg(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    source
            );
            return false;
        }
        if (name.length() == 0) {
            core.getLogger().inputWarning.logArg(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    source
            );
            return false;
        }
        int codePoint = name.codePointAt(0);
        if (!Character.isLetter(codePoint) && codePoint != '_') {
            core.getLogger().inputWarning.logTwoArgs(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    source,
                    name
            );
            return false;
        }
        int charCount = name.length();
        int nextIndex = Character.charCount(codePoint);
        while (nextIndex < charCount) {
            codePoint = name.codePointAt(nextIndex);
            if (codePoint != '_' && !Character.isLetterOrDigit(codePoint)) {
                core.getLogger().inputWarning.logTwoArgs(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        source,
                        name
                );
                return false;
            }
            nextIndex += Character.charCount(codePoint);
        }
        return true;
    }

    /**
     * Three specific keys get limits of 2048, 256 and 100 code points, and every other key gets
     * 36. normalizeValueForKey and validateUserProperty use this value.
     */
    public final int getMaxParamLength(String key) {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            Objects.requireNonNull(core);
            return 2048;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            Objects.requireNonNull(core);
            return 256;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            Objects.requireNonNull(core);
            return 100;
        }
        Objects.requireNonNull(core);
        return 36;
    }

    /**
     * Returns 0 or an error code. A non-nested value starts at 0 and goes straight to the length
     * check. A nested value is rejected with 21 unless isDefault is set, with 20 unless the key is
     * in Constants.emptyNames, and with 25 when services are available but the reported version is
     * below 200900. Arrays or lists over 200 items are cut in the target bundle to their first
     * 200, with result 17. A value that fails the length check returns 4, unless it is a bundle or
     * a collection of bundles, which are filtered in place.
     */
    public final int checkBundleValue(String origin, String eventName, String key, Object value, Bundle bundle, List allowList, boolean skipNameCheck, boolean isDefault) {
        int result;
        checkOnWorkerThread();
        if (!isNestedValue(value)) {
            result = 0;
        } else if (!isDefault) {
            return 21;
        } else if (!containsString(key, Constants.emptyNames)) {
            return 20;
        } else {
            MeasurementServiceConnection config = core.getConfigStore();
            config.checkOnWorkerThread();
            config.ensureInitialized();
            // This version comes from the permission helper's getApkVersion and is compared
            // against the threshold 200900.
            if (config.checkServicesAvailable() && config.core.getPermissionHelper().getApkVersion() < 200900)
                return 25;
            Objects.requireNonNull(core);
            int length;
            if (value instanceof Parcelable[]) {
                length = ((Parcelable[]) value).length;
            } else if (value instanceof ArrayList) {
                length = ((ArrayList) value).size();
            } else {
                length = 0;
            }
            // Example: a 250-element list is logged and replaced in the bundle by a new list of
            // elements 0 through 199, and the method then continues with result 17.
            if (length > 200) {
                core.getLogger().valueWarning.logThreeArgs(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        key,
                        length
                );
                Objects.requireNonNull(core);
                if (value instanceof Parcelable[]) {
                    Parcelable[] parcelables = (Parcelable[]) value;
                    if (parcelables.length > 200)
                        bundle.putParcelableArray(
                                key,
                                (Parcelable[]) Arrays.copyOf(parcelables, 200)
                        );
                } else if (value instanceof ArrayList) {
                    ArrayList arrayList = (ArrayList) value;
                    if (arrayList.size() > 200)
                        bundle.putParcelableArrayList(
                                key,
                                new ArrayList(arrayList.subList(0, 200))
                        );
                }
                result = 17;
            } else {
                result = 0;
            }
        }
        int maxLength;
        // Values under a reserved event name or key may be 256 code points long; all others may be
        // 100.
        if (isReservedName(eventName) || isReservedName(key)) {
            Objects.requireNonNull(core);
            maxLength = 256;
        } else {
            Objects.requireNonNull(core);
            maxLength = 100;
        }
        // Passes for null, numbers, booleans and short text. Nested types always fail here, so
        // they continue into the branches below.
        if (isValidValueLength(StringDecoder.decode(new byte[]{}, new byte[]{}), key, maxLength, value))
            return result;
        // Only when isDefault is set are nested bundles filtered in place. Any element that is not
        // a Bundle, including null, ends the check with code 4. The log then shows the element's
        // class, or a fixed text for null.
        if (isDefault) {
            if (value instanceof Bundle) {
                filterBundle(origin, eventName, key, (Bundle) value, allowList, skipNameCheck);
                return result;
            }
            if (value instanceof Parcelable[]) {
                Parcelable[] parcelables = (Parcelable[]) value;
                int count = parcelables.length;
                for (int index = 0; index < count; ) {
                    Parcelable parcelable = parcelables[index];
                    if (!(parcelable instanceof Bundle)) {
                        core.getLogger().valueWarning.logTwoArgs(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                (parcelable != null) ? parcelable.getClass() :
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                key
                        );
                        return 4;
                    }
                    filterBundle(origin, eventName, key, (Bundle) parcelable, allowList, skipNameCheck);
                    index++;
                }
                return result;
            }
            if (value instanceof ArrayList) {
                ArrayList arrayList = (ArrayList) value;
                int count = arrayList.size();
                for (int index = 0; index < count; index++) {
                    Object object = arrayList.get(index);
                    if (!(object instanceof Bundle)) {
                        core.getLogger().valueWarning.logTwoArgs(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                (object != null) ? object.getClass() :
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                key
                        );
                        return 4;
                    }
                    filterBundle(origin, eventName, key, (Bundle) object, allowList, skipNameCheck);
                }
                return result;
            }
            return 4;
        }
        return 4;
    }

    /**
     * Returns true for null and for every boxed number or boolean. Text is measured in code points
     * against targetInt, while the log reports its UTF-16 length. Every other type returns false,
     * so callers must handle bundles and arrays separately.
     */
    public final boolean isValidValueLength(String targetStr,
                                            String msg,
                                            int targetInt,
                                            Object object) {
        if (object == null)
            return true;
        if (object instanceof Long)
            return true;
        if (object instanceof Float)
            return true;
        if ((object instanceof Integer) || (object instanceof Byte) || (object instanceof Short))
            return true;
        if (object instanceof Boolean)
            return true;
        if (object instanceof Double)
            return true;
        if (object instanceof String || object instanceof Character || object instanceof CharSequence) {
            object = object.toString();
            if (((String) object).codePointCount(0, ((String) object).length()) > targetInt) {
                core.getLogger().valueWarning.logThreeArgs(StringDecoder.decode(new byte[]{}, new byte[]{}), targetStr, msg, ((String) object).length());
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Computed once and then cached. It reads the versionCode of StateFlags.PACKAGE_NAME; if that
     * package is missing, the version is 0. Example: versionCode 12451000 is stored as 12451.
     */
    @EnsuresNonNull("this.apkVersion")
    public final int getApkVersion() {
        if (this.apkVersion == null) {
            AvailabilityBase availability = AvailabilityErrorHandler.INSTANCE;
            Context context = core.context;
            Objects.requireNonNull(availability);
            int versionCodeFlag = StateFlags.VERSION_CODE;
            int installedVersionCode = 0;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(StateFlags.PACKAGE_NAME, 0);
                installedVersionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            apkVersion = installedVersionCode / 1000;
        }
        return apkVersion;
    }

    /**
     * While a nonce is set, returns it and counts it up. When the counter reaches -1 it jumps to
     * 1, so neither -1 nor 0 is ever returned and the counter never falls back to the unset value.
     * Example: with the nonce at -2, calls return -2 and then 1. With no nonce set, the result
     * comes from a Random seeded by nanoTime XOR currentTimeMillis plus the next idCounter, and
     * the nonce stays at zero.
     */
    public final long nextNonce() {
        long current = this.nonce.get();
        long result;
        synchronized (this.nonce) {
            if (current != 0L) {
                this.nonce.compareAndSet(-1L, 1L);
                return this.nonce.getAndIncrement();
            }
            // No nonce yet: derive an id from the current time
            long nanoTime = System.nanoTime();
            Objects.requireNonNull(this.core.clock);
            long seed = nanoTime ^ System.currentTimeMillis();
            result = new Random(seed).nextLong() + ++idCounter;
        }
        return result;
    }

    /**
     * Edits a nested bundle in place, taking keys in sorted order from a copy. Keys on allowList
     * skip the name checks. For other keys, the user-property name rules apply unless
     * skipNameCheck is set, and then the parameter name rules. A name that fails is recorded, with
     * the key itself as the value for code 3, and then removed. Values that are themselves nested
     * get code 22. A null bundle is ignored.
     */
    public final void filterBundle(String origin, String eventName, String parentKey,
                                   Bundle bundle, List allowList, boolean skipNameCheck) {
        if (bundle == null)
            return;
        Objects.requireNonNull(core);
        int publicCount = 0;
        for (String key : new TreeSet<String>(bundle.keySet())) {
            int errorCode;
            if (allowList != null && allowList.contains(key)) {
                errorCode = 0;
            } else {
                if (!skipNameCheck) {
                    errorCode = validateUserPropertyName(key);
                } else
                    errorCode = 0;
                if (errorCode == 0)
                    errorCode = validateEventParam(key);
            }
            if (errorCode != 0) {
                String errorValue;
                if (errorCode == 3) {
                    errorValue = key;
                } else {
                    errorValue = null;
                }
                recordError(bundle, errorCode, key, errorValue);
                bundle.remove(key);
                continue;
            }
            if (isNestedValue(bundle.get(key))) {
                core.getLogger().valueWarning.logThreeArgs(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName, parentKey, key);
                errorCode = 22;
            } else
                errorCode = checkBundleValue(origin, eventName, key, bundle.get(key), bundle, allowList, skipNameCheck, false);
            if (errorCode != 0 && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                recordError(bundle, errorCode, key, bundle.get(key));
            } else {
                if (!isPublicName(key) || containsString(key, Constants.emptyTags) || ++publicCount <= 0)
                    continue;
                core.getLogger().inputWarning.logTwoArgs(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), core.formatter.formatEventName(eventName),
                        core.formatter.formatBundle(bundle));
                setLongIfAbsent(bundle, 23);
            }
            bundle.remove(key);
        }
    }

    /**
     * Works on a copy, so the caller's bundle is left unchanged, and returns null only for null
     * input. Keys are read from the original in sorted order, and edits go to the copy. Name
     * failures and most value failures remove the key. Code 21 is recorded against the event name
     * rather than the key, and code 17 records the error but keeps the truncated value.
     */
    public final Bundle filterEventParams(String origin, String eventName,
                                          Bundle bundle, List allowList, boolean skipNameCheck) {
        Bundle bundle2;
        boolean isInternal = containsString(eventName, Constants.emptyValues);
        if (bundle != null) {
            bundle2 = new Bundle(bundle);
            // The limit on public parameters. Keys past it, in sorted order, are dropped with code
            // 5. Example: with a limit of 25, the 26th public key and every later one are removed.
            int maxParams = core.flags.getMaxEventParams(null);
            int publicCount = 0;
            for (String key : new TreeSet<String>(bundle.keySet())) {
                int errorCode;
                if (allowList != null && allowList.contains(key)) {
                    errorCode = 0;
                } else {
                    if (!skipNameCheck) {
                        errorCode = validateUserPropertyName(key);
                    } else
                        errorCode = 0;
                    if (errorCode == 0)
                        errorCode = validateEventParam(key);
                }
                if (errorCode != 0) {
                    String errorValue;
                    if (errorCode == 3) {
                        errorValue = key;
                    } else
                        errorValue = null;
                    recordError(bundle2, errorCode, key, errorValue);
                    bundle2.remove(key);
                    continue;
                }
                // Reads the value from the original bundle, but any truncation is written into
                // bundle2, which is the bundle returned.
                int valueCode = checkBundleValue(origin, eventName, key, bundle.get(key), bundle2, allowList, skipNameCheck, isInternal);
                if (valueCode == 17) {
                    recordError(bundle2, 17, key, Boolean.FALSE);
                } else if (valueCode != 0 && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                    String errorName;
                    if (valueCode == 21) {
                        errorName = eventName;
                    } else {
                        errorName = key;
                    }
                    recordError(bundle2, valueCode, errorName, bundle.get(key));
                    bundle2.remove(key);
                    continue;
                }
                if (!isPublicName(key))
                    continue;
                publicCount++;
                if (publicCount > maxParams) {
                    StringBuilder message = new StringBuilder();
                    StringDecoder.appendDecoded(new byte[]{}, new byte[]{}, message, maxParams);
                    message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    core.getLogger().inputWarning.logTwoArgs(message.toString(), core.formatter.formatEventName(eventName), core.formatter.formatBundle(bundle));
                    setLongIfAbsent(bundle2, 5);
                    bundle2.remove(key);
                }
            }
        } else
            bundle2 = null;
        return bundle2;
    }

    /**
     * Adds value to the long stored under one key. A missing key reads as 0, and a non-zero
     * existing value is logged first. Example: stored 3 plus value 2 stores 5.
     */
    public final void addToLongParam(Bundle bundle, long value) {
        long l1 = 0L;
        long l2 = bundle.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (l2 != 0) {
            core.getLogger().warning.logArg(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(l2));
        } else {
            l2 = l1;
        }
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), l2 + value);
    }

    /**
     * An empty name returns null, and an invalid name is logged and throws
     * IllegalArgumentException. The origin is added under one key, and filtering then allow-lists
     * a single key and skips the user-property name check. The bundle given to filterEventParams
     * is never null, so its result is not null either.
     */
    public final EventData createEvent(String source, String eventName, Bundle params, String origin, long timestamp,
                                       boolean sanitize) {
        if (TextUtils.isEmpty(eventName))
            return null;
        if (validateEventName(eventName) != 0) {
            core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), core.formatter.formatEventName(eventName));
            throw new IllegalArgumentException();
        }
        Bundle bundle;
        if (params != null)
            bundle = new Bundle(params);
        else
            bundle = new Bundle();
        bundle.putString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), origin);
        bundle = filterEventParams(
                source,
                eventName,
                bundle,
                Collections.singletonList(StringDecoder.decode(new byte[]{}, new byte[]{})),
                true
        );
        if (sanitize)
            bundle = normalizeBundle(bundle);
        Preconditions.checkNotNull(bundle);
        return new EventData(eventName, new BundleWrapper(bundle), origin, timestamp);
    }

    /**
     * Always returns a new bundle, which is empty for null input. Values that normalizeParamValue
     * cannot convert are logged and left out.
     */
    public final Bundle normalizeBundle(Bundle source) {
        Bundle bundle = new Bundle();
        if (source != null) {
            for (String key : source.keySet()) {
                Object normalized = normalizeParamValue(key, source.get(key));
                if (normalized == null) {
                    core.getLogger().valueWarning.logArg(StringDecoder.decode(new byte[]{}, new byte[]{}), core.formatter.formatParamName(key));
                    continue;
                }
                putSafeValue(bundle, key, normalized);
            }
        }
        return bundle;
    }

    /**
     * One special key keeps 256 code points and is cut with a suffix. Reserved names also get 256
     * and others get 100, but over-limit text under those keys becomes null and is dropped. Arrays
     * of bundles are allowed and normalized recursively.
     */
    public final Object normalizeParamValue(String key, Object value) {
        int maxLength = 256;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            Objects.requireNonNull(core);
            return normalizeValue(256, value, true, true);
        }
        if (isReservedName(key)) {
            Objects.requireNonNull(core);
        } else {
            Objects.requireNonNull(core);
            maxLength = 100;
        }
        return normalizeValue(maxLength, value, false, true);
    }

    /**
     * The limit comes from getMaxParamLength, and only one key is cut with a suffix; other
     * over-limit text becomes null. Bundle arrays are not allowed here, so they also yield null.
     */
    public final Object normalizeValueForKey(String key, Object value) {
        boolean truncate;
        int maxLength = getMaxParamLength(key);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            truncate = true;
        } else {
            truncate = false;
        }
        return normalizeValue(maxLength, value, truncate, false);
    }

    /**
     * Widens Integer, Byte and Short to Long, turns a Boolean into 1 or 0, and turns a Float into
     * a Double. Text goes through truncateString. A Parcelable array becomes a Bundle[] holding
     * only the non-empty normalized Bundles. Any other type, including ArrayList and a single
     * Bundle, returns null. Example: Short 7 becomes 7L, and true becomes 1L.
     */
    public final Object normalizeValue(int maxLength, Object value, boolean truncate, boolean allowBundles) {
        if (value == null)
            return null;
        if (value instanceof Long)
            return value;
        if (value instanceof Double)
            return value;
        if (value instanceof Integer)
            return Long.valueOf(((Integer) value).longValue());
        if (value instanceof Byte)
            return Long.valueOf(((Byte) value).longValue());
        if (value instanceof Short)
            return Long.valueOf(((Short) value).longValue());
        if (value instanceof Boolean) {
            return Long.valueOf(((Boolean) value) ? 1L : 0L);
        }
        if (value instanceof Float)
            return Double.valueOf(((Float) value).doubleValue());
        if (value instanceof String || value instanceof Character || value instanceof CharSequence)
            return truncateString(String.valueOf(value), maxLength, truncate);
        if (allowBundles && (value instanceof Bundle[] || value instanceof Parcelable[])) {
            ArrayList<Bundle> arrayList = new ArrayList<>();
            // A Bundle[] is also a Parcelable[], so this single cast covers both array types that
            // pass the check above.
            for (Parcelable parcelable : (Parcelable[]) value) {
                if (parcelable instanceof Bundle) {
                    Bundle bundle = normalizeBundle((Bundle) parcelable);
                    if (!bundle.isEmpty())
                        arrayList.add(bundle);
                }
            }
            return arrayList.toArray(new Bundle[arrayList.size()]);
        }
        return null;
    }

    /**
     * Counts code points, and offsetByCodePoints makes sure the cut never splits a surrogate pair.
     * Example: abcdef with size 3 becomes abc plus the suffix, or null when addSuffix is false.
     * Text at or under the limit is returned unchanged.
     */
    public final String truncateString(String string, int size, boolean addSuffix) {
        if (string == null)
            return null;
        if (string.codePointCount(0, string.length()) > size) {
            if (addSuffix)
                return String.valueOf(string.substring(0, string.offsetByCodePoints(0, size))).concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        return string;
    }

    public final long minutesToDays(long timeMillis, long offsetMinutes) {
        // Adds the offset in minutes, converted to milliseconds, then divides by the length of a
        // day. Example: 176,400,000 ms with an offset of 60 gives 180,000,000 / 86,400,000 = 2.
        // Division truncates toward zero.
        return (timeMillis + (offsetMinutes * 60000L)) / 86400000L;
    }

    /**
     * Returns 0 when the value fits the limit from getMaxParamLength and 7 when it does not. Only
     * the log label differs for the one special key. Numbers, booleans and null always pass, and
     * unsupported types fail.
     */
    public final int validateUserProperty(String key, Object value) {
        boolean bool;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            bool = true;
        } else {
            bool = false;
        }
        String targetStr;
        if (bool) {
            targetStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            targetStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (isValidValueLength(targetStr, key, getMaxParamLength(key), value))
            return 0;
        return 7;
    }

    /**
     * Returns 3 for bad characters or more than 40 code points, 14 for a reserved name, and 0 when
     * the name is valid. The checks run in that order, so the first failure decides the code.
     */
    public final int validateUserPropertyName(String name) {
        if (!isValidUserPropertyName(StringDecoder.decode(new byte[]{}, new byte[]{}), name))
            return 3;
        if (!isValidReservedName(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, name))
            return 14;
        Objects.requireNonNull(core);
        if (!isValidLength(StringDecoder.decode(new byte[]{}, new byte[]{}), 40, name))
            return 3;
        return 0;
    }

    /**
     * Returns 2 for bad characters or more than 40 code points, and 13 when the reserved-name
     * check fails. StringTranslator's tables serve as the indicator list and its exceptions.
     */
    public final int validateEventName(String name) {
        if (!isValidEventName(StringDecoder.decode(new byte[]{}, new byte[]{}), name))
            return 2;
        if (!isValidReservedName(StringDecoder.decode(new byte[]{}, new byte[]{}), StringTranslator.sourceTable, StringTranslator.targetTable, name))
            return 13;
        Objects.requireNonNull(core);
        if (!isValidLength(StringDecoder.decode(new byte[]{}, new byte[]{}), 40, name))
            return 2;
        return 0;
    }

    /**
     * Uses the same codes as validateUserPropertyName, but with the event-name character rules, so
     * a leading underscore passes.
     */
    public final int validateEventParam(String name) {
        if (!isValidEventName(StringDecoder.decode(new byte[]{}, new byte[]{}), name))
            return 3;
        if (!isValidReservedName(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, name))
            return 14;
        Objects.requireNonNull(core);
        if (!isValidLength(StringDecoder.decode(new byte[]{}, new byte[]{}), 40, name))
            return 3;
        return 0;
    }

    /**
     * Returns 6 for bad characters or more than 24 code points, and 15 when the name fails the
     * reserved-name check against StringConstants.keyNames.
     */
    public final int validateConditionalName(String name) {
        if (!isValidEventName(StringDecoder.decode(new byte[]{}, new byte[]{}), name))
            return 6;
        if (!isValidReservedName(StringDecoder.decode(new byte[]{}, new byte[]{}), StringConstants.keyNames, null, name))
            return 15;
        Objects.requireNonNull(core);
        if (!isValidLength(StringDecoder.decode(new byte[]{}, new byte[]{}), 24, name))
            return 6;
        return 0;
    }

    /**
     * Returns null for a null URI, for an opaque URI (all seven values stay null), when reading
     * the query throws UnsupportedOperationException, or when all seven main parameters are empty.
     * Otherwise every non-empty parameter is copied into the bundle. The five extra parameters
     * read further down are only copied when at least one of the seven is present.
     */
    public final Bundle parseUriParams(Uri uri) {
        if (uri != null) {
            String firstValue;
            String secondValue;
            String thirdValue;
            String fourthValue;
            String fifthValue;
            String sixthValue;
            String seventhValue;
            try {
                if (uri.isHierarchical()) {
                    firstValue = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    secondValue = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    thirdValue = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fourthValue = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fifthValue = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sixthValue = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    seventhValue = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    fifthValue = null;
                    sixthValue = null;
                    thirdValue = null;
                    secondValue = null;
                    fourthValue = null;
                    seventhValue = null;
                    firstValue = null;
                }
            } catch (UnsupportedOperationException unsupportedOperationException) {
                core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), unsupportedOperationException);
                return null;
            }
            // Example: a hierarchical URI whose query holds only one of the extra parameters still
            // returns null here.
            if (TextUtils.isEmpty(firstValue) && TextUtils.isEmpty(secondValue) && TextUtils.isEmpty(thirdValue) && TextUtils.isEmpty(fourthValue) && TextUtils.isEmpty(fifthValue) && TextUtils.isEmpty(sixthValue) && TextUtils.isEmpty(seventhValue))
                return null;
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(firstValue))
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), firstValue);
            if (!TextUtils.isEmpty(secondValue))
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
            if (!TextUtils.isEmpty(thirdValue))
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), thirdValue);
            if (!TextUtils.isEmpty(fourthValue))
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), fourthValue);
            String value = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value))
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            value = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value))
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            value = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value))
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            value = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value))
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            value = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value))
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            if (!TextUtils.isEmpty(fifthValue))
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), fifthValue);
            if (!TextUtils.isEmpty(sixthValue))
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sixthValue);
            value = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value))
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            value = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value))
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            value = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value))
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            if (!TextUtils.isEmpty(seventhValue))
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), seventhValue);
            return bundle;
        }
        return null;
    }

    /**
     * Must run on the worker thread. It creates the generator on first use and returns the same
     * instance after that.
     */
    @EnsuresNonNull("this.secureRandom")
    public final SecureRandom getSecureRandom() {
        checkOnWorkerThread();
        if (secureRandom == null)
            secureRandom = new SecureRandom();
        return secureRandom;
    }

    /**
     * A missing key reads as 0, so zero counts as absent. The code is written only when none is
     * stored yet, and the return value says whether it was written. Example: a bundle holding 3
     * stays at 3 and returns false when 5 is offered.
     */
    public static final boolean setLongIfAbsent(Bundle bundle, int value) {
        if (bundle.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0L) {
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            return true;
        }
        return false;
    }

    /**
     * Keys that already exist in targetBundle are kept. Missing ones are copied through the
     * permission helper's putSafeValue. A null source does nothing.
     */
    public final void copyMissingParams(Bundle targetBundle, Bundle sourceBundle) {
        if (sourceBundle == null)
            return;
        for (String key : sourceBundle.keySet()) {
            if (!targetBundle.containsKey(key)) {
                core.getPermissionHelper().putSafeValue(targetBundle, key, sourceBundle.get(key));
            }
        }
    }

    /**
     * Formats a version string from 74029 and getApkVersion, then formats the URL from that
     * string, androidId, appId and timestamp. One special app id gets a suffix added. A
     * MalformedURLException or IllegalArgumentException, which includes String.format's format
     * errors, is logged and the method returns null.
     */
    public final URL buildUploadUrl(String appId, String androidId, long timestamp) {
        try {
            Preconditions.checkNotEmpty(androidId);
            Preconditions.checkNotEmpty(appId);
            Object[] urlArgs = new Object[4];
            Object[] versionArgs = {74029L, getApkVersion()};
            urlArgs[0] = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), versionArgs);
            urlArgs[1] = androidId;
            urlArgs[2] = appId;
            urlArgs[3] = timestamp;
            String url = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), urlArgs);
            String finalUrl = appId.equals(core.flags.getSpecialAppId())
                    ? url.concat(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ))
                    : url;
            return new URL(finalUrl);
        } catch (MalformedURLException | IllegalArgumentException malformedURLException) {
            core.getLogger().error.logArg(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), malformedURLException.getMessage());
            return null;
        }
    }

    // Whether the event is the purchase kind the daily conversion limit counts
    public static boolean isConversionName(String name) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name);
    }

    /**
     * Null and empty names are never reserved; any other name is reserved when it starts with the
     * reserved prefix.
     */
    public static boolean isReservedName(String name) {
        return (!TextUtils.isEmpty(name) && name.startsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )));
    }

    /**
     * True unless the name starts with an underscore, with one exact name counted as public
     * anyway. Example: x is public and _x is not. An empty name fails the precondition.
     */
    public static boolean isPublicName(String name) {
        Preconditions.checkNotEmpty(name);
        return (name.charAt(0) != '_' || name.equals(StringDecoder.decode(
                new byte[]{}, new byte[]{}
        )));
    }

    /**
     * Returns the receiver's declared enabled flag. It returns false when there is no
     * PackageManager, when the receiver is not declared, or when no info comes back.
     */
    public static boolean isReceiverEnabled(Context context) {
        Preconditions.checkNotNull(context);
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null)
                return false;
            ActivityInfo activityInfo = packageManager.getReceiverInfo(new ComponentName(context, StringDecoder.decode(new byte[]{}, new byte[]{})), 0);
            if (activityInfo != null)
                return activityInfo.enabled;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {}
        return false;
    }

    /**
     * Picks one of two service class names depending on whether the API level is at least 24, then
     * checks that service.
     */
    public static boolean isUploadServiceEnabled(Context context) {
        String serviceName;
        Preconditions.checkNotNull(context);
        if (Build.VERSION.SDK_INT >= 24) {
            serviceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            serviceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return isServiceEnabled(context, serviceName);
    }

    /**
     * True when value is not one of NO_VALUES.
     */
    public static boolean isNotDefault(String value) {
        return !containsString(value, NO_VALUES);
    }

    /**
     * String.matches needs the whole value to match the pattern, not just a part of it. A null
     * value fails the precondition.
     */
    public static final boolean matchesNamePattern(String value) {
        Preconditions.checkNotNull(value);
        return value.matches(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Linear search that also treats null as equal to a null entry. Example: null in {a, null}
     * returns true. A null array fails the precondition.
     */
    public static boolean containsString(String string, String[] array) {
        Preconditions.checkNotNull(array);
        int length = array.length, index = 0;
        while (true) {
            boolean result = false;
            if (index < length) {
                String str = array[index];
                if (string == str || (string != null && string.equals(str)))
                    result = true;
                if (result)
                    return true;
                index++;
                continue;
            }
            return false;
        }
    }

    /**
     * Returns false when there is no PackageManager or the service is not declared; otherwise it
     * returns the service's declared enabled flag.
     */
    public static boolean isServiceEnabled(Context context, String serviceName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null)
                return false;
            ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, serviceName), 0);
            if (serviceInfo != null)
                return serviceInfo.enabled;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {}
        return false;
    }
    /**
     *
     * BYTES TO LONG
     *
     */
    public static long bytesToLong(byte[] bytes) {
        // Reads the bytes big-endian, so the last byte is the lowest. Example: {0x01, 0x02} gives
        // 0x0102 = 258. An empty array fails checkArgument.
        Preconditions.checkNotNull(bytes);
        int index = bytes.length;
        int shift = 0;
        Preconditions.checkArgument(index > 0);
        index--;
        long result = 0L;
        // Only the last eight bytes are used
        for (; index >= 0 && index >= bytes.length - 8; index--) {
            // The 0xFF mask stops sign extension. Example: byte -1 adds 255, not -1.
            result += (bytes[index] & 0xFFL) << shift;
            shift += 8;
        }
        return result;
    }
    /**
     *
     * MESSAGE DIGEST
     *
     */
    public static MessageDigest getMessageDigest() {
        // Tries the algorithm lookup twice and returns null if both attempts fail.
        for (int i = 0; i < 2; i++) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                if (messageDigest != null)
                    return messageDigest;
            } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            }
        }
        return null;
    }

    /**
     * Draws 16 bytes from getSecureRandom, so it must run on the worker thread. Signum 1 makes the
     * BigInteger non-negative. Locale.US keeps the formatted digits the same whatever the device
     * locale.
     */
    public final String generateRandomId() {
        byte[] bytes = new byte[16];
        getSecureRandom().nextBytes(bytes);
        Object[] formatArgs = new Object[1];
        formatArgs[0] = new BigInteger(1, bytes);
        return String.format(
                Locale.US,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                formatArgs);
    }

    /**
     * Stores only Long, String, Double and Bundle[], which are exactly the types normalizeValue
     * produces. Any other value is logged with its simple type name, or null, and dropped. A null
     * bundle is ignored, and a null key with an unsupported value is dropped without a log.
     */
    public final void putSafeValue(Bundle bundle, String key, Object value) {
        if (bundle == null)
            return;
        if (value instanceof Long) {
            bundle.putLong(key, ((Long) value).longValue());
            return;
        }
        if (value instanceof String) {
            bundle.putString(key, String.valueOf(value));
            return;
        }
        if (value instanceof Double) {
            bundle.putDouble(key, ((Double) value).doubleValue());
            return;
        }
        if (value instanceof Bundle[]) {
            bundle.putParcelableArray(key, (Bundle[]) value);
            return;
        }
        if (key != null) {
            String typeName = null;
            if (value != null)
                typeName = value.getClass().getSimpleName();
            core.getLogger().valueWarning.logTwoArgs(StringDecoder.decode(new byte[]{}, new byte[]{}), core.formatter.formatParamName(key), typeName);
        }
    }

    /**
     * A null list gives an empty list. Each element is cast to ConditionalUserProperty, so any
     * other element type throws ClassCastException. The property value must not be null. The
     * trigger name and the three optional events are added only when present, and their parameters
     * only when not null.
     */
    public static ArrayList toBundleList(List list) {
        if (list == null)
            return new ArrayList<Bundle>(0);
        ArrayList<Bundle> arrayList = new ArrayList<>(list.size());
        for (ConditionalUserProperty conditionalUserProperty : (List<ConditionalUserProperty>) list) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.appId);
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.origin);
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.createdAt);
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.property.name);
            Object value = conditionalUserProperty.property.getValue();
            Preconditions.checkNotNull(value);
            BundleUtils.copyValue(bundle, value);
            bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.active);
            String triggerEventName = conditionalUserProperty.triggerName;
            if (triggerEventName != null)
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), triggerEventName);
            EventData timedOutEvent = conditionalUserProperty.timeoutEvent;
            if (timedOutEvent != null) {
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), timedOutEvent.name);
                BundleWrapper params = timedOutEvent.params;
                if (params != null)
                    bundle.putBundle(StringDecoder.decode(new byte[]{}, new byte[]{}), params.toBundle());
            }
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.triggerTimeout);
            EventData triggeredEvent = conditionalUserProperty.triggeredEvent;
            if (triggeredEvent != null) {
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), triggeredEvent.name);
                BundleWrapper params = triggeredEvent.params;
                if (params != null)
                    bundle.putBundle(StringDecoder.decode(new byte[]{}, new byte[]{}), params.toBundle());
            }
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.property.timestamp);
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionalUserProperty.timeToLive);
            EventData expiredEvent = conditionalUserProperty.expiredEvent;
            if (expiredEvent != null) {
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), expiredEvent.name);
                BundleWrapper params = expiredEvent.params;
                if (params != null)
                    bundle.putBundle(StringDecoder.decode(new byte[]{}, new byte[]{}), params.toBundle());
            }
            arrayList.add(bundle);
        }
        return arrayList;
    }

    /**
     * When the bundle lacks the first key, or overwrite is set, all three keys are written from
     * preferences; a null name or class name removes its key instead. With null preferences and
     * overwrite set, all three keys are removed. In every other case the bundle is left unchanged.
     */
    public static void putAttribution(Preferences preferences, Bundle bundle, boolean overwrite) {
        if (bundle != null && preferences != null) {
            if (!bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{})) || overwrite) {
                String value = preferences.name;
                if (value != null) {
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                } else {
                    bundle.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                value = preferences.className;
                if (value != null) {
                    bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                } else {
                    bundle.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), preferences.id);
                return;
            }
        } else if (bundle != null && preferences == null && overwrite) {
            bundle.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            bundle.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            bundle.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     *
     * NOTIFY LISTENER
     *
     */
    public final void notifyListener(EventSender eventSender, String name, int errorCode, String key, String value, int length) {
        // The new bundle is empty, so the error code is always stored. The key/value pair is added
        // only when both are non-empty, and the length only for codes 6, 7 and 2.
        Bundle bundle = new Bundle();
        setLongIfAbsent(bundle, errorCode);
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
            bundle.putString(key, value);
        if (errorCode == 6 || errorCode == 7 || errorCode == 2)
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), length);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        eventSender.send(name, bundle);
    }

    /**
     *
     * isNestedValue
     *
     */
    public final boolean isNestedValue(Object value) {
        // These three types are what checkBundleValue and filterBundle treat as nested. An
        // ArrayList counts no matter what it holds.
        return (value instanceof Parcelable[] || value instanceof ArrayList || value instanceof Bundle);
    }

    /**
     *
     * IS ATTRIBUTION CHANGED
     *
     */
    public final boolean isAttributionChanged(String referrer, String oldSourcePlatform, String oldGCLID, String adClickId) {
        // Example results. Both sources present and different gives true. Both sources empty, old
        // click id empty and new click id x gives true. New source present, old source empty and
        // new click id empty gives false. Old source only, with both click ids x, gives false.
        boolean bool1, bool2;
        if (TextUtils.isEmpty(referrer)) {
            bool1 = true;
        } else {
            bool1 = false;
        }
        bool2 = TextUtils.isEmpty(oldSourcePlatform);
        if (!bool1 && !bool2) {
            Preconditions.checkNotNull(referrer);
            return !referrer.equals(oldSourcePlatform);
        }

        if (bool1 && bool2) {
            if (TextUtils.isEmpty(oldGCLID) || TextUtils.isEmpty(adClickId))
                return !TextUtils.isEmpty(adClickId);
            return !oldGCLID.equals(adClickId);
        }
        if (!bool1) {
            if (TextUtils.isEmpty(adClickId))
                return false;
            return (TextUtils.isEmpty(oldGCLID) || !oldGCLID.equals(adClickId));
        }
        return (TextUtils.isEmpty(oldGCLID) || !oldGCLID.equals(adClickId));
    }

    /**
     *
     * BYTE[] PARCEL TO BYTES
     *
     */
    public final byte[] parcelToBytes(Parcelable parcelable) {
        if (parcelable == null)
            return null;
        // The parcel is recycled in the finally block, so it goes back to the pool even if
        // writeToParcel throws. A null parcelable returns null without taking a parcel.
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    // the name some callers give putSafeValue
    public final void putValue(Bundle bundle, String key, Object value) {
        putSafeValue(bundle, key, value);
    }

    // the name some callers give parcelToBytes
    public final byte[] toBytes(Parcelable parcelable) {
        return parcelToBytes(parcelable);
    }
}
