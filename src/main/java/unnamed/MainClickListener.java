/*
 * Serves two controls of Main, chosen by action: 0 opens a URL read from the activity's prefs. Any
 * other value closes the drawer and shows a report form in a dialog, whose send button gets a
 * SendReportClickListener holding the email and subject fields and the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorbenex.vip.Activities.Main;
import com.lorbenex.vip.R;

import java.util.Objects;

public final class MainClickListener implements View.OnClickListener {
    public final Main activity;
    public final int action;

    public MainClickListener(Main activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                String url = activity.prefs.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                activity.openUrl(url);
                break;

            default:
                activity.drawerLayout.close();

                DialogHelper helper = activity.dialogHelper;
                // Throws NullPointerException before any dialog is built if the activity has no
                // dialogHelper.
                Objects.requireNonNull(helper);
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(helper.context);
                // The dialog is created empty; the inflated form is attached with setView just
                // before show.
                AlertDialog alert_dialog = builderSingle.create();
                LayoutInflater inflater = (LayoutInflater) helper.context.getSystemService(
                        StringDecoder.decode(new byte[] {}, new byte[] {}));

                View v = inflater.inflate(R.layout.report, null);
                EditText email = v.findViewById(R.id.email);
                EditText subject = v.findViewById(R.id.subject);
                Button btn = v.findViewById(R.id.send_report);

                alert_dialog.setCanceledOnTouchOutside(false);
                // Each window tweak has its own try, so a failure in one, such as a null window,
                // still lets the other run.
                try {
                    alert_dialog.getWindow().setWindowAnimations(R.style.Theme_LORBENEX_DIALOG);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                    // background shows.
                    alert_dialog.getWindow().getDecorView().setBackground(new ColorDrawable(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                alert_dialog.setView(v);
                alert_dialog.show();
                btn.setOnClickListener(
                        new SendReportClickListener(
                                helper,
                                email,
                                subject,
                                alert_dialog));
                break;
        }
    }
}
