/*
 * redirect starts the stored intent for a result with request code 2, so onActivityResult can tell
 * this launch apart; a null intent does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

// Dialog button that starts the resolving intent from an activity.
public final class IntentRedirectListener extends DialogClickListener {
    public final Intent intent;
    public final Activity activity;

    public IntentRedirectListener(Intent intent, Activity activity) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void redirect() {
        if (intent != null) {
            activity.startActivityForResult(intent, 2);
        }
    }
}
