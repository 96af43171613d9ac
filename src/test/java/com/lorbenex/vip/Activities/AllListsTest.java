/*
 * Robolectric tests for the list activity. Each opens it through its full lifecycle from an intent
 * with one string extra, then checks the header, filtering and ordering of loaded items, the grid,
 * item clicks, search, pull-to-refresh, configuration changes, back navigation and the offline
 * dialog. Loading is driven by calling the activity's load callback directly and then polling the
 * main looper until the adapter shows the expected count.
 */
package com.lorbenex.vip.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbenex.vip.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AllListsTest {
    @Before
    public void storedDevice() {
        // Runs before every test so the activity finds a device value in preferences when it is
        // created.
        new Prefs(RuntimeEnvironment.getApplication()).putString("", "device");
    }

    // Main.openList's extras: every hidden key is "", so its last extra, the empty query, is the one kept
    // (Main itself is not built here: it reads a boolean under "", where the stored device id already is)
    private static AllLists open(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllLists.class).putExtra("", extra);
        // setup() runs create, start, resume and visible, so views and the first load are started
        // when it returns.
        return Robolectric.buildActivity(AllLists.class, intent).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of a 20 ms sleep plus a main-looper idle, about two seconds, so work
        // handed back to the main thread can run; the final assert fails the test if the condition
        // never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // The item's switch and its group share the hidden key "": "true" is switched on, "false" off
    private static HashMap<String, Object> item(String flag, String name) {
        HashMap<String, Object> map = new HashMap<>();
        // A null flag leaves the key out, so the item has no switch value at all.
        if (flag != null) {
            map.put("", flag);
        }
        map.put("name", name);
        return map;
    }

    // Loads the items the way ResponseLoader hands them on, and waits until they are shown
    private static void load(AllLists lists, List<HashMap<String, Object>> data, int shown) throws InterruptedException {
        // LoadCallback is an inner class, so it is created on this activity instance; the count is
        // then polled rather than read at once.
        lists.new LoadCallback().onResult(data);
        await(() -> lists.recyclerView.getAdapter() != null && lists.recyclerView.getAdapter().getItemCount() == shown);
    }

    private static List<HashMap<String, Object>> fruit() {
        // Three items with no switch value; the tests that open with an empty extra show all three
        // in this order.
        return new ArrayList<>(Arrays.asList(item(null, "cherry"), item(null, "apple"), item(null, "blackberry")));
    }

    @Test
    public void opensFromMainsIntent() {
        AllLists lists = open("");
        // The header shows the extra passed in, and the activity starts with no query and sort
        // mode 0.
        assertEquals("", lists.groupNameView.getText().toString());
        assertEquals("", lists.searchQuery);
        assertEquals(0, lists.sortMode);
        assertNotNull(lists.refreshLayout);
        // The search field inside the SearchView is bold with text color -1, which is opaque white
        // as an ARGB int.
        EditText search = lists.searchView.findViewById(R.id.search_src_text);
        assertSame(Typeface.DEFAULT_BOLD, search.getTypeface());
        assertEquals(-1, search.getCurrentTextColor());
    }

    @Test
    public void loadKeepsSwitchedOnItemsOfTheGroupSorted() throws Exception {
        // Opened with "true": both "true" and "TRUE" count as switched on, so only those two are
        // shown.
        AllLists lists = open("true");
        HashMap<String, Object> on = item("true", "on");
        HashMap<String, Object> onToo = item("TRUE", "on too");
        HashMap<String, Object> off = item("false", "off");
        HashMap<String, Object> otherGroup = item(null, "other");
        load(lists, Arrays.asList(on, off, otherGroup, onToo), 2);
        // The shown list holds onToo before on; filteredItems keeps every item but the
        // switched-off one, in load order.
        assertEquals(Arrays.asList(onToo, on), lists.items);
        assertEquals(Arrays.asList(on, otherGroup, onToo), lists.filteredItems);
    }

    @Test
    public void failedLoadHidesProgressAndShowsTheError() throws Exception {
        // No callback is fed here, so the activity's own load runs and fails: the progress bar
        // must go and exactly one toast appear.
        AllLists lists = open("");
        await(() -> lists.progressBar.getVisibility() == View.GONE);
        await(() -> ShadowToast.shownToastCount() == 1);
    }

    @Test
    public void showsItemsInAGridAndAClickOpensTheEntry() throws Exception {
        AllLists lists = open("");
        load(lists, fruit(), 3);
        GridLayoutManager grid = (GridLayoutManager) lists.recyclerView.getLayoutManager();
        // The grid's span count follows the search helper's value with a floor of 1.
        assertEquals(Math.max(lists.searchHelper.getSpanCount(), 1), grid.getSpanCount());
        // Measure and layout are run by hand so view holders exist to read and click.
        lists.recyclerView.measure(0, 0);
        lists.recyclerView.layout(0, 0, 1000, 1000);
        View first = lists.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // The first holder shows cherry, the first item as loaded.
        assertEquals("cherry", ((TextView) first).getText().toString());
        first.performClick();
        Intent next = shadowOf(lists).getNextStartedActivity();
        assertEquals(AllLists.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void searchFiltersShownItemsAndAnEmptyQueryShowsAll() throws Exception {
        AllLists lists = open("");
        load(lists, fruit(), 3);
        // Matching ignores case: "RRY" keeps cherry and blackberry but not apple, and the adapter
        // count changes at once.
        lists.searchView.setQuery("RRY", false);
        assertEquals(2, lists.adapter.getItemCount());
        lists.searchView.setQuery("", false);
        assertEquals(3, lists.adapter.getItemCount());
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        AllLists lists = open("");
        // Waits for the first load to end so the visible progress bar below comes from the
        // refresh.
        await(() -> lists.progressBar.getVisibility() == View.GONE);
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read; calling it triggers the refresh without a gesture.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(lists.refreshLayout, "mListener");
        listener.onRefresh();
        assertEquals(View.VISIBLE, lists.progressBar.getVisibility());
    }

    @Test
    public void backFinishesAndAConfigurationChangeShowsTheItemsAgain() throws Exception {
        AllLists lists = open("");
        load(lists, fruit(), 3);
        Configuration wide = new Configuration(lists.getResources().getConfiguration());
        wide.screenWidthDp = 720;
        // The wider configuration is set on the resources before onConfigurationChanged, so code
        // reading resources sees 720dp.
        lists.getResources().getConfiguration().setTo(wide);
        lists.onConfigurationChanged(wide);
        // At 720dp the grid has 4 columns and still holds the 3 loaded items.
        assertEquals(4, ((GridLayoutManager) lists.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(3, lists.adapter.getItemCount());
        // The back button finishes the activity with push_left_in as the enter animation.
        lists.backButton.performClick();
        assertTrue(lists.isFinishing());
        assertEquals(R.anim.push_left_in, shadowOf(lists).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void pollerShowsTheDialogWhenOffline() {
        AllLists lists = open("");
        assertFalse(lists.alertDialog.isShowing());
        ConnectivityManager connectivity = (ConnectivityManager) lists.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The activity starts online with the dialog hidden; with no active network, 3 seconds of
        // looper time let the connectivity poll run and show it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(lists.alertDialog.isShowing());
    }
}
