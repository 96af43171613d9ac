/*
 * Finishes the activity it was built with whenever its view is clicked, whatever the kind value.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ViewClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
