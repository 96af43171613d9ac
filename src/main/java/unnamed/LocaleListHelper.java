/*
 * Reads the configuration's ordered list of preferred locales.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class LocaleListHelper {
    public static LocaleList getLocaleList(Configuration config) {
        return config.getLocales();
    }
}
