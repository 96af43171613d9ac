/*
 * Runnable that carries several unrelated deferred actions. The constructor stores a target object
 * and a task id, and run switches on that id, casts the target to the type the id expects and
 * calls into it. Each id must be paired with a target of the matching type, or the cast throws
 * ClassCastException.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lorbenex.vip.Activities.AllLists;
import com.lorbenex.vip.Activities.Main;

public final class DispatchRunnable4 implements Runnable {
    public final Object target;
    public final int taskId;

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ((QueuedTask) this.target).runTask();
                return;
            case 2:
                ((PendingWork) this.target).execute();
                return;
            case 3:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                // Sync starts only while auto-init is enabled; otherwise the task does nothing.
                if (firebaseMessaging.autoInit.isEnabled()) {
                    firebaseMessaging.startSyncIfNecessary();
                    return;
                }
                return;
            case 4:
                AllLists allLists = (AllLists) this.target;
                allLists.showLists(allLists.items, true);
                return;
            case 5:
                ((Main) this.target).exitArmed = false;
                return;
            case 6:
                ListScreen host = ((ListScreen.LoadCallback) this.target).outer;
                host.showLists(host.items, true);
                return;
            case 7:
                DelayedScreen delayedScreen = (DelayedScreen) this.target;
                int i = DelayedScreen.instanceCount;
                delayedScreen.onTimeout();
                return;
            case 8:
                OptionsScreen optionsScreen = (OptionsScreen) this.target;
                // Does not act at once: it posts a TaskRunner2 with id 12 to the screen's handler,
                // to run one second later.
                optionsScreen.handler.postDelayed(new TaskRunner2(optionsScreen, 12), 1000L);
                return;
            case 9:
                OptionsScreen.Callback callback = (OptionsScreen.Callback) this.target;
                JsonCheck.applyBorder(callback.outer.firstOption, 10, 3, -1, -16777216);
                JsonCheck.applyBorder(callback.outer.secondOption, 10, 0, -1, -16777216);
                OptionsScreen owner = callback.outer;
                SelectionState selection = owner.selection;
                // Puts the selection back at position 0, when one exists, before the lists are
                // drawn again.
                if (selection != null) {
                    selection.position = 0;
                }
                owner.showLists(owner.items, true);
                return;
            // Id 1 and any id other than 0 and 2 to 9 land here, so they need a PagedScreen
            // target.
            default:
                PagedScreen timedScreen = (PagedScreen) this.target;
                int i2 = PagedScreen.instanceCount;
                timedScreen.onTimeout();
                return;
        }
    }

    public DispatchRunnable4(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }
}
