/*
 * Watches activity creation and, once per launching intent, pulls a nested bundle out of the
 * intent extras and reports it. onActivityCreated records each intent in a weakly keyed set so the
 * same intent is processed once; on API 25 and below the work is posted to the main looper through
 * DispatchRunnable, otherwise handleDeepLink runs at once. A finishing activity's intent is
 * removed from the set in onActivityPaused. handleDeepLink checks the bundle with
 * BundleEventLogger, sends two events to the EventSink from AppContext when a stored string
 * matches a decoded constant, then passes the bundle to BundleEventLogger.logEvent.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class DeepLinkLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
  /**
   * Backed by a WeakHashMap, so an intent drops out of the set once nothing else references it.
   */
  public final Set<Intent> handledIntents = Collections
      .newSetFromMap(new WeakHashMap<>());

  @Override
  public final void onActivityCreated(Activity activity,
      Bundle savedInstanceState) {
    Intent intent;
    // Set.add returns false for an intent already in the set, so that intent is skipped instead of
    // being handled twice.
    if ((intent = activity.getIntent()) != null && handledIntents.add(intent)) {
      if (Build.VERSION.SDK_INT <= 25) {
        // On older platforms the intent is handled later on the main looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new DispatchRunnable(this, intent, 3));
      } else {
        this.handleDeepLink(intent);
      }
    }
  }

  @Override
  public final void onActivityStarted(Activity activity) {}

  @Override
  public final void onActivityResumed(Activity activity) {}

  @Override
  public final void onActivityPaused(Activity activity) {
    if (activity.isFinishing()) {
      // The intent is forgotten only when the activity is finishing, so a later launch with it can
      // be handled again, while a pause that is not finishing keeps it marked.
      this.handledIntents.remove(activity.getIntent());
    }
  }

  @Override
  public final void onActivityStopped(Activity activity) {}

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public final void onActivityDestroyed(Activity activity) {}

  public final void handleDeepLink(Intent intent) {
    Bundle deepLinkBundle = null;

    // Reading the extras can throw a RuntimeException; it is logged as a warning and
    // deepLinkBundle stays null.
    try {
      Bundle intentExtras = intent.getExtras();
      if (intentExtras != null) {
        deepLinkBundle = intentExtras.getBundle(
            ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    } catch (RuntimeException e) {
      Log.w(ByteStringDecoder.decode(new byte[]{},
          new byte[]{}),
          ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
          e);
    }

    // A null bundle still reaches shouldProcess, and its answer decides whether anything further
    // happens, including the final logEvent.
    if (!BundleEventLogger.shouldProcess(deepLinkBundle)) {
      return;
    }

    if (deepLinkBundle != null) {
      String deepLinkUrl =
          deepLinkBundle
              .getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
      // Calling equals on the decoded constant rather than on deepLinkUrl keeps a missing string
      // value from throwing.
      if (ByteStringDecoder.decode(new byte[]{},
          new byte[]{}).equals(deepLinkUrl)) {
        EventSink eventSink = AppContext.getDefault().get(EventSink.class);
        if (Log.isLoggable(ByteStringDecoder.decode(new byte[]{},
            new byte[]{}), Log.DEBUG)) {
          Log.d(ByteStringDecoder.decode(new byte[]{},
              new byte[]{}),
              ByteStringDecoder.decode(new byte[]{},
                  new byte[]{}));
        }

        // Without an EventSink in AppContext nothing is sent and only a warning is logged; the
        // final logEvent still runs.
        if (eventSink != null) {
          String content = deepLinkBundle
              .getString(ByteStringDecoder.decode(new byte[]{},
                  new byte[]{}));
          eventSink.onEvent(
              ByteStringDecoder.decode(new byte[]{},
                  new byte[]{}),
              ByteStringDecoder.decode(new byte[]{},
                  new byte[]{}),
              content);
          // The second event carries a fresh bundle holding the default origin and channel from
          // BundleEventLogger plus the same content string.
          Bundle bundle = new Bundle();
          bundle.putString(
              ByteStringDecoder.decode(new byte[]{},
                  new byte[]{}),
              BundleEventLogger.defaultOrigin);
          bundle.putString(
              ByteStringDecoder.decode(new byte[]{},
                  new byte[]{}),
              BundleEventLogger.defaultChannel);
          bundle.putString(
              ByteStringDecoder.decode(new byte[]{},
                  new byte[]{}),
              content);
          eventSink.onBundleEvent(
              ByteStringDecoder.decode(new byte[]{},
                  new byte[]{}),
              ByteStringDecoder.decode(new byte[]{},
                  new byte[]{}),
              bundle
          );
        } else {
          Log.w(ByteStringDecoder.decode(new byte[]{},
              new byte[]{}),
              ByteStringDecoder.decode(new byte[]{},
                  new byte[]{}));
        }
      } else {
        if (Log.isLoggable(ByteStringDecoder
            .decode(new byte[]{}, new byte[]{}), Log.DEBUG)) {
          Log.d(ByteStringDecoder.decode(new byte[]{},
              new byte[]{}),
              ByteStringDecoder.decode(new byte[]{},
                  new byte[]{}));
        }
      }
    }

    // Reached whenever shouldProcess passes, whether or not the link matched, and is given the
    // bundle even when it is null.
    BundleEventLogger.logEvent(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
        deepLinkBundle);
  }
}
