/*
 * Declares the abstract contract that a host component forwards its lifecycle, window, menu,
 * title, theme and content-view calls to, and keeps one process-wide registry of delegates. The
 * registry holds weak references, so listed delegates can still be garbage collected.
 * removeDelegate holds lock while it changes the registry, since an ArraySet is not thread-safe.
 * Subclasses supply the abstract behaviour, and the three concrete hooks give neutral defaults.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AppCompatDelegate {
    /**
     * Starts with capacity 0; because entries are weak, an entry can read back null once its
     * delegate has been collected.
     */
    public static final androidx.collection.ArraySet<WeakReference<AppCompatDelegate>> activeDelegates = new androidx.collection.ArraySet<>(0);
    public static final Object lock = new Object();

    public abstract androidx.appcompat.app.ActionBar getSupportActionBar();

    public abstract MenuInflater getMenuInflater();

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onPostResume();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract <T extends View> T findViewById(int id);

    public abstract boolean requestWindowFeature(int featureId);

    public abstract void invalidateOptionsMenu();

    public abstract void setContentView(View view, ViewGroup.LayoutParams params);

    public abstract void setContentViewOnly(View view);

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public abstract void onBackPressed();

    /**
     * By default the context passes through unchanged.
     */
    public Context attachBaseContext(Context context) {
        return context;
    }

    /**
     * Returns the fixed value -100 unless a subclass overrides it.
     */
    public int getLocalNightMode() {
        return -100;
    }

    public void setDefaultNightMode(int mode) {
    }

    public abstract void setTitle(CharSequence title);

    public abstract void setTheme(int themeResId);

    // removes the given delegate and any references that were already cleared
    public static void removeDelegate(AppCompatDelegate delegate) {
        // Holding lock stops a concurrent caller from changing the ArraySet while this iterator
        // removes entries.
        synchronized (lock) {
            Iterator<WeakReference<AppCompatDelegate>> iterator = activeDelegates.iterator();
            while (iterator.hasNext()) {
                AppCompatDelegate current = iterator.next().get();
                // Only entries that still point at some other live delegate are kept. A null
                // referent means the delegate was collected, so that stale entry goes too. The
                // comparison is by identity, so an equal but distinct delegate stays.
                if (current != delegate && current != null) {
                    continue;
                }
                iterator.remove();
            }
        }
    }
}
