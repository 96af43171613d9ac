/*
 * Gathers app identity for the analytics core in onInitialize: package, installer and version from
 * PackageManager, then an app id and name resolved from core fields and resources, an excluded-id
 * list from the core's flags and an instant-app flag. The core's consent state selects one fixed
 * log message, and state 0 also triggers a summary log. startNewSession later sets a random
 * session id when analytics-storage consent allows it, or null otherwise. The getters call
 * ensureReady or ensureInitialized before reading the fields that onInitialize set.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public final class AppMetadata extends BaseComponent {
    /**
     * Stays null unless the flags list is non-empty and every entry passes isValidEventName; an
     * empty list only logs a warning.
     */
    public List excludedAppIds;
    public String pendingAppStore = null;
    public String appId;
    public String packageName;
    public String installerPackageName;
    public String versionName;
    /**
     * Always reset to 0 by onInitialize.
     */
    public long registrationTime;
    public String appName;
    public long sessionStartTime = 0L;
    public String apiKey;
    public String sessionId;
    /**
     * 1 when DeviceInfo reports the caller as an instant app, 0 otherwise, including when no
     * PackageManager exists.
     */
    public int deviceFlag;
    public int versionCode;
    public final long creationTime;

    public AppMetadata(AnalyticsCore core, long creationTime) {
        super(core);
        this.creationTime = creationTime;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    @EnsuresNonNull({
        "appId",
        "appStore",
        "appName",
        "gmpAppId",
        "gaAppId"
    })
    public final void onInitialize() {
        // Integer.MIN_VALUE marks an unknown version: no PackageManager, a null PackageInfo, or
        // NameNotFoundException.
        int versionCode;
        String packageName = this.core.context.getPackageName();
        PackageManager packageManager = this.core.context.getPackageManager();
        // Installer, version name and label start from fixed decoded defaults and keep them on
        // every path that fails to read PackageManager.
        String installerPackageName = StringDecoder.decode(new byte[]{},
            new byte[]{}
        );
        String versionName = StringDecoder.decode(new byte[]{},
            new byte[]{}
        );
        String appName = StringDecoder.decode(new byte[]{},
            new byte[]{}
        );
        String defaultAppName = "";
        if (packageManager == null) {
            this.core.getLogger().error.logWithArg(
                StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ),
                LogSanitizer.sanitize(packageName)
            );
            versionCode = Integer.MIN_VALUE;
        } else {
            try {
                // If this throws IllegalArgumentException, the decoded default stays in place and
                // only an error is logged.
                installerPackageName = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException e) {
                this.core.getLogger().error.logWithArg(
                    StringDecoder.decode(new byte[]{},
                        new byte[]{}
                    ),
                    LogSanitizer.sanitize(packageName)
                );
            }
            // A null installer is replaced by one fixed value, and an installer equal to another
            // fixed value is stored as an empty string.
            if (installerPackageName == null) {
                installerPackageName = StringDecoder.decode(new byte[]{},
                    new byte[]{}
                );
            } else if (StringDecoder.decode(new byte[]{},
                new byte[]{}
            ).equals(installerPackageName)) {
                installerPackageName = "";
            }
            try {
                // Flags 0 requests no extra package data; the version code is read from the int
                // versionCode field.
                PackageInfo packageInfo = packageManager.getPackageInfo(this.core.context.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    // A null or empty label keeps the default name; this label only reaches the
                    // error log below, while this.appName is filled later.
                    if (!TextUtils.isEmpty(applicationLabel)) {
                        appName = applicationLabel.toString();
                    }
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                } else {
                    versionCode = Integer.MIN_VALUE;
                }
            } catch (PackageManager.NameNotFoundException e) {
                this.core.getLogger().error.logWithArgs(
                    StringDecoder.decode(new byte[]{},
                        new byte[]{}
                    ),
                    LogSanitizer.sanitize(packageName),
                    appName
                );
                versionCode = Integer.MIN_VALUE;
            }
        }
        this.packageName = packageName;
        this.installerPackageName = installerPackageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.registrationTime = 0;
        // True only when core.appId is non-empty and core.clientId equals a fixed decoded value;
        // it decides whether core.appId is copied into appId below.
        boolean isAnalyticsCollectionEnabled = !TextUtils.isEmpty(this.core.appId) && StringDecoder.decode(new byte[]{},
            new byte[]{}
        ).equals(this.core.clientId);
        int consentState = this.core.getConsentState();
        LogSanitizer logger = this.core.getLogger();
        LogChannel channel;
        String str;
        // Consent states 0, 2 and 5 log at info, 6 at warning, and 1, 3, 4, 7 or any other value
        // at debug, each with its own fixed message.
        switch (consentState) {
            case 0:
                channel = logger.info;
                str = StringDecoder.decode(new byte[]{},
                    new byte[]{}
                );
                break;
            case 1:
                channel = logger.debug;
                str = StringDecoder.decode(new byte[]{},
                    new byte[]{}
                );
                break;
            case 2:
                channel = logger.info;
                str = StringDecoder.decode(new byte[]{},
                    new byte[]{}
                );
                break;
            case 3:
                channel = logger.debug;
                str = StringDecoder.decode(new byte[]{},
                    new byte[]{}
                );
                break;
            case 4:
                channel = logger.debug;
                str = StringDecoder.decode(new byte[]{},
                    new byte[]{}
                );
                break;
            case 5:
                channel = logger.info;
                str = StringDecoder.decode(new byte[]{},
                    new byte[]{}
                );
                break;
            case 6:
                channel = logger.warning;
                str = StringDecoder.decode(new byte[]{},
                    new byte[]{}
                );
                break;
            case 7:
                channel = logger.debug;
                str = StringDecoder.decode(new byte[]{},
                    new byte[]{}
                );
                break;
            default:
                channel = logger.debug;
                str = StringDecoder.decode(new byte[]{},
                    new byte[]{}
                );
                break;
        }
        channel.log(str);
        // Reset to empty first so both fields are non-null even when the block below throws
        // IllegalStateException before assigning them.
        this.appId = "";
        this.appName = "";
        if (isAnalyticsCollectionEnabled) {
            this.appId = this.core.appId;
        }
        try {
            StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
            String appVersion = Clock.resolveModule(this.core.context, this.core.firebaseInstanceId);
            // A null or empty result from Clock.resolveModule leaves appName empty.
            this.appName = true != TextUtils.isEmpty(appVersion) ? appVersion : defaultAppName;
            // A non-empty result overrides the appId copied above with a name resolved from
            // resources, using the core's instance id or, when that is empty,
            // ProcessNames.getDefaultAppName.
            if (!TextUtils.isEmpty(appVersion)) {
                AnalyticsCore analyticsCore = this.core;
                Context context = analyticsCore.context;
                String instanceId = analyticsCore.firebaseInstanceId;
                Preconditions.checkNotNull(context);
                Resources resources = context.getResources();
                if (TextUtils.isEmpty(instanceId)) {
                    instanceId = ProcessNames.getDefaultAppName(context);
                }
                this.appId = ProcessNames.resolveName(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ), resources, instanceId);
            }
            // Only consent state 0 logs the summary, naming the app by appName or, when that is
            // empty, by appId.
            if (consentState == 0) {
                this.core.getLogger().info.logWithArgs(
                    StringDecoder.decode(new byte[]{},
                        new byte[]{}
                    ),
                    packageName,
                    TextUtils.isEmpty(this.appName) ? this.appId : this.appName
                );
            }
        } catch (IllegalStateException e) {
            this.core.getLogger().error.logWithArgs(
                StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ),
                LogSanitizer.sanitize(packageName), e
            );
        }
        this.excludedAppIds = null;
        AppConfig config = this.core.flags;
        StringDecoder.decode(new byte[]{},
            new byte[]{}
        );
        List excludedIdsList = config.getExcludedIds();
        if (excludedIdsList == null) {
            this.excludedAppIds = excludedIdsList;
        } else if (excludedIdsList.isEmpty()) {
            this.core.getLogger().warning.log(StringDecoder.decode(new byte[]{},
                new byte[]{}
            ));
        } else {
            // The list is only kept when every entry is permitted.
            Iterator it = excludedIdsList.iterator();
            String excludedId;
            // The loop ends either when the iterator is exhausted, which keeps the list, or at the
            // first id isValidEventName rejects, which leaves the field null; for ids a and b with
            // b rejected, the field ends null.
            do {
                if (!it.hasNext()) {
                    this.excludedAppIds = excludedIdsList;
                    break;
                }
                excludedId = (String) it.next();
            } while (this.core.getPermissionHelper().isValidEventName(
                StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ),
                excludedId
            ));
        }
        if (packageManager != null) {
            this.deviceFlag = DeviceInfo.wrap(this.core.context).isCallerInstantApp() ? 1 : 0;
        } else {
            this.deviceFlag = 0;
        }
    }

    /**
     * Makes a new session id and stamps sessionStartTime with the wall clock; the time is set even
     * when consent blocks the id and sessionId becomes null.
     */
    public final void startNewSession() {
        ensureInitialized();
        String str;
        if (this.core.getSettingsManager().getConsentState().isEnabled(ConsentType.ANALYTICS_STORAGE)) {
            // Sixteen secure random bytes read as an unsigned BigInteger give a value from 0 to
            // 2^128 − 1; Locale.US keeps the formatted digits independent of the device locale.
            byte[] randomBytes = new byte[16];
            this.core.getPermissionHelper().getSecureRandom().nextBytes(randomBytes);
            str = String.format(Locale.US, StringDecoder.decode(new byte[]{},
                new byte[]{}
            ), new Object[]{new BigInteger(1, randomBytes)});
        } else {
            this.core.getLogger().verbose.log(
                StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )
            );
            str = null;
        }
        LogChannel logger2 = this.core.getLogger().verbose;
        Object[] formatArgs = new Object[1];
        // The verbose log argument is one of two fixed values chosen by whether an id was made, so
        // the id itself is not written to the log.
        formatArgs[0] = str == null ? StringDecoder.decode(new byte[]{},
            new byte[]{}
        ) : StringDecoder.decode(new byte[]{},
            new byte[]{}
        );
        logger2.log(String.format(StringDecoder.decode(new byte[]{},
            new byte[]{}
        ), formatArgs));
        this.sessionId = str;
        this.sessionStartTime = System.currentTimeMillis();
    }

    /**
     * May return an empty string when no app id was found or core.appId was not copied.
     */
    public final String getAppId() {
        ensureReady();
        return this.appId;
    }

    public final String getPackageName() {
        ensureReady();
        Preconditions.checkNotNull(this.packageName);
        return this.packageName;
    }

    /**
     * Calls ensureInitialized, where the other two getters call ensureReady.
     */
    public final String getAppName() {
        ensureInitialized();
        Preconditions.checkNotNull(this.appName);
        return this.appName;
    }
}
