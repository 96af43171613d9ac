/*
 * A single shared instance is hooked into the Application once and keeps two flags. inBackground
 * is changed only by compareAndSet, so each real switch is reported once. checked is set once any
 * switch or foreground event has been seen. Listener calls happen while the instance's lock is
 * held.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

// Tells whether the app is in the background: it goes there when its UI is hidden (onTrimMemory) and comes back
// when an activity is created or resumed; each change goes to the listeners.
public final class AppStateMonitor implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    public static final AppStateMonitor INSTANCE = new AppStateMonitor();

    public final AtomicBoolean inBackground = new AtomicBoolean();
    public final AtomicBoolean checked = new AtomicBoolean();
    public final ArrayList<BackgroundStateListener> listeners = new ArrayList<>();
    /**
     * Guarded by the instance's lock in initialize, so a second call registers nothing.
     */
    public boolean registered;

    public static void initialize(Application application) {
        AppStateMonitor monitor = INSTANCE;
        synchronized (monitor) {
            if (!monitor.registered) {
                application.registerActivityLifecycleCallbacks(monitor);
                application.registerComponentCallbacks(monitor);
                monitor.registered = true;
            }
        }
    }

    public final void notifyListeners(boolean background) {
        // Listeners run under the same lock, on whatever thread delivered the callback.
        synchronized (this) {
            for (BackgroundStateListener listener : listeners) {
                listener.onBackgroundStateChanged(background);
            }
        }
    }

    public final void onForeground() {
        // Only the caller that actually flips true to false notifies, so repeated creates or
        // resumes while already in the foreground report nothing.
        boolean wasBackground = inBackground.compareAndSet(true, false);
        // Set even when no switch happened.
        checked.set(true);
        if (wasBackground) {
            notifyListeners(false);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        onForeground();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        onForeground();
    }

    @Override
    public final void onTrimMemory(int level) {
        // Other trim levels are ignored. A second UI_HIDDEN while already in the background fails
        // the compareAndSet and reports nothing.
        if (level == TRIM_MEMORY_UI_HIDDEN && inBackground.compareAndSet(false, true)) {
            checked.set(true);
            notifyListeners(true);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public final void onLowMemory() {
    }
}
