/*
 * Shows a prepared availability error dialog inside a support fragment and passes cancellation on
 * to an optional listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

// Support-library fragment that shows an availability error dialog.
public class DialogFragmentCompat extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no dialog set, showsDialog is turned off before the base dialog is created, so the
        // fragment displays nothing.
        if (dialog == null) {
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
