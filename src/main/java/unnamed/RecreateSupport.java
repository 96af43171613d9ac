/*
 * ActivityThread members are looked up once by reflection when the class loads, and any lookup
 * that fails leaves its field null. LifecycleWatcher follows one activity instance. When it sees
 * that instance destroyed without ever having started, the next pause of a matching activity makes
 * queueStop post a reflective stop call at the front of the main queue.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

// Recreates an activity before API 28 through ActivityThread's hidden members, so that the old
// instance is stopped (onStop) before it is destroyed; TaskRunner2 kind 3 drives it.
public final class RecreateSupport {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each lookup catches every Throwable and yields null, so a missing hidden member leaves the
     * field null instead of failing class loading.
     */
    public static final Class<?> activityThreadClass = findActivityThreadClass();
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    /**
     * Two signatures of the stop method are looked up; queueStop prefers the three-argument one
     * and falls back to the two-argument one.
     */
    public static final Method stopMethod = findMethod(activityThreadClass, "performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method legacyStopMethod = findMethod(activityThreadClass, "performStopActivity", IBinder.class, boolean.class);
    /**
     * Looked up only when needsRelaunch is true, that is on SDK 26 and 27; on other versions it
     * stays null.
     */
    public static final Method relaunchMethod = needsRelaunch()
            ? findMethod(activityThreadClass, "requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    public static final boolean needsRelaunch() {
        int sdk = Build.VERSION.SDK_INT;
        return sdk == 26 || sdk == 27;
    }

    private static Class<?> findActivityThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable unused) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable unused) {
            return null;
        }
    }

    private static Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        if (cls == null) {
            return null;
        }
        try {
            Method method = cls.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable unused) {
            return null;
        }
    }

    // Puts a stop of the activity at the front of the main queue when it is the one being recreated.
    public static final boolean queueStop(Object recreatingToken, int recreatingHashCode, Activity activity) {
        try {
            final Object token = tokenField.get(activity);
            // Both the token and the hash code must match, so only the instance recorded by the
            // watcher is stopped; any other activity gives false.
            if (token != recreatingToken || activity.hashCode() != recreatingHashCode) {
                return false;
            }
            final Object activityThread = mainThreadField.get(activity);
            // Posting at the front of the main queue makes the stop run before messages already
            // waiting there.
            mainHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (stopMethod != null) {
                            stopMethod.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                        } else {
                            legacyStopMethod.invoke(activityThread, token, Boolean.FALSE);
                        }
                    } catch (RuntimeException e) {
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // is rethrown; other runtime exceptions are swallowed, and other
                        // throwables are logged.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    } catch (Throwable t) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                    }
                }
            });
            // true means only that the stop was posted, not that it has run.
            return true;
        } catch (Throwable t) {
            Log.e("ActivityRecreator", "Exception while fetching field values", t);
            return false;
        }
    }

    // Watches the activity being recreated: once it is destroyed without having been stopped,
    // its stop is queued when it pauses.
    public static final class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
        /**
         * Not set in this class; queueStop compares it with the paused activity's token, and it is
         * cleared once a stop is queued.
         */
        public Object currentlyRecreatingToken;
        public Activity activity;
        public final int recreatingHashCode;
        public boolean started = false;
        public boolean destroyed = false;
        public boolean stopQueued = false;

        public LifecycleWatcher(Activity activity) {
            this.activity = activity;
            this.recreatingHashCode = activity.hashCode();
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            if (this.activity == activity) {
                this.started = true;
            }
        }

        @Override
        public final void onActivityResumed(Activity activity) {
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            // A stop is queued at most once, and only when the watched instance was destroyed and
            // never started; a false from queueStop leaves the flags unchanged so a later pause
            // can try again.
            if (this.destroyed && !this.stopQueued && !this.started
                    && queueStop(this.currentlyRecreatingToken, this.recreatingHashCode, activity)) {
                this.stopQueued = true;
                this.currentlyRecreatingToken = null;
            }
        }

        @Override
        public final void onActivityStopped(Activity activity) {
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            if (this.activity == activity) {
                // Dropping the reference stops the watcher from keeping the destroyed activity,
                // while the saved hash code still serves for matching.
                this.activity = null;
                this.destroyed = true;
            }
        }
    }
}
