/*
 * Provides one Runnable that performs one of many small jobs on a target object, chosen by the
 * kind number fixed at construction. Each branch casts the target to the type its kind expects, so
 * a mismatched pair fails with a ClassCastException when run. The jobs include refreshing menus,
 * recreating an activity, loading emoji font metadata and reporting it to a callback, syncing
 * dropdown state, scheduling delayed screen work, saving a string list to preferences, and
 * resetting borders on a paged screen.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class TaskRunner2 implements Runnable {
    /**
     * Selects the branch in run. Kinds 0 to 14 each have their own job, and any other value treats
     * the target as a sheet host and updates its sheet.
     */
    public final int kind;
    public final Object target;

    public TaskRunner2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind == 0) {
            ((ComponentActivity) this.target).invalidateOptionsMenu();
            return;
        }
        if (kind == 1) {
            PendingRefresh.apply((PendingRefresh) this.target);
            return;
        }
        if (kind == 2) {
            ((Toolbar) this.target).showOverflowMenu();
            return;
        }
        if (kind == 3) {
            Activity activity = (Activity) this.target;
            int mode = DelegateConfig.mode;
            // An activity that is already finishing is left as it is.
            if (!activity.isFinishing()) {
                final Activity activity2 = activity;
                Class<?> cls = RecreateSupport.activityThreadClass;
                // Falls back to a plain recreate when the reflective relaunch is unavailable or fails
                boolean recreated = false;
                // From API 28 on, the platform recreate is called directly and the reflective path
                // is skipped.
                if (Build.VERSION.SDK_INT >= 28) {
                    activity2.recreate();
                    recreated = true;
                } else if (!((RecreateSupport.needsRelaunch() && RecreateSupport.relaunchMethod == null)
                        || (RecreateSupport.stopMethod == null && RecreateSupport.legacyStopMethod == null))) {
                    // The reflective relaunch on older releases is attempted only when the needed
                    // relaunch or stop methods were found. Any throwable inside leaves recreated
                    // false, so the plain recreate below still runs.
                    try {
                        Object token = RecreateSupport.tokenField.get(activity2);
                        // Without a token, or without an activity thread object, nothing
                        // reflective happens and the fallback recreate is used.
                        if (token != null) {
                            Object activityThread = RecreateSupport.mainThreadField.get(activity2);
                            if (activityThread != null) {
                                Application application = activity2.getApplication();
                                RecreateSupport.LifecycleWatcher watcher = new RecreateSupport.LifecycleWatcher(activity2);
                                // The lifecycle watcher is registered before the relaunch so it
                                // can observe the callbacks the relaunch triggers. The token task
                                // is queued on the main handler to run after the current message.
                                application.registerActivityLifecycleCallbacks(watcher);
                                Handler handler = RecreateSupport.mainHandler;
                                handler.post(new TokenWatchTask(watcher, token));
                                try {
                                    if (RecreateSupport.needsRelaunch()) {
                                        RecreateSupport.relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity2.recreate();
                                    }
                                } finally {
                                    // The unregister task is posted in finally, so the watcher is
                                    // removed even when invoke throws. Because it goes to the same
                                    // handler, it runs after the token task posted earlier.
                                    handler.post(new UnregisterCallbacksTask(application, watcher));
                                }
                                recreated = true;
                            }
                        }
                    } catch (Throwable unused) {
                    }
                }
                if (!recreated) {
                    activity2.recreate();
                }
            }
            return;
        }
        if (kind == 4) {
            FontMetadataLoader loader = (FontMetadataLoader) this.target;
            synchronized (loader.lock) {
                // When no callback is waiting, the font lookup is skipped entirely.
                if (loader.callback == null) {
                    return;
                }
            }
            try {
                FontEntry fontResult = loader.retrieveFontInfo();
                int status = fontResult.resultCode;
                if (status == 2) {
                    synchronized (loader.lock) {
                    }
                }
                // Any status other than 0 becomes a RuntimeException, which the outer catch
                // reports through onFailed.
                if (status != 0) {
                    throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                }
                androidx.emoji2.text.MetadataRepo repo;
                try {
                    int level = TraceSections.level;
                    // The trace section is closed in finally, so it ends even when building the
                    // typeface or mapping the file throws.
                    TraceSections.Impl.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                    androidx.emoji2.text.FontRequestEmojiCompatConfig.FontProviderHelper helper = loader.helper;
                    Context context = loader.context;
                    Objects.requireNonNull(helper);
                    Typeface typeface = TypefaceFactory.impl.createFromFonts(context, new FontEntry[]{fontResult}, 0);
                    ByteBuffer buffer = FontFileUtil.mapFile(loader.context, fontResult.uri);
                    // Both the typeface and the mapped font buffer are required to build the
                    // metadata repository. A missing one is reported as a failure.
                    if (buffer == null || typeface == null) {
                        throw new RuntimeException("Unable to open file.");
                    }
                    repo = androidx.emoji2.text.MetadataRepo.create(typeface, buffer);
                } finally {
                    TraceSections.Impl.endSection();
                }
                // The callback is read again under the lock before onLoaded is delivered. If it is
                // null by then, the loaded repository is simply dropped.
                synchronized (loader.lock) {
                    androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = loader.callback;
                    if (callback != null) {
                        callback.onLoaded(repo);
                    }
                }
                // cleanUp runs on both the success path and the failure path.
                loader.cleanUp();
            } catch (Throwable error) {
                synchronized (loader.lock) {
                    androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = loader.callback;
                    if (callback != null) {
                        callback.onFailed(error);
                    }
                }
                loader.cleanUp();
            }
            return;
        }
        if (kind == 5) {
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) this.target).setRefreshing(true);
            return;
        }
        if (kind == 6) {
            DropdownController controller = (DropdownController) this.target;
            boolean isPopupShowing = controller.dropdownView.isPopupShowing();
            // updateDropdownState receives the fresh popup reading while the popupShowing field
            // still holds the previous one. The field is overwritten only afterwards.
            controller.updateDropdownState(isPopupShowing);
            controller.popupShowing = isPopupShowing;
            return;
        }
        if (kind == 7) {
            DelayedTask task = (DelayedTask) this.target;
            Object lock = DelayedTask.lock;
            // Completes the delayed task with false as its argument.
            task.complete(false);
            return;
        }
        if (kind == 8) {
            persistEntries();
            return;
        }
        if (kind == 9) {
            IntentQueue.Entry entry = (IntentQueue.Entry) this.target;
            Objects.requireNonNull(entry);
            String tag = StringDecoder.h(new byte[]{}, new byte[]{});
            Log.w(tag, StringDecoder.h(new byte[]{}, new byte[]{}) + entry.intent.getAction() + StringDecoder.h(new byte[]{}, new byte[]{}));
            // The entry is finished after its intent action is logged as a warning.
            entry.finish();
            return;
        }
        if (kind == 10) {
            ListScreen screen = (ListScreen) this.target;
            int mode = ListScreen.mode;
            screen.reload();
            return;
        }
        if (kind == 11) {
            DelayedScreen screen = (DelayedScreen) this.target;
            // Posts a DispatchRunnable4 of kind 7 for this screen to run 3000 ms later on the
            // screen's handler.
            screen.handler.postDelayed(new DispatchRunnable4(screen, 7), 3000L);
            return;
        }
        if (kind == 12) {
            OptionsScreen screen = (OptionsScreen) this.target;
            int mode = OptionsScreen.mode;
            screen.reload();
            return;
        }
        if (kind == 13) {
            PagedScreen screen = (PagedScreen) this.target;
            // Same pattern as kind 11, but kind 10 is posted with a 2000 ms delay.
            screen.handler.postDelayed(new DispatchRunnable4(screen, 10), 2000L);
            return;
        }
        if (kind != 14) {
            ((SheetHost) this.target).sheet.update(false, 0);
            return;
        }
        PagedScreen.Callback callback = (PagedScreen.Callback) this.target;
        // The two border calls differ only in their third argument: 3 for the primary view and 0
        // for the secondary. -16777216 equals 0xFF000000 as an int.
        JsonCheck.applyBorder(callback.outer.primaryView, 10, 3, -1, -16777216);
        JsonCheck.applyBorder(callback.outer.secondaryView, 10, 0, -1, -16777216);
        PagedScreen screen = callback.outer;
        PageState state = screen.pageState;
        // The page offset is zeroed, when a page state exists, before the current page is shown
        // again with true as the second argument.
        if (state != null) {
            state.offset = 0;
        }
        screen.showPage(screen.currentPage, true);
    }

    /**
     * Joins every entry, each followed by the separator, into one string saved under the store's
     * key. For example, entries a and b with separator "," give "a,b,", and an empty list saves
     * "". Holding the entries lock keeps the list from changing mid-write, and commit writes
     * synchronously.
     */
    private final void persistEntries() {
        StringListPrefs store = (StringListPrefs) this.target;
        synchronized (store.entries) {
            SharedPreferences.Editor edit = store.prefs.edit();
            String str = store.key;
            StringBuilder sb = new StringBuilder();
            for (String entry : store.entries) {
                sb.append(entry);
                sb.append(store.separator);
            }
            edit.putString(str, sb.toString()).commit();
        }
    }
}
