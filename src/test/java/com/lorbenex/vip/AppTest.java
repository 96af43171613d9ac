/*
 * Checks two pieces of notification setup under Robolectric: that the application's start has
 * already created a notification channel of importance 5, which is
 * NotificationManager.IMPORTANCE_MAX, and that NotificationBuilder's setFlag and setAutoCancel
 * leave the expected bits in the built Notification's flags.
 */
package com.lorbenex.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.NotificationBuilder;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void onCreateRegistersTheNotificationChannel() {
        App app = (App) RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // the channel's id, name and description are hidden strings: the stand-ins give ""
        assertEquals(5, manager.getNotificationChannel("").getImportance());
    }

    @Test
    public void builderKeepsTheFlagsAppSets() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationBuilder builder = new NotificationBuilder(context, "");
        // 8, 2 and 16 are Notification.FLAG_ONLY_ALERT_ONCE, FLAG_ONGOING_EVENT and
        // FLAG_AUTO_CANCEL; setting one bit and clearing another checks that setFlag can both add
        // and remove a bit.
        builder.setFlag(8, true);
        builder.setFlag(2, false);
        builder.setAutoCancel(true);
        int flags = builder.build().flags;
        assertTrue((flags & 8) != 0);
        assertEquals(0, flags & 2);
        assertTrue((flags & 16) != 0);
    }
}
