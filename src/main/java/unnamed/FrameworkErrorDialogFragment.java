/*
 * Platform dialog fragment that shows a dialog set on it beforehand and forwards cancel to an
 * optional listener.
 */
package unnamed;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

// Platform fragment that shows an availability error dialog.
public class FrameworkErrorDialogFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            // With no dialog set, turns off dialog showing so the fragment does not try to display
            // the one super creates.
            setShowsDialog(false);
            return super.onCreateDialog(savedInstanceState);
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }
}
