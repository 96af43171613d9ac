/*
 * Reads one integer from the app's manifest metadata the first time it is asked and caches it in a
 * static field for every later call. The load and the cached value are shared process-wide under
 * sLock.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import javax.annotation.concurrent.GuardedBy;

/**
 * Reads values found in the app's metadata.
 */
public final class AppMetadataReader {
  public static final Object sLock = new Object();
  @GuardedBy("sLock")
  public static boolean metadataLoaded;
  public static int cachedMetadataValue;

  /**
   * A second decoded key is read with getInt, so the result is 0 when the metadata bundle is
   * missing, the key is absent or the package lookup fails.
   */
  public static int getMetadataValue(Context context) {
    synchronized (sLock) {
      if (!metadataLoaded) {
        // The flag is set before the lookup, so a failed lookup is not retried and later calls
        // return the cached value, which stays 0.
        metadataLoaded = true;
        String packageName = context.getPackageName();
        PackageManagerWrapper packageManagerWrapper = DeviceInfo.wrap(context);

        try {
          ApplicationInfo applicationInfo =
              packageManagerWrapper.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
          if (applicationInfo.metaData != null) {
            // The result of this lookup is not used.
            applicationInfo.metaData.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            cachedMetadataValue = applicationInfo.metaData.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
        } catch (PackageManager.NameNotFoundException e) {
          Log.wtf(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}), e);
        }
      }
    }
    // The read happens outside the lock and relies on the value written inside it on the first
    // call.
    return cachedMetadataValue;
  }
}
