/*
 * Gets a layout direction from a locale through the framework, and defines LTR as zero.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

public final class LayoutDirectionHelper {

    public static final class Api17Impl {
        public static int getLayoutDirection(Locale locale) {
            return TextUtils.getLayoutDirectionFromLocale(locale);
        }
    }

    public static final int LTR = 0;

    static {
        new Locale("", "");
    }
}
