/*
 * Closes its dialog on any click; onClick does the same whatever kind holds.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public final class DismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DismissListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
