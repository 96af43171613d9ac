/*
 * Maps numeric error codes to the title and message strings shown to the user. Common codes use
 * this app's own R strings. Others are looked up by resource name in the resources of the package
 * named by StateFlags.PACKAGE_NAME through getResourceString, which caches them per locale.
 * getErrorMessage puts the app label from getAppName into each message. formatErrorMessage falls
 * back to the unknown-issue text when a named string can't be found.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;
import androidx.collection.ArrayMap;

import com.lorbenex.vip.R;

import java.util.Locale;

import javax.annotation.concurrent.GuardedBy;

public final class GooglePlayErrors {
    /**
     * Maps resource name to looked-up string, valid only for cachedLocale. Both fields are read
     * and written only inside synchronized (sCache).
     */
    @GuardedBy("sCache")
    public static final ArrayMap<String, String> sCache;
    @GuardedBy("sCache")
    public static Locale cachedLocale;

    /**
     * Codes 1 to 3 use local titles, and 4, 6 and 18 have no title. The other listed codes log an
     * error, then return either null or a title read by name from the other package. Unlisted
     * codes log the code and return null.
     */
    public static String getErrorTitle(Context context, int i) {
        Resources res = context.getResources();
        switch (i) {
            case 1:
                return res.getString(R.string.common_google_play_services_install_title);
            case 2:
                return res.getString(R.string.common_google_play_services_update_title);
            case 3:
                return res.getString(R.string.common_google_play_services_enable_title);
            case 4:
            case 6:
            case 18:
                return null;
            case 5:
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
                return getResourceString(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case 7:
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
                return getResourceString(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case 8:
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            case 9:
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            case 10:
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            case 11:
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            case 16:
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            case 17:
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
                return getResourceString(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            case 20:
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
                return getResourceString(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            default:
                // 33 is only the starting capacity; the builder grows if the decoded text plus the
                // code is longer.
                StringBuilder sb = new StringBuilder(33);
                StringDecoder.appendDecoded(new byte[]{}, new byte[]{}, sb, i);
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
                return null;
        }
    }

    /**
     * The nested checks send codes 1, 2, 3, 5, 7 and 9 to their strings, and the switch handles
     * 16, 17, 18 and 20. Any other code, such as 4, falls to the unknown-issue text with the app
     * name.
     */
    public static String getErrorMessage(Context context, int i) {
        Resources resources = context.getResources();
        String appName = getAppName(context);
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 5) {
                        if (i != 7) {
                            if (i != 9) {
                                switch (i) {
                                    case 16:
                                        return formatErrorMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}), appName);
                                    case 17:
                                        return formatErrorMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}), appName);
                                    case 20:
                                        return formatErrorMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}), appName);
                                    case 18:
                                        return resources.getString(R.string.common_google_play_services_updating_text, appName);
                                    default:
                                        return resources.getString(R.string.common_google_play_services_unknown_issue, appName);
                                }
                            } else {
                                return resources.getString(R.string.common_google_play_services_unsupported_text, appName);
                            }
                        } else {
                            return formatErrorMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}), appName);
                        }
                    } else {
                        return formatErrorMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}), appName);
                    }
                } else {
                    return resources.getString(R.string.common_google_play_services_enable_text, appName);
                }
            }
            // Reached only for code 2, since code 1 returns below and every other code returns
            // inside the branches above. When FeatureDetector.hasPrimaryFeature is true, the
            // update text is read without the app name.
            return FeatureDetector.hasPrimaryFeature(context)
                        ? resources.getString(R.string.common_google_play_services_wear_update_text)
                        : resources.getString(R.string.common_google_play_services_update_text, appName);
        }
        return resources.getString(R.string.common_google_play_services_install_text, appName);
    }

    /**
     * Reads the application label through the wrapped context's package manager. If the package is
     * not found or a null shows up along the way, it falls back to ApplicationInfo.name, and to
     * the package name when that is empty.
     */
    public static String getAppName(Context context) {
        String packageName = context.getPackageName();
        try {
            PackageManagerWrapper packageManagerWrapper = DeviceInfo.wrap(context);
            return packageManagerWrapper.context.getPackageManager().getApplicationLabel(packageManagerWrapper.context.getPackageManager().getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            String appName = context.getApplicationInfo().name;
            return TextUtils.isEmpty(appName) ? packageName : appName;
        }
    }

    /**
     * The looked-up string is used as a format pattern with appName as its argument, in the
     * configuration locale. With a pattern "%s stopped" and app "Maps", the result is "Maps
     * stopped". The local fallback string is fetched without arguments and then formatted the same
     * way.
     */
    public static String formatErrorMessage(Context context, String resourceName, String appName) {
        Resources res = context.getResources();
        String message = getResourceString(context, resourceName);
        if (message == null) message = res.getString(R.string.common_google_play_services_unknown_issue);
        return String.format(res.getConfiguration().locale, message, appName);
    }

    /**
     * Uses the first locale of the configuration: from its LocaleList on API 24 and above, or its
     * single locale before that. It returns null when the other package is missing, when no
     * resource has that name, or when the string is empty. Only non-empty strings are cached.
     */
    public static String getResourceString(Context context, String str) {
        synchronized (sCache) {
            Locale bestLocale;
            Configuration configuration = context.getResources().getConfiguration();
            if (Build.VERSION.SDK_INT >= 24) {
                LocaleList locales = LocaleListHelper.getLocaleList(configuration);
                androidx.core.os.LocaleListCompat wrapped = androidx.core.os.LocaleListCompat.wrap(locales);
                bestLocale = wrapped.get(0);
            } else {
                androidx.core.os.LocaleListCompat wrapped = androidx.core.os.LocaleListCompat.create(configuration.locale);
                bestLocale = wrapped.get(0);
            }

            // the cache only holds strings for the current locale
            if (!bestLocale.equals(cachedLocale)) {
                sCache.clear();
                cachedLocale = bestLocale;
            } else {
                String cachedString = sCache.getOrDefault(str, null);
                if (cachedString != null) return cachedString;
            }

            int defaultLang = StateFlags.VERSION_CODE;
            Resources newResources = null;
            try {
                newResources = context.getPackageManager().getResourcesForApplication(StateFlags.PACKAGE_NAME);
            } catch (PackageManager.NameNotFoundException e) {  }
            if (newResources == null) return null;

            int resId = newResources.getIdentifier(str, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getIdentifier returns 0 when nothing matches. The warning appends the requested name
            // only when it is non-empty.
            if (resId == 0) {
                Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      str.length() != 0
                      ? StringDecoder.decode(new byte[]{}, new byte[]{})
                      .concat(str)
                      : new String(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return null;
            }
            String value = newResources.getString(resId);
            // Empty results are not cached, so the same name is looked up again on every call.
            if (TextUtils.isEmpty(value)) {
                Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      str.length() != 0
                      ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            .concat(str)
                      : new String(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return null;
            }

            sCache.put(str, value);
            return value;
        }
    }

    static {
        sCache = new ArrayMap<>();
    }
}
