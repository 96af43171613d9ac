/*
 * Turns an availability error code into a modal dialog hosted in a fragment or into a status-bar
 * notification. The dialog path runs from showErrorDialog or showFragmentErrorDialog through the
 * inherited createErrorIntent and createErrorDialog to showDialog, which picks a support or
 * platform fragment by the activity's type. showErrorNotification builds its title and message
 * from GooglePlayErrors, chooses a layout through FeatureDetector, registers a channel on Oreo and
 * later, and posts under one of two fixed ids. The shared INSTANCE and the static lock belong to
 * the class; the status methods delegate to AvailabilityBase.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import androidx.collection.ArrayMap;

import com.lorbenex.vip.R;

public final class AvailabilityErrorHandler extends AvailabilityBase {
  public static final String TAG = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
  public static final Object lock = new Object();
  /**
   * Single shared instance; the class keeps no per-instance state, so every caller can use it.
   */
  public static final AvailabilityErrorHandler INSTANCE = new AvailabilityErrorHandler();

  /**
   * Always checks against AvailabilityBase.minVersion; callers needing another threshold call
   * getAvailabilityStatus directly.
   */
  public final int getAvailabilityCode(Context mContext) {
    return super.getAvailabilityStatus(mContext, AvailabilityBase.minVersion);
  }

  /**
   * A true result means a dialog was built and handed to a fragment for display. The positive
   * button fires an IntentRedirectListener holding the intent built here, so it launches from the
   * activity.
   */
  public final boolean showErrorDialog(Activity activity, int errorCode,
      DialogInterface.OnCancelListener cancelListener) {
    Intent intent =
        super.createErrorIntent(activity,
                                errorCode,
                                ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

    Dialog dialog =
        createErrorDialog(activity,
                          errorCode,
                          new IntentRedirectListener(intent, activity),
                          cancelListener);

    // createErrorDialog returns null only for errorCode 0, so nothing is shown for that code.
    if (dialog == null) return false;

    showDialog(activity, dialog,
               ByteStringDecoder.decode(new byte[]{}, new byte[]{}), cancelListener);
    return true;
  }

  public final Dialog createErrorDialog(Context context, int errorCode,
      DialogClickListener mListener, DialogInterface.OnCancelListener cancelListener) {
      // If there's no error code, do nothing.
    if (errorCode == 0) {
      return null;
    }

    AlertDialog.Builder builder = null;
    // Appearance
    TypedValue value = new TypedValue();
    Resources.Theme theme = context.getTheme();
    // With resolveRefs true, value.resourceId holds the theme's alert dialog theme resource, whose
    // entry name is compared on the next line.
    theme.resolveAttribute(android.R.attr.alertDialogTheme, value, true);

    if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(context.getResources().getResourceEntryName(value.resourceId))) {
      builder = new AlertDialog.Builder(context, 5);
    }

    if (builder == null) {
      builder = new AlertDialog.Builder(context);
    }

    builder.setMessage(GooglePlayErrors.getErrorMessage(context, errorCode));

    if (cancelListener != null) {
      builder.setOnCancelListener(cancelListener);
    }

    int buttonTextId;
    // The positive label follows the code, e.g. errorCode 2 gives the update label, while any code
    // outside 1 to 3, such as 9, gets the framework OK label.
    switch (errorCode) {
      case 1:
        buttonTextId = R.string.common_google_play_services_install_button;
        break;
      case 2:
        buttonTextId = R.string.common_google_play_services_update_button;
        break;
      case 3:
        buttonTextId = R.string.common_google_play_services_enable_button;
        break;
      default:
        buttonTextId = android.R.string.ok;
        break;
    }

    String positiveButtonString =
    context.getResources().getString(buttonTextId);

    if (positiveButtonString != null) {
      // Clicking the positive button calls mListener, which performs the redirect built by the
      // caller.
      builder.setPositiveButton(positiveButtonString, mListener);
    }

    // Sets the dialog title
    String title = GooglePlayErrors.getErrorTitle(context, errorCode);

    if (title != null) {
      builder.setTitle(title);
    }

    // A new exception is passed only so the log records the caller's stack trace; nothing is
    // thrown.
    Log.w(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), errorCode), new IllegalArgumentException());
    return builder.create();
  }

  public final void showDialog(Activity activity, Dialog dialog, String tag,
      DialogInterface.OnCancelListener cancelListener) {
    boolean hasSupportFragments;
    try {
      // Referencing the androidx class throws NoClassDefFoundError when it is absent at runtime,
      // which is why this check sits in a try.
      hasSupportFragments = activity instanceof androidx.fragment.app.FragmentActivity;
    } catch (NoClassDefFoundError ignored) {
      // Support fragment classes are unavailable; fall back to the platform fragment manager.
      hasSupportFragments = false;
    }

    if (hasSupportFragments) {
      androidx.fragment.app.FragmentManager supportFragmentManager =
          ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
      DialogFragmentCompat dialogFragment = new DialogFragmentCompat();
      // Both branches null-check the dialog before changing it, so a null dialog fails here rather
      // than when the fragment shows it.
      Checks.checkNotNull(dialog, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
      // The dialog's own listeners are cleared because the fragment now owns its lifecycle; the
      // caller's cancel listener is moved onto the fragment instead, and only when non-null.
      dialog.setOnCancelListener(null);
      dialog.setOnDismissListener(null);
      dialogFragment.dialog = dialog;

      if (cancelListener != null) {
        dialogFragment.cancelListener = cancelListener;
      }

      // The tag from the caller identifies this fragment within the fragment manager.
      dialogFragment.show(supportFragmentManager, tag);
      return;
    }

    FragmentManager fragmentManager = activity.getFragmentManager();
    FrameworkErrorDialogFragment errorFragment = new FrameworkErrorDialogFragment();
    Checks.checkNotNull(dialog, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    dialog.setOnCancelListener(null);
    dialog.setOnDismissListener(null);
    errorFragment.dialog = dialog;

    if (cancelListener != null) {
      errorFragment.cancelListener = cancelListener;
    }

    errorFragment.show(fragmentManager, tag);
  }

  @TargetApi(20)
  public final void showErrorNotification(Context context, int errorCode,
      PendingIntent pendingIntent) {
    Log.w(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), errorCode, null), new IllegalArgumentException());

    // Code 18 posts nothing now: DelayedNotifyHandler gets message 1 after 120000 ms, which is two
    // minutes.
    if (errorCode == 18) {
      new DelayedNotifyHandler(this, context).sendEmptyMessageDelayed(1, 120000);
      return;
    }

    // Without a pending intent nothing is posted; code 6 also logs a warning.
    if (pendingIntent == null) {
      if (errorCode == 6) {
        Log.w(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return;
    }

    ArrayMap<String, String> cachedStrings = GooglePlayErrors.sCache;
    String title = null;

    // Code 6 takes a title resource looked up by name, other codes their per-code title; a null
    // title falls back to the ticker string.
    if(errorCode == 6) {
      title = GooglePlayErrors.getResourceString(context, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    } else {
      title = GooglePlayErrors.getErrorTitle(context, errorCode);
    }

    if (title == null) {
      title = context.getResources().getString(R.string.common_google_play_services_notification_ticker);
    }

    String message;

    // Codes 6 and 19 share one message formatted with the app's name; other codes get their
    // per-code message.
    if((errorCode == 6) || (errorCode == 19)) {
      message = GooglePlayErrors.formatErrorMessage(context, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), GooglePlayErrors.getAppName(context));
    } else {
      message = GooglePlayErrors.getErrorMessage(context, errorCode);
    }

    Resources resources = context.getResources();
    Object systemService = context.getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    Checks.checkNotNull(systemService);
    NotificationManager notificationManager = (NotificationManager) systemService;
    NotificationBuilder builder = new NotificationBuilder(context, null);

    builder.setAutoCancel(true);
    // 16 equals Notification.FLAG_AUTO_CANCEL, matching the auto-cancel request above.
    builder.setFlag(16, true);

    builder.setContentTitle(title);
    LongTextStyle style = new LongTextStyle();
    style.bigText = NotificationBuilder.fromHtml(message);
    builder.setStyle(style);

    // With the primary feature, the app icon and priority 2 are used and the intent is attached
    // either as an open-on-phone action or as the tap target; otherwise the system warning icon,
    // ticker, timestamp and plain content text are set and a tap fires the intent.
    if (FeatureDetector.hasPrimaryFeature(context)) {
      int icon = context.getApplicationInfo().icon;
      builder.notification.icon = icon;
      builder.priority = 2;

      if (FeatureDetector.isFeatureEnabled(context)) {
        String remoteAutoBubbleText = resources.getString(R.string.common_open_on_phone);
        builder.actions.add(new NotificationAction(remoteAutoBubbleText, pendingIntent));
      } else {
        builder.contentIntent = pendingIntent;
      }
    } else {
      builder.notification.icon = android.R.drawable.stat_sys_warning;
      String tickerText = resources.getString(R.string.common_google_play_services_notification_ticker);
      builder.notification.tickerText = NotificationBuilder.fromHtml(tickerText);
      long when = System.currentTimeMillis();
      builder.notification.when = when;
      builder.contentIntent = pendingIntent;
      builder.setContentText(message);
    }

    // Notifications on Oreo and later need a channel before they can be shown.
    if (ApiLevel.isAtLeastOreo()) {
      Checks.checkState(ApiLevel.isAtLeastOreo());
      synchronized (lock) {
      }

      String channelId = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
      NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
      String channelName = context.getResources().getString(R.string.common_google_play_services_notification_channel_name);

      if (notificationChannel == null) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
        notificationChannel = new NotificationChannel(channelId, channelName, 4);
        notificationManager.createNotificationChannel(notificationChannel);
      } else {
        CharSequence name = notificationChannel.getName();

        // An existing channel whose name differs from the current localized string is renamed and
        // registered again, which updates the name users see.
        if (!channelName.contentEquals(name)) {
          notificationChannel.setName(channelName);
          notificationManager.createNotificationChannel(notificationChannel);
        }
      }
      builder.channelId = channelId;
    }

    Notification notification = builder.build();
    // Codes 1, 2 and 3 share id 10436, so a newer notification for any of them replaces the older
    // one; all other codes share 39789. Those three codes also reset StateFlags.pendingFlag to
    // false.
    int mutableNotificationId = 39789;

    if((errorCode == 1) || (errorCode == 2) || (errorCode == 3)) {
      mutableNotificationId = 10436;
      StateFlags.pendingFlag.set(false);
    }

    notificationManager.notify(mutableNotificationId, notification);
  }

  /**
   * Works like showErrorDialog, but the button redirects through fragmentHost, while the dialog
   * still attaches to the activity's fragment manager.
   */
  public final boolean showFragmentErrorDialog(Activity activity, FragmentHost fragmentHost,
      int errorCode, DialogInterface.OnCancelListener cancelListener) {
    Intent intent =
        super.createErrorIntent(activity,
                                errorCode,
                                ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

    Dialog dialog =
        createErrorDialog(
            activity, errorCode, new FragmentRedirectListener(intent, fragmentHost), cancelListener);

    if (dialog == null) return false;

    showDialog(activity, dialog,
               ByteStringDecoder.decode(new byte[]{}, new byte[]{}), cancelListener);
    return true;
  }

  /**
   * Only delegates to the base, making the method final on this class.
   */
  @Override
  public final Intent createErrorIntent(Context context, int errorCode, String source) {
    return super.createErrorIntent(context, errorCode, source);
  }

  /**
   * Only delegates to the base; getAvailabilityCode calls the base version with the default
   * minimum.
   */
  @Override
  public final int getAvailabilityStatus(Context context, int minVersion) {
    return super.getAvailabilityStatus(context, minVersion);
  }
}
