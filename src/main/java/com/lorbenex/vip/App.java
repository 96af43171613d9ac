/*
 * Sets up notification defaults when the application process starts. A NotificationBuilder gets
 * the app icon, flags, an empty vibration pattern, all defaults (-1), the default notification
 * sound, auto-cancel and visibility 1. On API 26 and later a notification channel with importance
 * 5, the maximum, is registered, while older versions set priority 2 on the builder instead. Any
 * exception is printed and swallowed, so startup continues.
 */
package com.lorbenex.vip;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.RingtoneManager;
import android.os.Build;

import unnamed.StringDecoder;
import unnamed.NotificationBuilder;

public class App extends Application {
    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        NotificationBuilder notificationBuilder = new NotificationBuilder(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            notificationBuilder.notification.icon = R.drawable.app_icon;
            notificationBuilder.setFlag(8, true);
            notificationBuilder.setFlag(2, false);
            notificationBuilder.setFlag(8, true);
            notificationBuilder.setFlag(2, false);
            long[] jArr = {};
            notificationBuilder.notification.vibrate = jArr;
            notificationBuilder.setDefaults(-1);
            // Type 2 is RingtoneManager.TYPE_NOTIFICATION.
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(2));
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.visibility = 1;
            // Before API 26 the priority is set on each notification; from API 26 on, the
            // channel's importance takes its place.
            if (Build.VERSION.SDK_INT < 26) {
                notificationBuilder.priority = 2;
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (Build.VERSION.SDK_INT >= 26) {
                String h = StringDecoder.decode(new byte[]{}, new byte[]{});
                String h2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                NotificationChannel notificationChannel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), h, 5);
                notificationChannel.setDescription(h2);
                getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
            }
            notificationBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
