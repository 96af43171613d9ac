/*
 * Hands an intent to a service in the same package. The intent goes onto the helper's pending
 * queue first, and only the generic service intent is started, through either the wakeful starter
 * or startService as the helper decides. Start failures map to codes: 404 when no component is
 * returned, 401 for a SecurityException and 402 for an IllegalStateException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Queues the given intent and starts the helper's service. Returns -1 when the service was
 * started, otherwise an error code.
 */
public final class ServiceLauncher implements Callable {
  public final Context context;
  public final Intent intent;

  public ServiceLauncher(Context context, Intent intent) {
    this.context = context;
    this.intent = intent;
  }

  @Override
  public final Object call() {
    Context context = this.context;
    Intent intent = this.intent;
    ServiceHelper serviceHelper = ServiceHelper.getInstance();
    Objects.requireNonNull(serviceHelper);
    if (Log.isLoggable(StringDecoder.decode(new byte[]{}, new byte[]{}), 3)) {
      Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    // The intent is queued even if the start below fails; none of the error paths remove it.
    serviceHelper.pendingIntents.offer(intent);
    Intent localIntent = new Intent(ServiceHelper.SERVICE_ACTION);
    // Restricting the intent to this app's own package keeps the start from resolving to another
    // app's service.
    localIntent.setPackage(context.getPackageName());
    String str = serviceHelper.resolveServiceClass(context, localIntent);
    // With no resolved class, the intent stays implicit within the package and the system picks
    // the matching service.
    if (str != null) {
      if (Log.isLoggable(StringDecoder.decode(new byte[]{}, new byte[]{}), 3)) {
        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}).concat(str));
      }
      localIntent.setClassName(context.getPackageName(), str);
    }
    try {
      ComponentName localComponentName;
      if (serviceHelper.shouldStartWakeful(context)) {
        localComponentName = WakefulStarter.start(context, localIntent);
      } else {
        localComponentName = context.startService(localIntent);
        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      // startService returns null when no matching service exists.
      if (localComponentName == null) {
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 404;
      }
    } catch (SecurityException localSecurityException) {
      Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), localSecurityException);
      return 401;
    } catch (IllegalStateException localIllegalStateException) {
      Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + localIllegalStateException);
      return 402;
    }
    return -1;
  }
}
