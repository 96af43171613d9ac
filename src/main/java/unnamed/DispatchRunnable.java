/*
 * Bundles several unrelated deferred actions in one Runnable, chosen by the int kind given at
 * construction. target and payload are cast to whatever types that kind expects. Kinds 0 to 4 hand
 * a value to a callback, finish a scheduled job, install a provider, pass on an intent, or run a
 * loader into a result holder. Kinds 5 to 7 work on lists of HashMap entries, filling screen lists
 * or preferences, and the screen kinds post follow-up work to a handler. Any other kind shows the
 * payload string as a Toast, and a wrong type for a kind throws ClassCastException when run.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.Toast;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.lorbenex.vip.Activities.AllLists;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 to 7 are specific actions, and any other value falls through to
     * the Toast branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    // Entries still within their duration are sorted; expired ones are appended after them.
    private final void removeExpiredEntries() {
        ListScreen.LoadCallback callback = (ListScreen.LoadCallback) this.target;
        List list = (List) this.payload;
        // items is refilled from scratch, so entries from an earlier load never survive.
        callback.outer.items.clear();
        ArrayList arrayList = new ArrayList();
        try {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                HashMap entry = (HashMap) iterator.next();
                String timestamp = entry.containsKey(StringDecoder.decode(new byte[]{-83, 39, -65, 33, -86, 12, -86, 58, -77, 54}, new byte[]{}))
                        ? entry.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString()
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                String minutes = entry.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        ? entry.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString()
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                long duration;
                try {
                    // Minutes become milliseconds in long arithmetic; for example, "30" gives 30 ×
                    // 1000 × 60 = 1,800,000 ms.
                    duration = Integer.parseInt(minutes) * 1000L * 60L;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A missing or non-numeric minutes value falls back to 110 minutes, which is
                    // 6,600,000 ms.
                    duration = 110 * 60 * 1000;
                }
                // If the timestamp cannot be parsed, this stays 0, so the entry counts as expired
                // unless its duration alone reaches the current epoch milliseconds.
                long timeInMillis = 0;
                try {
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(Long.parseLong(timestamp));
                    timeInMillis = instance.getTimeInMillis();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                // An entry with timestamp 1,000,000 and a duration of 1,800,000 ms stays active
                // until the clock passes 2,800,000 ms; the bound itself still counts as active.
                boolean active = timeInMillis + duration >= Calendar.getInstance().getTimeInMillis();
                if (active) {
                    callback.outer.items.add(entry);
                } else {
                    arrayList.add(entry);
                }
            }
        } catch (Exception e3) {
            // Any failure in the loop, such as a non-HashMap element, discards the split and
            // restores every entry in list order, so all of them are sorted together below.
            callback.outer.items.clear();
            arrayList.clear();
            callback.outer.items.addAll(list);
        }
        JsonCheck.sortByKey(callback.outer.items, StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback.outer.items.addAll(arrayList);
        ListScreen screen = callback.outer;
        ItemAdapter adapter = screen.adapter;
        if (adapter != null) {
            adapter.position = 0;
        }
        // The follow-up is posted only after items holds its final order, so it sees the finished
        // list.
        screen.handler.post(new DispatchRunnable4(callback, 6));
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((FontLoader.Callback) this.target).onFontLoaded((Typeface) this.payload);
                return;
            }
            case 1: {
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.payload;
                // Passing false tells JobScheduler that the job does not need rescheduling.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            }
            case 2: {
                DeferredProvider provider = (DeferredProvider) this.target;
                ValueProvider valueProvider = (ValueProvider) this.payload;
                // A provider can be completed only once; a second completion throws
                // IllegalStateException before any state changes.
                if (provider.delegate != DeferredProvider.NOT_PROVIDED) {
                    throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                ProviderHandler handler;
                // The handler and delegate are swapped under the provider's lock, and the handler
                // is called after the lock is released, so the callback never runs while holding
                // it.
                synchronized (provider) {
                    handler = provider.handler;
                    provider.handler = null;
                    provider.delegate = valueProvider;
                }
                handler.handle(valueProvider);
                return;
            }
            case 3: {
                ((DeepLinkLifecycleCallbacks) this.target).handleDeepLink((Intent) this.payload);
                return;
            }
            case 4: {
                ValueLoader loader = (ValueLoader) this.target;
                ResultImpl completion = (ResultImpl) this.payload;
                // A null loader throws NullPointerException here, outside the try, so that case
                // never reaches the result holder.
                Objects.requireNonNull(loader);
                try {
                    // Exactly one of setResult or setException is called, with either the loaded
                    // value or the Exception thrown by load.
                    completion.setResult(loader.load());
                    return;
                } catch (Exception e) {
                    completion.setException(e);
                    return;
                }
            }
            case 5: {
                AllLists.LoadCallback callback = (AllLists.LoadCallback) this.target;
                List list = (List) this.payload;
                callback.outer.items.clear();
                callback.outer.filteredItems.clear();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    HashMap hashMap = (HashMap) iterator.next();
                    // An entry whose flag key is present is dropped from both lists unless the
                    // value parses as true. Boolean.parseBoolean accepts only "true", ignoring
                    // case, so "yes" or "1" also drop it. Entries without the key are kept.
                    if (hashMap.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            && !Boolean.parseBoolean(hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString())) {
                        continue;
                    }
                    callback.outer.filteredItems.add(hashMap);
                    // Every kept entry goes into filteredItems, but it goes into items only when
                    // groupId is empty or the entry's group value matches groupId, ignoring case.
                    if (callback.outer.groupId.equals("") || hashMap.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            && hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString()
                            .equalsIgnoreCase(callback.outer.groupId)) {
                        callback.outer.items.add(hashMap);
                    }
                }
                JsonCheck.sortByKey(callback.outer.items, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The refresh is posted to the UI handler after sorting, so it sees both finished
                // lists.
                callback.outer.uiHandler.post(new DispatchRunnable4(callback.outer, 4));
                return;
            }
            case 6: {
                RegisterCallback registerCallback = (RegisterCallback) this.target;
                List list2 = (List) this.payload;
                Objects.requireNonNull(registerCallback);
                // Only the first map of a non-empty list is read; an empty list leaves every
                // preference unchanged.
                if (list2.size() > 0) {
                    try {
                        HashMap hashMap = (HashMap) list2.get(0);
                        registerCallback.owner.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                        registerCallback.owner.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                        registerCallback.owner.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                        Prefs prefs = registerCallback.owner.prefs;
                        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
                        boolean value = Boolean.parseBoolean(hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                        // Boolean values are written through the editor and committed at once.
                        prefs.editor.putBoolean(key, value).commit();
                        registerCallback.owner.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                        registerCallback.owner.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                        registerCallback.owner.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                        registerCallback.owner.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                        registerCallback.owner.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                        registerCallback.owner.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                        Prefs prefs1 = registerCallback.owner.prefs;
                        String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                        boolean value1 = Boolean.parseBoolean(hashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                        prefs1.editor.putBoolean(key1, value1).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 7: {
                removeExpiredEntries();
                return;
            }
            default: {
                JsonCheck check = (JsonCheck) this.target;
                String message = (String) this.payload;
                // Duration 0 is Toast.LENGTH_SHORT; target must be a JsonCheck whose context shows
                // the Toast.
                Toast.makeText(check.context, message, 0).show();
                return;
            }
        }
    }

    /**
     * The argument order is target, payload, kind, although kind is declared first among the
     * fields.
     */
    public DispatchRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
