/*
 * Poller callback for the AllLists screen: a true showDialog asks the screen's adManager to show
 * with the given code and the screen's alertDialog, and false does nothing.
 */
package unnamed;

import com.lorbenex.vip.Activities.AllLists;

public final class ActivityRunnable implements Poller.Callback {
    public final AllLists activity;
    public final int kind;

    public ActivityRunnable(AllLists activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean showDialog, int code) {
        if (showDialog) {
            this.activity.adManager.show(this.activity, code, this.activity.alertDialog);
        }
    }
}
