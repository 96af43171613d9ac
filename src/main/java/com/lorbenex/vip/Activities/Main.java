/*
 * Sets up the app's main screen. onCreate initialises shared helpers, starts a Runner on its own
 * thread, and attaches a subscription continuation to the messaging subscriber task. It may then
 * show an update dialog and a warning dialog, both driven by values read from Prefs. It next runs
 * a Poller bound to the main-thread handler, styles the drawer and wires each icon to a listener
 * built from this activity and an integer selector. onResume reposts the StatsReporter runnable,
 * showFragment toggles fragment visibility by index, onBackPressed uses exitArmed for a two-press
 * exit, and openList and openUrl start other activities and swallow any failure.
 */
package com.lorbenex.vip.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorbenex.vip.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ByteStringDecoder;
import unnamed.ClickListener;
import unnamed.DialogHelper;
import unnamed.DismissListener;
import unnamed.DownloadClickListener;
import unnamed.DrawerStateListener;
import unnamed.JsonCheck;
import unnamed.MainClickListener;
import unnamed.MainClickListener2;
import unnamed.Prefs;
import unnamed.ContinuationListener;
import unnamed.Runner;
import unnamed.StatsReporter;
import unnamed.TaskWrapper;
import unnamed.BaseActivity;
import unnamed.Poller;
import unnamed.DispatchRunnable4;
import unnamed.AppContext;
import unnamed.PendingTask;
import unnamed.MainThreadExecutor;
import unnamed.ExecutorHolder;
import unnamed.WarningListener;
import unnamed.TransitionAnimations;
import unnamed.Constants2;
import unnamed.ParcelUtils;

public class Main extends BaseActivity {

    /**
     * Bound to the main looper, so every runnable posted here (the Poller's handler, the
     * StatsReporter runnable, the back-press runnable) runs on the UI thread; onResume removes and
     * reposts the reporter through this same instance.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public JsonCheck uiHelper;
    public ViewPager2 viewPager;
    public StatsReporter adLoader;
    public TabLayout tabLayout;
    public DialogHelper dialogHelper;
    public ImageView openDrawerIcon, searchIcon, privacyIcon, tiktokIcon, facebookIcon, telegramIcon, gmailIcon, shareIcon, reportIcon, webIcon, topIcon;
    public DrawerLayout drawerLayout;
    public LinearLayout drawerParent;
    public AlertDialog dialog;
    public Prefs prefs;
    public boolean enabled = true;
    /**
     * Set by the first back press, and a later press while it is still true calls finishAffinity;
     * nothing in this class sets it back to false.
     */
    public boolean exitArmed=false;
    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        AppContext.initialize(Main.this);
        FirebaseAnalytics.getInstance(this);
        uiHelper = new JsonCheck(Main.this);
        adLoader=StatsReporter.getInstance(Main.this);
        dialogHelper = new DialogHelper(Main.this);
        prefs = new Prefs(Main.this);
        // Runner receives this activity and selector 8 and runs on a separate thread, so its work
        // overlaps the rest of onCreate.
        new Thread(new Runner(Main.this, 8)).start();

        tabLayout = findViewById(R.id.main_tab);

