package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.util.Log;

// The positive button of an availability error dialog: starts the resolving intent, then closes the dialog.
public abstract class DialogClickListener implements DialogInterface.OnClickListener {
    public abstract void redirect();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            redirect();
        } catch (ActivityNotFoundException e) {
            Log.e("DialogRedirect", "Failed to start resolution intent.", e);
        } finally {
            dialog.dismiss();
        }
    }
}
