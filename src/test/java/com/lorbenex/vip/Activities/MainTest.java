/*
 * Robolectric tests for the main activity and its list page: startup styling and drawer state, the
 * messaging topic subscription, the stored update check, the offline dialog, tabs from a stored
 * JSON list, a tab page's load and click, the drawer icons, double back to exit, the repeating
 * stats report and the order of expired entries. Several tests write preferences after startup and
 * advance the looper clock so timed checks pick the values up.
 */
package com.lorbenex.vip.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lorbenex.vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.AppContext;
import unnamed.DispatchRunnable;
import unnamed.ListScreen;
import unnamed.Prefs;
import unnamed.StatsReporter;
import unnamed.TopicSubscriber;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private static Main open() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Runs work posted during create and resume so the asserts see its effects.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void opensWithItsDrawerAndStyles() {
        Main main = open();
        assertNotNull(main.tabLayout);
        // Startup sets GradientDrawable backgrounds on the drawer and two icons and leaves the
        // start drawer closed.
        assertTrue(main.drawerParent.getBackground() instanceof GradientDrawable);
        assertTrue(main.facebookIcon.getBackground() instanceof GradientDrawable);
        assertTrue(main.searchIcon.getBackground() instanceof GradientDrawable);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void subscribesToTheMessagingTopicThroughItsOwnClasses() throws Exception {
        open();
        // Reads the subscriber through the messaging instance of the default app context; the
        // first open must have queued at least one topic operation.
        TopicSubscriber subscriber = FirebaseMessaging.getInstance(AppContext.getDefault()).topicsSubscriberTask.getResult();
        int queued = subscriber.store.queue.size();
        assertTrue(queued > 0);
        open();
        // A second open queues exactly one more operation while only one stays pending.
        assertEquals(queued + 1, subscriber.store.queue.size());
        assertEquals(1, subscriber.pendingOperations.size());
    }

    @Test
    public void storedUpdateStopsAtTheHiddenKeys() {
        // the version, message, url and force flag share the hidden key "": the flag's read meets a string
        new Prefs(RuntimeEnvironment.getApplication()).putString("", "2.0");
        try {
            Robolectric.buildActivity(Main.class).setup();
            // This AssertionError is not a ClassCastException, so the catch below lets it through
            // and the test fails if setup() returns.
            throw new AssertionError("expected the boolean read to fail");
        } catch (ClassCastException expected) {
            boolean inOnCreate = false;
            // Every frame is scanned so only a cast failure inside Main.onCreate passes.
            for (StackTraceElement element : expected.getStackTrace()) {
                inOnCreate |= element.getClassName().equals(Main.class.getName()) && element.getMethodName().equals("onCreate");
            }
            assertTrue(inOnCreate);
        }
    }

    @Test
    public void failedNetworkCheckShowsTheDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before the activity is created, so its startup check finds no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Main main = open();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The latest dialog shows the warning title from resources, and no tabs are built.
        assertEquals(main.getString(R.string.kayan_warinig), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(0, main.tabLayout.getTabCount());
    }

    @Test
    public void tabsComeFromTheStoredListWhenOnline() {
        Main main = open();
        // The tab list is written after startup and enabled is set by hand; 3 seconds of looper
        // time let the delayed check read it and build one tab per JSON element.
        new Prefs(main).putString("", "[{\"\":\"News\"},{\"\":\"Sport\"}]");
        main.enabled = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, main.tabLayout.getTabCount());
        assertEquals("Sport", main.tabLayout.getTabAt(1).getText().toString());
        assertEquals(2, main.viewPager.getAdapter().getItemCount());
        // Selecting a tab moves the pager to the same index.
        main.tabLayout.selectTab(main.tabLayout.getTabAt(1));
        assertEquals(1, main.viewPager.getCurrentItem());
    }

    @Test
    public void tabPageLoadsItsListAndOpensAnEntry() throws Exception {
        Main main = open();
        // two tabs: with one, the pager's offscreen limit (tabs - 1) would be 0, which ViewPager2 refuses
        new Prefs(main).putString("", "[{\"\":\"News\"},{\"\":\"Sport\"}]");
        main.enabled = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The first fragment is the page for the first tab, whose category is that tab's title.
        ListScreen page = (ListScreen) main.getSupportFragmentManager().getFragments().get(0);
        assertEquals("News", page.category);
        // its own load fails here (hidden request method): hand it the list as ResponseLoader would
        HashMap<String, Object> entry = new HashMap<>();
        // The entry carries the current time in milliseconds as a string.
        entry.put("", String.valueOf(System.currentTimeMillis()));
        new ListScreen.LoadCallback(page).onResult(new ArrayList<>(Arrays.asList(entry)));
        // Same polling as in AllListsTest: up to 100 rounds of 20 ms plus a looper idle until the
        // adapter fills.
        for (int i = 0; i < 100 && page.adapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, page.adapter.getItemCount());
        RecyclerView list = null;
        // The RecyclerView is found among the refresh layout's children; the last match wins.
        for (int i = 0; i < page.refreshLayout.getChildCount(); i++) {
            if (page.refreshLayout.getChildAt(i) instanceof RecyclerView) list = (RecyclerView) page.refreshLayout.getChildAt(i);
        }
        // 500 as a raw measure spec has mode UNSPECIFIED; the layout gives the list a 500 by 500
        // box so its first child exists.
        list.measure(500, 500);
        list.layout(0, 0, 500, 500);
        list.getChildAt(0).performClick();
        // Clicking an entry opens the full-list activity.
        assertEquals(AllLists.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerIconsDoTheirJobs() {
        Main main = open();
        // The menu icon starts the drawer's open animation; a second of looper time moves it
        // along.
        main.openDrawerIcon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.drawerLayout.computeScroll(); // the draw pass that Robolectric does not run
        assertTrue(main.drawerLayout.isDrawerVisible(GravityCompat.START));

        // the links are stored under hidden keys: each opens what it reads ("")
        main.facebookIcon.performClick();
        assertEquals("", shadowOf(main).getNextStartedActivity().getDataString());

        // privacy and report inflate their dialogs through a hidden service name: getSystemService("") is null
        for (android.view.View icon : new android.view.View[]{main.privacyIcon, main.reportIcon}) {
            try {
                icon.performClick();
                // Not a NullPointerException, so the catch lets it through and the test fails if
                // the click returns.
                throw new AssertionError("expected the hidden service name to stop the dialog");
            } catch (NullPointerException expected) {
                // stopped before any dialog showed
            }
        }

        main.searchIcon.performClick();
        // The search icon opens a popup menu; its first item is clicked through the listener the
        // shadow holds, which opens the full-list activity.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
        assertEquals(AllLists.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backPressArmsThenExitsAndDisarmsAfterTwoSeconds() {
        Main main = open();
        // The first press only arms exit and shows a toast.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.exitArmed);
        assertNotNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 2 seconds of looper time the arm is cleared, so the next two presses arm again and
        // then finish.
        assertFalse(main.exitArmed);
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void resumePostsTheStatsReporterEveryMinute() {
        Main main = open();
        StatsReporter reporter = StatsReporter.instance;
        // hasSent shows the reporter ran once during open.
        assertTrue(reporter.hasSent);
        // onResume posted it and the looper ran it: it has posted itself again for the next minute
        assertTrue(reporter.handler.hasCallbacks(reporter));
        // The reporter posts on its own handler, not Main's.
        assertFalse(main.handler.hasCallbacks(reporter));
        // After 61 seconds it has run again and posted itself once more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(reporter.handler.hasCallbacks(reporter));
    }

    @Test
    public void failedStatsReportWaitsForTheNextMinute() throws Exception {
        open();
        // the report cannot reach a server here
        SplashTest.assertLooperFallsQuiet();
        // Once the main looper has no more work, the failed send has still left the next run
        // queued.
        assertTrue(StatsReporter.instance.handler.hasCallbacks(StatsReporter.instance));
    }

    @Test
    public void expiredEntriesGoAfterTheActiveOnes() throws Exception {
        // A page with no host: the callback's result goes through DispatchRunnable with selector
        // 7, run directly, so items are set at once.
        ListScreen screen = new ListScreen();
        HashMap<String, Object> expired = new HashMap<>(), active = new HashMap<>(), undated = new HashMap<>();
        expired.put("", "0");
        active.put("", String.valueOf(System.currentTimeMillis() + 3_600_000L));
        undated.put("x", "y");
        List<HashMap<String, Object>> list = new ArrayList<>(Arrays.asList(expired, undated, active));
        new DispatchRunnable(new ListScreen.LoadCallback(screen), list, 7).run();
        // Future-dated first, then the one dated 0, then the one with no date.
        assertEquals(Arrays.asList(active, expired, undated), screen.items);
    }
}
