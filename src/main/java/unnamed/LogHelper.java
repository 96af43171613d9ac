package unnamed;

import android.os.Build;
import android.util.Log;

public final class LogHelper {
  public static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * Prefixes the tag. Below SDK 26 the result is cut to 23 characters, the max allowed length of a
   * log tag there.
   */
  public static String tagFor(String tag) {
    if (Build.VERSION.SDK_INT < 26) {
      tag = Texts.concat(TAG_PREFIX, tag);
      if (tag.length() > 23) {
        tag = tag.substring(0, 23);
      }
      return tag;
    }
    return TAG_PREFIX + tag;
  }

  /**
   * Helper method for checking debug flag and posting debug messages.
   *
   * <p>This checks {@code Log.isLoggable(tag, Log.DEBUG)} and then logs.
   *
   * <p>In SDK version less than 26, tag name can't exceed 23 characters.
   */
  public static void logDebug(String tag, String pattern, Object arg) {
    String composedTag = tagFor(tag);
    if (Log.isLoggable(composedTag, Log.DEBUG)) {
      Log.d(composedTag, String.format(pattern, arg));
    }
  }

  public static void logDebugFormat(String tag, String pattern, Object... arg) {
    String composedTag = tagFor(tag);
    if (Log.isLoggable(composedTag, Log.DEBUG)) {
      Log.d(composedTag, String.format(pattern, arg));
    }
  }

  public static void logError(String tag, String message, Throwable throwable) {
    tag = tagFor(tag);
    if (Log.isLoggable(tag, Log.ERROR)) {
      Log.e(tag, message, throwable);
    }
  }

  public static void logInfo(String tag, String pattern, Object arg) {
    String composedTag = tagFor(tag);
    if (Log.isLoggable(composedTag, Log.INFO)) {
      Log.i(composedTag, String.format(pattern, arg));
    }
  }
}
