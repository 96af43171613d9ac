/*
 * Gathers a notification's settings, partly in fields and partly in a plain Notification that
 * stores icon, time, sound, vibration, defaults and flags. build copies all of them onto a
 * platform Notification.Builder. Flag setters change only the stored flags. build turns the
 * ongoing, only-alert-once and auto-cancel bits into builder calls and ORs every stored flag into
 * the result.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import java.util.ArrayList;

// Collects a notification's settings and builds it on the platform builder
public final class NotificationBuilder {
    public final Context context;
    public String channelId;
    public final Notification notification = new Notification();
    public int priority;
    public int visibility;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public LongTextStyle style;
    public PendingIntent contentIntent;
    public final ArrayList<NotificationAction> actions = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.notification.when = System.currentTimeMillis();
    }

    public final void setFlag(int flag, boolean on) {
        if (on) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
    }

    public final void setDefaults(int defaults) {
        notification.defaults = defaults;
        // Bit 4 of defaults is the platform's DEFAULT_LIGHTS, so the show-lights flag 1 is also
        // set; clearing that flag later needs setFlag(1, false).
        if ((defaults & 4) != 0) {
            notification.flags |= 1;
        }
    }

    public final void setSound(Uri sound) {
        notification.sound = sound;
        // Content type 4 and usage 5 are the platform's sonification and notification values,
        // which build passes along with the sound.
        notification.audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(5).build();
    }

    public final void setAutoCancel(boolean autoCancel) {
        setFlag(16, autoCancel);
    }

    public static CharSequence fromHtml(String html) {
        return Html.fromHtml(html);
    }

    public final void setContentTitle(CharSequence title) {
        contentTitle = title;
    }

    public final void setContentText(CharSequence text) {
        contentText = text;
    }

    public final void setStyle(LongTextStyle style) {
        this.style = style;
    }

    public final Notification build() {
        // Channels exist only from API 26, so older systems get a builder without the channel id.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setSmallIcon(notification.icon).setWhen(notification.when).setSound(notification.sound, notification.audioAttributes)
                .setVibrate(notification.vibrate).setDefaults(notification.defaults).setPriority(priority).setVisibility(visibility)
                .setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0)
                .setAutoCancel((notification.flags & 16) != 0)
                .setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent)
                .setTicker(notification.tickerText);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        for (NotificationAction action : actions) {
            builder.addAction(new Notification.Action.Builder(null, action.title, action.actionIntent).build());
        }
        Notification built = builder.build();
        // Adds stored flags that no builder call covers, such as show-lights. This can only set
        // bits, so a flag cleared here stays set if the platform builder set it.
        built.flags |= notification.flags;
        return built;
    }
}
