/*
 * Static wrappers that forward straight to Activity methods, grouped into nested holder classes,
 * plus two callback interfaces for permission results and simple actions.
 */
package unnamed;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public final class ActivityCompat
extends androidx.core.content.ContextCompat {
    public static final int apiLevel;

    static {
        apiLevel = 0;
    }

    public static final class ActivityApi23 {
        /**
         * The argument is cast unchecked, so anything other than an OnSharedElementsReadyListener
         * fails with ClassCastException.
         */
        public static void notifyElementsReady(Object object) {
            ((SharedElementCallback.OnSharedElementsReadyListener)object).onSharedElementsReady();
        }

        /**
         * The request code n comes back with the results in the activity's permission-result
         * callback, so callers use it to match responses.
         */
        public static void requestPermissionsFor(Activity activity, String[] arrstring, int n) {
            activity.requestPermissions(arrstring, n);
        }

        public static boolean shouldShowRationale(Activity activity, String string) {
            return activity.shouldShowRequestPermissionRationale(string);
        }
    }

    public static final class ActivityApi16 {
        public static void finishAllAffinity(Activity activity) {
            activity.finishAffinity();
        }

        public static void startActivityForResultWith(Activity activity, Intent intent, int n, Bundle bundle) {
            activity.startActivityForResult(intent, n, bundle);
        }

        /**
         * Parameters keep the platform order: request code, fill-in intent, flags mask, flag
         * values, extra flags, then options.
         */
        public static void startIntentSenderForResultWith(Activity activity, IntentSender intentSender, int n, Intent intent, int n2, int n3, int n4, Bundle bundle) throws IntentSender.SendIntentException {
            activity.startIntentSenderForResult(intentSender, n, intent, n2, n3, n4, bundle);
        }
    }

    /**
     * grantResults lines up index by index with permissions.
     */
    public interface PermissionResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public interface ActionCallback {
        void onAction();
    }
}
