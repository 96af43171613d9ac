package com.lorbenex.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

// The host's part only: launch the launcher intent, run the looper, print what each screen shows.
// Kept out of the default test run; see the README for the command.
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Splash draws a first run's device id from a hidden alphabet (empty in this build) and throws:
        // start as a device that registered before, its id kept under the hidden key ""
        new unnamed.Prefs(app).putString("", "device");
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int i = 0; i < 5 && next != null; i++) {
            Activity activity = open(next);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            print(activity);
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
    }

    // Runs the activity's start; where its own code throws, says so and shows what the screen holds
    private static Activity open(Intent intent) throws Exception {
        org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        try {
            controller.setup();
        } catch (RuntimeException e) {
            StackTraceElement at = e.getStackTrace()[0];
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().startsWith("com.lorbenex")) { at = element; break; }
            }
            System.out.println("!! " + controller.get().getClass().getSimpleName() + " stopped: " + e + " at " + at);
        }
        return controller.get();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name = "";
        try {
            name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (android.content.res.Resources.NotFoundException e) {
            name = "#" + view.getId();
        }
        if (!name.isEmpty() || view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