        viewPager = findViewById(R.id.main_pager);
        FrameLayout frameLayout = findViewById(R.id.ad_view);
        openDrawerIcon = findViewById(R.id.main_open_drawer);
        drawerLayout = findViewById(R.id.main_parent_drawer);
        LinearLayout drawer = findViewById(R.id.main_drawer);
        dialog = new AlertDialog.Builder(Main.this).create();
        searchIcon = findViewById(R.id.main_search);
        drawerParent = drawer.findViewById(R.id.drawer_parent);
        facebookIcon = drawer.findViewById(R.id.drawer_facebook);
        topIcon = findViewById(R.id.main_top_icon);
        privacyIcon = drawer.findViewById(R.id.drawer_privacy);
        telegramIcon = drawer.findViewById(R.id.drawer_telegram);
        gmailIcon = drawer.findViewById(R.id.drawer_gmail);
        shareIcon = drawer.findViewById(R.id.drawer_share);
        tiktokIcon = drawer.findViewById(R.id.drawer_tiktok);
        reportIcon = drawer.findViewById(R.id.drawer_report);
        webIcon = drawer.findViewById(R.id.drawer_web);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AppContext.initialize(this);
        ParcelUtils.verifyAppIntegrity(this);
        FirebaseMessaging firebaseMessaging;
        // The instance is fetched for AppContext.getDefault(), so AppContext must already be
        // initialised; the lookup is synchronized on the FirebaseMessaging class.
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(AppContext.getDefault());
        }
        String messagingTopic = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        // A ContinuationListener holding the main executor, a TaskWrapper with the topic and
        // selector 5, and a fresh resultTask is added straight to the subscriber task's listener
        // list, and only then is flush() called on that task.
        PendingTask subscriberTask = firebaseMessaging.topicsSubscriberTask;
        TaskWrapper subscribeContinuation = new TaskWrapper(messagingTopic, 5);
        MainThreadExecutor executor = ExecutorHolder.main;
        PendingTask resultTask = new PendingTask<>();
        subscriberTask.listeners.add(new ContinuationListener(executor, subscribeContinuation, resultTask, 1));
        subscriberTask.flush();

        // All four values come from Prefs; forceUpdate defaults to true when its key is absent, so
        // the update dialog cannot be dismissed unless a stored false says otherwise.
        String latestVersion = prefs.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        String updateMessage = prefs.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        String downloadUrl = prefs.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean forceUpdate = prefs.preferences.getBoolean(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // An empty stored latest version skips the whole update block; since equals is called on
        // latestVersion, a null from getString would throw here.
        if (!latestVersion.equals("")) {
            AlertDialog updateDialog = new AlertDialog.Builder(dialogHelper.context).create();
            View updateView = ((LayoutInflater) dialogHelper.context.getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))).inflate(R.layout.simple_dialog, null);
            TextView updateTitle = updateView.findViewById(R.id.dialog_title);
            TextView updateText = updateView.findViewById(R.id.dialog_message);
            Button downloadButton = updateView.findViewById(R.id.dialog_button_ok);
            Button cancelButton = updateView.findViewById(R.id.dialog_button_cancel);
            downloadButton.setText(R.string.kayan_download);
            JsonCheck.styleButton(downloadButton, 20, Color.BLACK, 0);
            JsonCheck.styleButton(cancelButton, 20, Color.BLACK, 0);
            updateTitle.setText(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            updateText.setText(updateMessage);
            // getWindow() can return null; each window tweak has its own try, so a failure in one
            // does not skip the other or the setView below.
            try {
                updateDialog.getWindow().setWindowAnimations(R.style.Theme_LORBENEX_DIALOG);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                updateDialog.getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateDialog.setView(updateView);
            // Only shown when the installed version differs from the latest one
            if (!Constants2.version.equalsIgnoreCase(latestVersion)) {
                // With forceUpdate true, back presses and outside touches cannot close the dialog
                // and the cancel button keeps the visibility the layout gives it.
                updateDialog.setCancelable(!forceUpdate);
                if (!updateDialog.isShowing()) {
                    updateDialog.show();
                }
            }
            // Listeners are attached after show(); clicks are only delivered once onCreate returns
            // to the UI thread, so none are missed.
            if (!forceUpdate) {
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setOnClickListener(new DismissListener(updateDialog, 0));
            }
            downloadButton.setOnClickListener(new DownloadClickListener(dialogHelper, downloadUrl));
        }
        // A stored boolean in dialogHelper's prefs, default false, decides whether a
        // non-cancellable warning with a stored message appears; only the OK button gets a
        // listener here.
        if (dialogHelper.prefs.preferences.getBoolean(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            AlertDialog dialog = new AlertDialog.Builder(Main.this).create();
            View inflate1 = ((LayoutInflater) Main.this.getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))).inflate(R.layout.simple_dialog, null);
            TextView title = inflate1.findViewById(R.id.dialog_title);
            TextView textView = inflate1.findViewById(R.id.dialog_message);
            Button button = inflate1.findViewById(R.id.dialog_button_ok);
            Button button1 = inflate1.findViewById(R.id.dialog_button_cancel);
            JsonCheck.styleButton(button, 20, Color.BLACK, 0);
            JsonCheck.styleButton(button1, 20, Color.BLACK, 0);
            title.setText(R.string.kayan_warinig);
            dialog.setCancelable(false);
            textView.setText(dialogHelper.prefs.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
            try {
                // requireNonNull turns a missing window into an exception that the catch below
                // prints, leaving the dialog to show with default styling.
                Objects.requireNonNull(dialog.getWindow()).setWindowAnimations(R.style.Theme_LORBENEX_DIALOG);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Objects.requireNonNull(dialog.getWindow().getDecorView()).setBackground(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setView(inflate1);
            dialog.show();
            button.setOnClickListener(new WarningListener(Main.this, 3));
        }

        drawerLayout.closeDrawers();
        // The Poller's handler, activity and callback (a TaskWrapper with selector 9) are set
        // inside a block synchronized on the poller, then run() is called directly on the UI
        // thread rather than on a new thread.
        Poller networkPoller = new Poller();
        TaskWrapper pollerCallback = new TaskWrapper(Main.this, 9);
        synchronized (networkPoller) {
            networkPoller.handler = handler;
            networkPoller.activity = Main.this;
            networkPoller.callback = pollerCallback;
        }
        networkPoller.run();

        JsonCheck.setCornerBackground(drawerParent, 0.0f, 20f, 20f, 0f, Color.WHITE);

        openDrawerIcon.setOnClickListener(new ClickListener(Main.this, 0));
        // The array holds eight icons to match the fixed loop bound of 8; adding or removing an
        // icon means changing both.
        ImageView[] imageViews = new ImageView[]{facebookIcon, telegramIcon, gmailIcon, shareIcon, privacyIcon, reportIcon, webIcon, tiktokIcon};
        for (int i = 0; i < 8; i++) {
            JsonCheck.roundCorners(imageViews[i], 360, 0);
        }
        JsonCheck.roundIcon(openDrawerIcon, 360, 0, 0);
        JsonCheck.roundIcon(searchIcon, 360, 0, 0);
        // Each listener class takes this activity plus an int that selects its action, so one
        // class serves several icons; ClickListener, for example, uses 0 for the drawer button and
        // 1, 2 and 3 for Facebook, Gmail and web.
        facebookIcon.setOnClickListener(new ClickListener(Main.this, 1));
        telegramIcon.setOnClickListener(new MainClickListener2(Main.this, 1));
        tiktokIcon.setOnClickListener(new MainClickListener(Main.this, 0));
        gmailIcon.setOnClickListener(new ClickListener(Main.this, 2));
        shareIcon.setOnClickListener(new MainClickListener2(Main.this, 2));
        reportIcon.setOnClickListener(new MainClickListener(Main.this, 1));
        webIcon.setOnClickListener(new ClickListener(Main.this, 3));
        privacyIcon.setOnClickListener(new MainClickListener2(Main.this, 3));
        drawerLayout.setFocusable(true);

        DrawerStateListener drawerStateListener = new DrawerStateListener();
        drawerLayout.addDrawerListener(drawerStateListener);
        searchIcon.setOnClickListener(new MainClickListener2(Main.this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The reporter held from before is removed first, so coming back to the activity does not
        // leave two copies queued; getInstance's result is marked hasSent and the static instance
        // is what gets posted.
        if (adLoader != null)
            handler.removeCallbacks(adLoader);
        StatsReporter adloader = StatsReporter.getInstance(Main.this);
        adloader.hasSent = true;
        adLoader = StatsReporter.instance;
        handler.post(adLoader);
    }


    /**
     * Walks the fragment manager's list in order, showing the fragment whose index equals position
     * and hiding the rest. Fragments without a view still advance the index, so position counts
     * every fragment: with three fragments and position 1, the second becomes VISIBLE and the
     * others GONE, and an out-of-range position hides all.
     */
    public final void showFragment(int position) {
        int index = 0;
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            View fragmentView = fragment.getView();
            if (fragmentView != null) {
                JsonCheck.prepareView(fragmentView);
                if (index == position) {
                    fragmentView.setVisibility(View.VISIBLE);
                } else fragmentView.setVisibility(View.GONE);
            }
            index++;
        }
        topIcon.requestFocus();
    }


    @Override
    public final void finish() {
        super.finish();
        // The transition is applied after super.finish(), which is when an exit animation override
        // takes effect.
        TransitionAnimations.applyTransition(this, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onBackPressed() {
        // A delayed runnable is posted 2000 ms after every press, before the exit check, and the
        // message is shown even on the press that calls finishAffinity.
        handler.postDelayed(new DispatchRunnable4(Main.this, 5),2000);
        if (exitArmed)
            finishAffinity();
        exitArmed=true;
        uiHelper.showMessage(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    public static final int initialFlag = 0;

    public final void openList(String category, int type) {
        try {
            // AllLists receives four extras; the second is Constants2.base joined with category,
            // so category must be only the trailing path, and type goes in as an int.
            startActivity(new Intent(Main.this, AllLists.class)
                    .putExtra(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}))
                    .putExtra(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Constants2.base + category)
                    .putExtra(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), type)
                    .putExtra(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            // The transition runs only if startActivity did not throw; any failure is printed and
            // the call returns without opening anything.
            TransitionAnimations.applyTransition(Main.this, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openUrl(String url) {
        try {
            // An implicit intent from the decoded action and the parsed url; if no activity can
            // handle it, the thrown exception is printed and nothing opens.
            Intent launchIntent = new Intent();
            launchIntent.setAction(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            launchIntent.setData(Uri.parse(url));
            startActivity(launchIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
