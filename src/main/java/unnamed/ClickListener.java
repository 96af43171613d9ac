/*
 * Reacts to a click on behalf of the Main activity, using the action code given at construction:
 * code 0 opens the navigation drawer from the start edge, and any other code opens a URL read from
 * the activity's preferences.
 */
package unnamed;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.lorbenex.vip.Activities.Main;

public final class ClickListener implements View.OnClickListener {
    public final Main activity;
    public final int action;

    public ClickListener(Main activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.drawerLayout.openDrawer(GravityCompat.START);
                return;
            // Every code other than 0 lands here, so a new action needs its own case above this
            // one.
            default:
                this.activity.openUrl(this.activity.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
        }
    }
}
