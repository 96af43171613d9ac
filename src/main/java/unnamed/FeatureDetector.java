package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Static utilities to detect if a feature is enabled in this Android version.
 */
public final class FeatureDetector {

  public static Boolean featureCacheOne;
  public static Boolean featureCacheTwo;
  public static Boolean featureCacheThree;
  public static Boolean featureCacheFour;

  /** Cached check of a single system feature. */
  @TargetApi(20)
  public static boolean hasPrimaryFeature(Context context) {
    PackageManager packageManager = context.getPackageManager();

    if (featureCacheOne == null) {
      featureCacheOne =
          packageManager.hasSystemFeature(
              ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return (boolean) featureCacheOne;
  }

  /** Cached check whether either of two system features is present. */
  public static boolean hasAnyFeature(Context context) {
    if (featureCacheThree == null) {
      featureCacheThree =
          context.getPackageManager().hasSystemFeature(
              ByteStringDecoder.decode(new byte[]{}, new byte[]{})
          )
          || context.getPackageManager().hasSystemFeature(
              ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return (boolean) featureCacheThree;
  }

  /**
   * True when the primary feature is present below API 24; otherwise depends on a second cached
   * system feature and the platform version.
   */
  @TargetApi(26)
  public static boolean isFeatureEnabled(Context context) {
    if (!hasPrimaryFeature(context) || Build.VERSION.SDK_INT >= 24) {
      if (featureCacheTwo == null) {
        featureCacheTwo =
            context
                .getPackageManager()
                .hasSystemFeature(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      if (!((boolean) featureCacheTwo) || ApiLevel.isAtLeastOreo() && Build.VERSION.SDK_INT < 30) {
        return false;
      }
    }
    return true;
  }
}
