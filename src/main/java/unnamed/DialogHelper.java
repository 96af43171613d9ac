/*
 * Shows the app's warning dialog on a given AlertDialog. It inflates a simple layout, puts the
 * fixed title and the numeric code in it, styles the OK button and wires it to WarningListener
 * kind 3.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbenex.vip.R;

public final class DialogHelper {
    public final Context context;
    public final Prefs prefs;

    public DialogHelper(Context context) {
        this.context = context;
        this.prefs = new Prefs(context);
    }

    // Shows the app's simple dialog for a connection problem; its button closes the screen
    public final void show(Activity activity, int code, AlertDialog dialog) {
        // Returns early for a finishing activity or an already showing dialog, so repeated calls
        // neither stack the dialog nor attach it to a closing window.
        if (activity.isFinishing() || dialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.simple_dialog, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.kayan_warinig);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(String.valueOf(code));
        Button button = view.findViewById(R.id.dialog_button_ok);
        JsonCheck.styleButton(button, 20, Color.BLACK, 0);
        button.setOnClickListener(new WarningListener(activity, 3));
        // Back presses and outside taps do not dismiss it, so the button is what moves on.
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.show();
        // The window exists only after show(), so its default background is cleared afterwards.
        dialog.getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
    }
}
