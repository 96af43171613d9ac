/*
 * Shows a group's lists in a scrollable grid, with a search box and pull-to-refresh. onCreate
 * binds the views and reads the group id, sort mode, title and query from intent extras. It then
 * starts a poller on the main-thread handler and calls loadGroup with the query. loadGroup shows
 * the spinner and asks ResponseLoader for data, which reports back through LoadCallback: on error
 * it hides the spinner and shows a message, and on a result it hands the list to a new thread.
 * showLists puts a list and the sort mode into the adapter and rebuilds the grid layout, and it
 * runs again on every configuration change.
 */
package com.lorbenex.vip.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorbenex.vip.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.StringDecoder;
import unnamed.Callback;
import unnamed.TaskWrapper;
import unnamed.ParcelUtils;
import unnamed.DispatchRunnable;
import unnamed.TransitionAnimations;
import unnamed.ResponseLoader;
import unnamed.JsonCheck;
import unnamed.ActivityRunnable;
import unnamed.StatsReporter;
import unnamed.DialogHelper;
import unnamed.AllListsAdapter;
import unnamed.Poller;
import unnamed.BaseActivity;
import unnamed.AppContext;
import unnamed.ViewClickListener;
import unnamed.AllListsSearchListener;

public class AllLists extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public AlertDialog alertDialog;
    public JsonCheck searchHelper;
    public AllListsAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public DialogHelper adManager;
    public SearchView searchView;
    public StatsReporter tracker;
    public TextView groupNameView;
    public SwipeRefreshLayout refreshLayout;
    public final ArrayList items = new ArrayList();
    public final ArrayList filteredItems = new ArrayList();
    public String groupId = "";
    public String searchQuery = "";
    public int sortMode = 0;
    /**
     * Bound to the main looper, so anything posted here (the poller's work and the stats reporter)
     * runs on the UI thread, even when it is posted from another thread.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.all_lists);
        this.searchHelper = new JsonCheck(this);
        this.adapter = new AllListsAdapter(this);
        FirebaseAnalytics.getInstance(this);
        this.adManager = new DialogHelper(this);
        this.tracker = StatsReporter.getInstance(this);
        this.alertDialog = new AlertDialog.Builder(this).create();
        this.recyclerView = (RecyclerView) findViewById(R.id.all_lists_list);
        this.progressBar = (ProgressBar) findViewById(R.id.all_list_progress_bar);
        this.backButton = (ImageView) findViewById(R.id.all_lists_back);
        this.groupNameView = (TextView) findViewById(R.id.all_lists_group_name);
        FrameLayout adView = (FrameLayout) findViewById(R.id.all_lists_ad_view);
        this.searchView = (SearchView) findViewById(R.id.all_lists_search);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_all_lists_data);
        this.backButton.setOnClickListener(new ViewClickListener(this, 0));
        // Each extra is read only after hasExtra confirms it is there, so a missing group id
        // leaves an empty string instead of null.
        this.groupId = getIntent().hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) ? getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) : "";
        // Without the extra the sort mode stays 0, the same as the field's default.
        this.sortMode = getIntent().hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) ? getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) : 0;
        // The header falls back to the app name when no title extra is passed.
        this.groupNameView.setText(getIntent().hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) ? getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) : getString(R.string.app_name));
        // The same string is kept in searchQuery and passed to loadGroup, so the first load is
        // driven by this extra, not by groupId.
        String h = getIntent().hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) ? getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) : "";
        this.searchQuery = h;
        loadGroup(h);
        JsonCheck.roundIcon(this.backButton, 360, 0, 0);
        EditText editText = (EditText) this.searchView.findViewById(R.id.search_src_text);
        editText.setHintTextColor(-2302756);
        // -1 is opaque white in ARGB.
        editText.setTextColor(-1);
        this.searchHelper.applyFont(editText);
        this.searchView.setOnQueryTextListener(new AllListsSearchListener(this));
        FirebaseAnalytics.getInstance(this);
        AppContext.initialize(this);
        ParcelUtils.verifyAppIntegrity(this);
        this.refreshLayout.setOnRefreshListener(new TaskWrapper(this, 8));
        Poller poller = new Poller();
        Handler handler = this.uiHandler;
        ActivityRunnable job = new ActivityRunnable(this, 4);
        // The poller's handler, activity and callback are set together under its own monitor, so a
        // thread that later locks the poller sees all three. run() is then called directly on this
        // thread rather than posted.
        synchronized (poller) {
            poller.handler = handler;
            poller.activity = this;
            poller.callback = job;
        }
        poller.run();
    }

    @Override
    public final void onResume() {
        super.onResume();
        StatsReporter statsReporter = this.tracker;
        // Removing the previous reporter's pending posts first keeps it from being queued twice
        // when the activity resumes again.
        if (statsReporter != null) {
            this.uiHandler.removeCallbacks(statsReporter);
        }
        StatsReporter.getInstance(this).hasSent = true;
        // The tracker is taken from the static instance field rather than from the getInstance
        // return value, and then posted to run on the UI thread.
        StatsReporter statsReporter3 = StatsReporter.instance;
        this.tracker = statsReporter3;
        this.uiHandler.post(statsReporter3);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showLists(List<HashMap<String, Object>> list, boolean z) {
        try {
            // The spinner is hidden (8 is View.GONE) and refreshing is stopped before any adapter
            // work, so both are cleared even if a later step throws.
            ProgressBar progressBar2 = this.progressBar;
            if (progressBar2 != null) {
                progressBar2.setVisibility(8);
            }
            this.refreshLayout.setRefreshing(false);
            AllListsAdapter listsAdapter = this.adapter;
            int i = this.sortMode;
            listsAdapter.items = list;
            listsAdapter.sortMode = i;
            // GridLayoutManager rejects a span count below 1, so a span count of 0 from the helper
            // becomes a single column. A new manager is built on each call, so the span count and
            // orientation follow the current configuration.
            LinearLayoutManager gridLayoutManager = new GridLayoutManager(this, Math.max(this.searchHelper.getSpanCount(), 1));
            this.recyclerView.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setOrientation(this.adapter.layoutOption);
            this.recyclerView.setAdapter(this.adapter);
            if (this.recyclerView.getAdapter() != null) {
                this.recyclerView.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void finish() {
        super.finish();
        TransitionAnimations.applyTransition(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Redraws from the items field, with the grid rebuilt for the new screen size or
        // orientation.
        showLists(this.items, true);
    }

    public final void loadGroup(String str) {
        // 0 is View.VISIBLE; the spinner stays up until showLists or onError hides it.
        this.progressBar.setVisibility(0);
        new ResponseLoader(this).load(str, new LoadCallback(), true);
    }

    public final class LoadCallback implements Callback {
        public final AllLists outer = AllLists.this;

            @Override // unnamed.Callback
            public final void onSuccess() {
            }

            @Override // unnamed.Callback
            public final void onError(String str) {
                // The spinner is hidden before the error text is shown through the helper, so a
                // failed load does not leave it spinning.
                AllLists.this.progressBar.setVisibility(8);
                AllLists.this.searchHelper.showMessage(str);
            }

            @Override // unnamed.Callback
            public final void onResult(List list) {
                // Each result starts its own thread, so the list is processed off the UI thread;
                // any view updates from there have to go back to the main thread.
                new Thread(new DispatchRunnable(this, list, 5)).start();
            }
    }
}
